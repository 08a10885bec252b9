/*
 * Robolectric tests of the settings tab. settings() logs in, opens the settings fragment and
 * returns its view; it also sets home, so each test calls it first. confirm checks the latest
 * alert's message, presses a button and drains the main looper. toastAfter runs an action and
 * waits for a new toast, and assertLoggedOut checks what logout leaves behind.
 */
package com.alnoza.ebrochure.settings

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnoza.ebrochure.LoginScreenActivity
import com.alnoza.ebrochure.MasterHomeActivity
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.StandInServerRule
import com.alnoza.ebrochure.fsettings.DeleteUserAccountFragment
import com.alnoza.ebrochure.fsettings.UserSettingsFragment
import com.alnoza.ebrochure.msubscription.SubscriptionHandlerActivity
import com.alnoza.ebrochure.nextActivity
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.waitUntil
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.android.billingclient.api.StandInPlayStore
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val standIn = StandInServerRule()
    private lateinit var home: MasterHomeActivity
    /**
     * A getter, so preferences are fetched again on each use; it works only after home is set.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(home)

    private fun settings(): View {
        home = standIn.homeWithStoredLogin()
        home.findViewById<View>(R.id.hsSettingTv).performClick()
        waitUntil { home.supportFragmentManager.findFragmentByTag(UserSettingsFragment.TAG)?.view != null }
        return home.supportFragmentManager.findFragmentByTag(UserSettingsFragment.TAG)!!.requireView()
    }

    private fun confirm(message: String, button: Int = AlertDialog.BUTTON_POSITIVE) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(message, shadowOf(dialog).message)
        dialog.getButton(button).performClick()
        // Drains the main looper so work posted by the button click runs before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.type(id: Int, text: String) = findViewById<TextInputLayout>(id).editText!!.setText(text)
    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    private fun toastAfter(action: () -> Unit): String {
        // Compares toast counts rather than texts, so a new toast with the same text as an earlier
        // one still ends the wait.
        val before = ShadowToast.shownToastCount()
        action()
        waitUntil { ShadowToast.shownToastCount() > before }
        return ShadowToast.getTextOfLatestToast()
    }

    private fun assertLoggedOut() {
        nextActivity(home, LoginScreenActivity::class.java)
        assertTrue(home.isFinishing)
        // Logout must remove the token, password, status, brochure limit and subscription flag,
        // but keep the stored app version.
        assertFalse(prefs.contains(MasterConstant.USER_TOKEN_TAG) || prefs.contains(MasterConstant.USER_PASSWORD_TAG) || prefs.contains(MasterConstant.USER_STATUS_TAG))
        assertFalse(prefs.contains(MasterConstant.USER_BROCHURE_LIMIT_TAG) || prefs.contains(MasterConstant.USER_SUBSCRIPTION_STATUS_TAG))
        assertEquals("8.0.8", prefs.getString(MasterConstant.TEMP_APP_VERSION, null))
    }

    @Test
    fun logoutAsksThenClearsTheStoredLoginAndOpensLogin() {
        val view = settings()
        view.click(R.id.editTopBarDoneBtnly)
        // The negative button keeps the user logged in, so no activity starts.
        confirm("Are you sure you want to Logout?", AlertDialog.BUTTON_NEGATIVE)
        assertNull(shadowOf(home).nextStartedActivity)
        view.click(R.id.editTopBarDoneBtnly)
        confirm("Are you sure you want to Logout?")
        assertLoggedOut()
    }

    @Test
    fun resetPasswordChecksItsFieldsThenChangesThePasswordAndLogsOut() {
        val view = settings()
        view.click(R.id.resetPasswordTab)
        // The action button's root view is the dialog's content root, where every field is found.
        val form = ShadowDialog.getLatestDialog().findViewById<View>(R.id.resetPWActionBtn).rootView
        // Reads the EditText's error, or null when no error is set.
        val error = { id: Int -> form.findViewById<TextInputLayout>(id).editText!!.error?.toString() }
        form.click(R.id.resetPWActionBtn)
        // Fields are checked in order: current, new, confirm, then a match, and only the first
        // failing field shows an error.
        assertEquals("Enter Current Password", error(R.id.resetPWCurrentPasswordEdTv))
        form.type(R.id.resetPWCurrentPasswordEdTv, "wrong1")
        // A new password of " abc12 " is rejected like an empty one.
        form.type(R.id.resetPWNewPasswordEdTv, " abc12 ")
        form.click(R.id.resetPWActionBtn)
        assertEquals("Enter New Password", error(R.id.resetPWNewPasswordEdTv))
        form.type(R.id.resetPWNewPasswordEdTv, "newpass1")
        form.click(R.id.resetPWActionBtn)
        assertEquals("Enter Confirm Password", error(R.id.resetPWNewConfirmPasswordEdTv))
        form.type(R.id.resetPWNewConfirmPasswordEdTv, "newpass2")
        form.click(R.id.resetPWActionBtn)
        assertEquals("Incorrect Confirm Password", error(R.id.resetPWNewConfirmPasswordEdTv))
        form.type(R.id.resetPWNewConfirmPasswordEdTv, "newpass1")
        // Once every field passes, the request reaches the server, and a wrong current password
        // comes back as a toast.
        assertEquals("Current password is incorrect", toastAfter { form.click(R.id.resetPWActionBtn) })

        form.type(R.id.resetPWCurrentPasswordEdTv, "secret1")
        val toasts = ShadowToast.shownToastCount()
        form.click(R.id.resetPWActionBtn)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // Success shows an alert that cannot be cancelled and no toast, so the toast count is
        // unchanged.
        assertEquals(toasts, ShadowToast.shownToastCount())
        val done = ShadowAlertDialog.getLatestAlertDialog()
        assertFalse(shadowOf(done).isCancelable)
        confirm("Your Password Updated, LOGIN to continue")
        assertLoggedOut()
        // Logging in through the API with the new password proves the server changed it.
        assertEquals("success", standIn.api("login", "emailId" to "ann@example.com", "password" to "newpass1").get("status").asString)
    }

    @Test
    fun deleteAccountNeedsTheStoredPasswordAndTermsThenDeletesAndLogsOut() {
        val view = settings()
        view.click(R.id.deleteAccountTab)
        confirm("Are you sure you want to Delete Account?")
        waitUntil { home.supportFragmentManager.findFragmentByTag(DeleteUserAccountFragment.TAG)?.view != null }
        val form = home.supportFragmentManager.findFragmentByTag(DeleteUserAccountFragment.TAG)!!.requireView()
        form.type(R.id.deleteAccPasswordEtv, "short")
        form.click(R.id.deleteAccConfirmBtn)
        // This error is read from the TextInputLayout, not the EditText as in the reset form.
        assertEquals("Please enter Password", form.findViewById<TextInputLayout>(R.id.deleteAccPasswordEtv).error)
        form.type(R.id.deleteAccPasswordEtv, "secret2")
        // An unchecked terms box is reported before the password is compared.
        assertEquals("Accept Terms and Conditions", toastAfter { form.click(R.id.deleteAccConfirmBtn) })
        form.findViewById<CheckBox>(R.id.deleteAccTermCBtn).isChecked = true
        assertEquals("Incorrect Password", toastAfter { form.click(R.id.deleteAccConfirmBtn) })
        // Read before deletion because logout removes the token.
        val userId = prefs.getString(MasterConstant.USER_TOKEN_TAG, null)!!
        form.type(R.id.deleteAccPasswordEtv, "secret1")
        assertEquals("Account Deleted", toastAfter { form.click(R.id.deleteAccConfirmBtn) })
        assertLoggedOut()
        // After deletion the server answers the deleted user's status request with an error.
        assertEquals("error", standIn.api("getSubscriptionstatus", "userId" to userId).get("status").asString)
    }

    @Test
    fun deleteAccountWithTheServerUnreachableShowsAnErrorAndKeepsTheLogin() {
        settings().click(R.id.deleteAccountTab)
        confirm("Are you sure you want to Delete Account?")
        waitUntil { home.supportFragmentManager.findFragmentByTag(DeleteUserAccountFragment.TAG)?.view != null }
        val form = home.supportFragmentManager.findFragmentByTag(DeleteUserAccountFragment.TAG)!!.requireView()
        form.type(R.id.deleteAccPasswordEtv, "secret1")
        form.findViewById<CheckBox>(R.id.deleteAccTermCBtn).isChecked = true
        // The server stops only after the form is filled, so just the delete request fails.
        standIn.server.stop()
        assertEquals("Please Try after sometime!!", toastAfter { form.click(R.id.deleteAccConfirmBtn) })
        assertFalse(home.isFinishing)
        // The login is kept: home stays open and the status flag is still true.
        assertTrue(prefs.getBoolean(MasterConstant.USER_STATUS_TAG, false))
    }

    @Test
    fun userDetailsInfoPagesVersionAndPremiumTab() {
        val view = settings()
        view.click(R.id.settingEmailAndPhoneNoTvTab)
        // The alert lists the name, email and phone on separate lines.
        confirm("User Details\nAnn \nann@example.com\n9876543210")
        val pages = mapOf(R.id.privacyPolicyTab to "about/distributor/privacy-policy", R.id.tAndCTab to "about/distributor/terms-and-conditions",
            R.id.contactUsTab to "about/distributor/contact-us", R.id.helpContactTab to "about/distributor/help", R.id.faqTab to "about/distributor/faq")
        // Each info tab opens an ACTION_VIEW intent for its path on the server.
        for ((tab, page) in pages) {
            view.click(tab)
            val intent = shadowOf(home).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(Uri.parse(standIn.server.url + page), intent.data)
        }
        assertEquals("eBrochure App Version - V8.0.8", view.findViewById<TextView>(R.id.appVersionTv).text.toString())
        // The premium tab is visible while the account is unsubscribed.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.subscriptionTab).visibility)
        view.click(R.id.subscriptionTab)
        assertEquals(SubscriptionHandlerActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun premiumTabIsHiddenOnceAPurchaseSubscribedTheAccount() {
        settings().click(R.id.subscriptionTab)
        // The page is started for a result, so its request is read with
        // nextStartedActivityForResult.
        val request = shadowOf(home).nextStartedActivityForResult
        val sub = Robolectric.buildActivity(SubscriptionHandlerActivity::class.java, request.intent).setup().get()
        waitUntil { (sub.findViewById<RecyclerView>(R.id.masterSubRecyclerView).adapter?.itemCount ?: 0) > 0 }
        StandInPlayStore.paid = true
        // This class has no @After, so the finally block resets the shared store state itself,
        // even when the wait fails.
        try {
            sub.findViewById<View>(R.id.masterSubBtn).performClick()
            waitUntil { sub.isFinishing }
        } finally {
            StandInPlayStore.paid = false
            StandInPlayStore.owned.clear()
        }
        // Delivering the result to home records the subscription before settings are opened again.
        shadowOf(home).receiveResult(request.intent, shadowOf(sub).resultCode, shadowOf(sub).resultIntent)
        assertTrue(prefs.getBoolean(MasterConstant.USER_SUBSCRIPTION_STATUS_TAG, false))
        waitUntil { home.isTimerForActivity }
        home.findViewById<View>(R.id.hsSettingTv).performClick()
        // Settings are reopened, and the test waits until the premium tab is hidden for the
        // subscribed account.
        waitUntil { home.supportFragmentManager.findFragmentByTag(UserSettingsFragment.TAG)?.view?.findViewById<View>(R.id.subscriptionTab)?.visibility == View.GONE }
        assertTrue(standIn.api("getSubscriptionstatus", "userId" to prefs.getString(MasterConstant.USER_TOKEN_TAG, "")!!).get("activeSubscription").asBoolean)
    }
}
