/*
 * Covers login, registration and password reset against a fresh server. loginScreen passes the
 * splash delay to reach the login screen. type and error work on TextInputLayout fields, and send
 * clicks a button that calls the server and returns the toast that follows. Each test checks the
 * order of the local checks, the server's refusals, what lands in default shared preferences and
 * which activity opens next.
 */
package com.alnoza.ebrochure.auth

import android.app.AlertDialog
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.TextView
import com.alnoza.ebrochure.LoginScreenActivity
import com.alnoza.ebrochure.MasterHomeActivity
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.SplashScreen
import com.alnoza.ebrochure.StandInServerRule
import com.alnoza.ebrochure.UserRegisterActivity
import com.alnoza.ebrochure.m_custom_view.MasterCustomActivity
import com.alnoza.ebrochure.nextActivity
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.waitUntil
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AuthTest {
    @get:Rule val standIn = StandInServerRule()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    private fun loginScreen(): LoginScreenActivity {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        // 2100 ms passes the splash's two-second switch, which SplashScreenTest bounds between 1.9
        // and 2.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        return nextActivity(splash, LoginScreenActivity::class.java)
    }

    private fun MasterCustomActivity.field(id: Int) = findViewById<TextInputLayout>(id)
    private fun MasterCustomActivity.type(id: Int, text: String) = field(id).editText!!.setText(text)
    /**
     * Null when the field shows no error.
     */
    private fun MasterCustomActivity.error(id: Int) = field(id).error?.toString()

    /** Clicks a button that calls the server and waits for the answer's toast. */
    private fun MasterCustomActivity.send(id: Int): String? {
        // The click waits until isTimerForActivity is true. Counting toasts first means an older
        // toast can't be taken for this answer.
        waitUntil { isTimerForActivity }
        val before = ShadowToast.shownToastCount()
        findViewById<TextView>(id).performClick()
        waitUntil { ShadowToast.shownToastCount() > before }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun logInWithEmailAndPasswordStoresTheAccountAndOpensHome() {
        // Registers the default account and password that the login below types.
        val userId = standIn.register()
        val login = loginScreen()
        login.type(R.id.editTextUserEmailAddress, "ann@example.com")
        login.type(R.id.editTextUserPassword, "secret1")
        assertEquals("Login Successful", login.send(R.id.signInButton))
        nextActivity(login, MasterHomeActivity::class.java)
        assertTrue(prefs.getBoolean(MasterConstant.USER_STATUS_TAG, false))
        assertEquals(userId, prefs.getString(MasterConstant.USER_TOKEN_TAG, null))
        assertEquals("ann@example.com", prefs.getString(MasterConstant.USER_EMAIL_TAG, null))
        assertEquals("secret1", prefs.getString(MasterConstant.USER_PASSWORD_TAG, null))
        // "EMAIL" is the name of MasterConstant.LOGIN_MODE.EMAIL.
        assertEquals("EMAIL", prefs.getString(MasterConstant.USER_LOGIN_MODE_TAG, null))
        assertEquals("Ann", prefs.getString(MasterConstant.USER_F_NAME_TAG, null))
        assertEquals("9876543210", prefs.getString(MasterConstant.USER_MOBILE_TAG, null))
        // The defaults passed here differ from the expected values, so an absent key fails. 3, 20
        // and -1 (unlimited shares) are the new account's limits from the server.
        assertFalse(prefs.getBoolean(MasterConstant.USER_SUBSCRIPTION_STATUS_TAG, true))
        assertEquals(3, prefs.getInt(MasterConstant.USER_BROCHURE_LIMIT_TAG, 0))
        assertEquals(20, prefs.getInt(MasterConstant.ALLOWED_BROCHURE_PDF_SIZE_TAG, 0))
        assertEquals(-1, prefs.getInt(MasterConstant.ALLOWED_NO_SHARE_TAG, 0))
    }

    @Test
    fun loginChecksEmailThenPasswordAndShowsTheServersRefusal() {
        standIn.register()
        val login = loginScreen()
        login.type(R.id.editTextUserEmailAddress, "ann@example")
        login.type(R.id.editTextUserPassword, "secret1")
        // Field checks run locally, so the error is read right after the click with no wait;
        // "ann@example" is refused as an email.
        login.findViewById<TextView>(R.id.signInButton).performClick()
        assertEquals("Please enter valid email", login.error(R.id.editTextUserEmailAddress))
        login.type(R.id.editTextUserEmailAddress, "ann@example.com")
        // "secre" has five characters and is refused with this message, while the six-character
        // secret1 passes.
        login.type(R.id.editTextUserPassword, "secre")
        login.findViewById<TextView>(R.id.signInButton).performClick()
        assertEquals("Please enter Password", login.error(R.id.editTextUserPassword))
        login.type(R.id.editTextUserPassword, "secret2")
        // A wrong password and an unknown email get the same refusal.
        assertEquals("Invalid email or password", login.send(R.id.signInButton))
        login.type(R.id.editTextUserEmailAddress, "bob@example.com")
        login.type(R.id.editTextUserPassword, "secret1")
        assertEquals("Invalid email or password", login.send(R.id.signInButton))
        assertNull(shadowOf(login).nextStartedActivity)
        // Neither refusal stores a token or opens another screen.
        assertFalse(prefs.contains(MasterConstant.USER_TOKEN_TAG))
        // a server that can't be reached
        standIn.server.stop()
        assertEquals("Please try again", login.send(R.id.signInButton))
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun registerWithCountryCodeAndPhoneOpensHome() {
        val login = loginScreen()
        login.findViewById<TextView>(R.id.signUpBtn).performClick()
        val reg = nextActivity(login, UserRegisterActivity::class.java)
        // The name is stored trimmed, as "Ann Lee".
        reg.type(R.id.regUserName, "  Ann Lee ")
        reg.type(R.id.regEmail, "ann@example.com")
        reg.type(R.id.regPassword, "secret1")
        // India gives country code 91, so the phone is stored as +91 followed by the number, both
        // in preferences and on the server, with userMCountryCode 91.
        reg.findViewById<CountryCodePicker>(R.id.ccp_loadFullNumber).setCountryForNameCode("IN")
        reg.type(R.id.regPhoneNo, "9876543210")
        assertEquals("Thank you for registration", reg.send(R.id.regSignUpBtn))
        nextActivity(reg, MasterHomeActivity::class.java)
        val userId = prefs.getString(MasterConstant.USER_TOKEN_TAG, null)!!
        assertEquals("+919876543210", prefs.getString(MasterConstant.USER_MOBILE_TAG, null))
        assertEquals("Ann Lee", prefs.getString(MasterConstant.USER_F_NAME_TAG, null))
        assertTrue(prefs.getBoolean(MasterConstant.USER_STATUS_TAG, false))
        val account = standIn.api("getSubscriptionstatus", "userId" to userId)
        assertEquals("91", account.get("userMCountryCode").asString)
        assertEquals("+919876543210", account.get("mobileNo").asString)
        // The account also works for a later login with the same password.
        assertEquals("success", standIn.api("login", "emailId" to "ann@example.com", "password" to "secret1").get("status").asString)
    }

    @Test
    fun registrationChecksNameEmailPasswordPhoneInOrderAndRefusesATakenEmail() {
        standIn.register()
        val reg = Robolectric.buildActivity(UserRegisterActivity::class.java).setup().get()
        val signUp = { reg.findViewById<TextView>(R.id.regSignUpBtn).performClick() }
        // " Ann " is five characters but only three once trimmed, so the 4-character minimum
        // refuses it, while "Anne" passes.
        reg.type(R.id.regUserName, " Ann ")
        signUp()
        assertEquals("User Name minimum 4 Char", reg.error(R.id.regUserName))
        reg.type(R.id.regUserName, "Anne")
        // There is no @ sign, so the email check fails.
        reg.type(R.id.regEmail, "ann.example.com")
        signUp()
        assertEquals("Please enter valid email", reg.error(R.id.regEmail))
        reg.type(R.id.regEmail, "ann@example.com")
        // Five characters fall short of the 6-character minimum, while "123456" passes.
        reg.type(R.id.regPassword, "12345")
        signUp()
        assertEquals("Password minimum 6 Char", reg.error(R.id.regPassword))
        reg.type(R.id.regPassword, "123456")
        reg.findViewById<CountryCodePicker>(R.id.ccp_loadFullNumber).setCountryForNameCode("IN")
        // Five digits are refused as a phone number with IN selected, while the ten-digit number
        // passes.
        reg.type(R.id.regPhoneNo, "12345")
        signUp()
        assertEquals("Please enter valid PhoneNo", reg.error(R.id.regPhoneNo))
        reg.type(R.id.regPhoneNo, "9876543211")
        // Every local check now passes, so the refusal comes from the server: register() above
        // already took this email.
        assertEquals("This email is already registered", reg.send(R.id.regSignUpBtn))
        assertNull(shadowOf(reg).nextStartedActivity)
        // The login link is clicked only once isTimerForActivity is true, like the server buttons.
        waitUntil { reg.isTimerForActivity }
        reg.findViewById<TextView>(R.id.regLoginBtn).performClick()
        nextActivity(reg, LoginScreenActivity::class.java)
    }

    @Test
    fun forgotPasswordNeedsAValidKnownEmail() {
        standIn.register()
        val login = loginScreen()
        // Forgot password checks the email format before asking the server.
        login.type(R.id.editTextUserEmailAddress, "ann")
        login.findViewById<TextView>(R.id.forgotPasswordBtn).performClick()
        assertEquals("Please enter valid email", login.error(R.id.editTextUserEmailAddress))
        login.type(R.id.editTextUserEmailAddress, "bob@example.com")
        assertEquals("No account found for this email", login.send(R.id.forgotPasswordBtn))
        // An unknown email gives only a toast and no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        login.type(R.id.editTextUserEmailAddress, "ann@example.com")
        assertEquals("A password reset mail has been sent to ann@example.com", login.send(R.id.forgotPasswordBtn))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // The dialog repeats the toast's text.
        assertEquals("A password reset mail has been sent to ann@example.com", shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The looper is idled so that pending work from the click runs before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }
}
