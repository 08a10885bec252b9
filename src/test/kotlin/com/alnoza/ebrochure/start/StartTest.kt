/*
 * Robolectric tests of how the app starts: the splash screen's handling of a stored login, its
 * offline retry, the forced-update dialog driven by a remote-config store version, the
 * remote-config fetches, and the home screen's network-loss dialog. Each test drives the server
 * held by StandInServerRule, registering accounts there and posting remote-config values before an
 * activity starts so that a later fetch returns them. Logins are written to the default shared
 * preferences before SplashScreen is built; tests then wait for the splash to start its next
 * activity and build it with nextActivity. The remote-config instance belongs to the application
 * and several tests read it, so a test that leaves a value the home screen acts on resets it
 * before it ends.
 */
package com.alnoza.ebrochure.start

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import com.alnoza.ebrochure.LoginScreenActivity
import com.alnoza.ebrochure.MasterHomeActivity
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.SplashScreen
import com.alnoza.ebrochure.StandInServerRule
import com.alnoza.ebrochure.nextActivity
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.waitUntil
import com.alnoza.masteruilibrary.MasterConfigApplication
import com.alnoza.masteruilibrary.firestorage.MasterFireBaseUtility.Companion.FB_MASTER_BASE_URL
import com.alnoza.masteruilibrary.firestorage.MasterFireBaseUtility.Companion.PLAY_STORE_APP_VERSION
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * As a JUnit rule it is applied around each test, so each test gets the server it sets up.
     */
    @get:Rule val standIn = StandInServerRule()
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * A getter, so each read goes to the application's current remote config; the !! fails the
     * test if the application has none.
     */
    private val config get() = (app as MasterConfigApplication).remoteConfig!!

    /**
     * Posts one key and value as a form and closes the response unread; the tests then wait for
     * config to show the new value before relying on it.
     */
    private fun setRemoteConfig(key: String, value: String) {
        val body = FormBody.Builder().add(key, value).build()
        OkHttpClient().newCall(Request.Builder().url(standIn.server.url + "remote-config").post(body).build()).execute().close()
    }

    /**
     * commit writes synchronously, so the login flag, the given user id as token and the fixed
     * email and password are stored before setup runs the splash through its lifecycle.
     */
    private fun splashWithStoredLogin(userId: String): SplashScreen {
        prefs.edit().putBoolean(MasterConstant.USER_STATUS_TAG, true).putString(MasterConstant.USER_TOKEN_TAG, userId)
            .putString(MasterConstant.USER_EMAIL_TAG, "ann@example.com").putString(MasterConstant.USER_PASSWORD_TAG, "secret1").commit()
        return Robolectric.buildActivity(SplashScreen::class.java).setup().get()
    }

    /**
     * The version is posted before the splash exists so that the splash's fetch can pick it up,
     * and the wait needs both the started activity and the active value, so the home screen built
     * by nextActivity already sees that version.
     */
    private fun homeWithStoreVersion(version: String, email: String): MasterHomeActivity {
        setRemoteConfig(PLAY_STORE_APP_VERSION, version)
        val splash = splashWithStoredLogin(standIn.register(email))
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null && config.getString(PLAY_STORE_APP_VERSION) == version }
        return nextActivity(splash, MasterHomeActivity::class.java)
    }

    /**
     * Counts only dialogs still showing that contain the update button, so dismissed dialogs from
     * earlier homes are ignored.
     */
    private fun updateDialogShown() = ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.updateDialogUpdateAppBtn) != null }

    @Test
    fun refusedStoredLoginOpensLogin() {
        val userId = standIn.register()
        // Deleting the fresh account leaves the stored user id as one the server no longer knows.
        standIn.api("deleteAccount", "userId" to userId)
        val splash = splashWithStoredLogin(userId)
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        nextActivity(splash, LoginScreenActivity::class.java)
        // The default is true, so this passes only if the splash wrote false for the flag, not if
        // the key was merely removed.
        assertFalse(prefs.getBoolean(MasterConstant.USER_STATUS_TAG, true))
    }

    @Test
    fun offlineStartShowsRetryThatRerunsTheStartOnceOnline() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val online = cm.activeNetworkInfo
        // The live network info is kept to restore later; clearing it makes the splash start with
        // no connection.
        shadowOf(cm).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        assertEquals("No internet Connection", ShadowToast.getTextOfLatestToast())
        val retry = splash.findViewById<Button>(R.id.splashScreenReloadBtn)
        assertEquals(View.VISIBLE, retry.visibility)
        val toasts = ShadowToast.shownToastCount()
        retry.performClick()
        // A retry while still offline must show exactly one more toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        // Three seconds of main-looper time lets any delayed step run; none may start an activity
        // while offline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(shadowOf(splash).peekNextStartedActivity())

        shadowOf(cm).setActiveNetworkInfo(online)
        retry.performClick()
        assertEquals(View.GONE, retry.visibility)
        // With the network back, the retry hides itself, and 2.1 seconds of looper time is enough
        // for the splash to move on to login, since this test stores no login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        nextActivity(splash, LoginScreenActivity::class.java)
    }

    @Test
    fun higherStoreVersionForcesTheUpdateEqualOrLowerDoesNot() {
        // None of these may trigger the update while "8.0.10" below must; as text "8.0.10" sorts
        // below "8.0.8", so the pair shows the parts are compared as numbers, 10 against 8.
        for ((i, version) in listOf("8.0.8", "7.10.9", "8.0").withIndex()) {
            homeWithStoreVersion(version, "u$i@example.com")
            assertFalse(version, updateDialogShown())
        }
        val home = homeWithStoreVersion("8.0.10", "new@example.com")
        val dialog = ShadowDialog.getShownDialogs().first { it.isShowing && it.findViewById<View>(R.id.updateDialogUpdateAppBtn) != null }
        // A dialog that is not cancelable is not dismissed by back or an outside touch, so the
        // update cannot be skipped.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(R.id.updateDialogUpdateAppBtn).performClick()
        assertTrue(home.isFinishing)
        val market = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        // The update button must finish home and open the app's store page through a market: view
        // intent.
        assertEquals(Uri.parse("market://details?id=com.alnoza.ebrochure"), market.data)
        // later tests' homes must not meet a higher store version left active in the shared instance
        setRemoteConfig(PLAY_STORE_APP_VERSION, "0")
        // fetchAndActivate makes the reset active now rather than at some later fetch, and the
        // wait covers its asynchronous completion.
        config.fetchAndActivate()
        waitUntil { config.getString(PLAY_STORE_APP_VERSION) == "0" }
    }

    @Test
    fun remoteConfigIsFetchedFromSplashAndAgainFromHome() {
        // Checking the starting value first means the later waits prove a change.
        assertEquals("https://app-host.example/", config.getString(FB_MASTER_BASE_URL))
        setRemoteConfig(FB_MASTER_BASE_URL, "http://one.example/")
        val splash = splashWithStoredLogin(standIn.register())
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null && config.getString(FB_MASTER_BASE_URL) == "http://one.example/" }
        // The second value is posted only after the splash's fetch has shown the first, so seeing
        // it proves the home screen fetches again itself.
        setRemoteConfig(FB_MASTER_BASE_URL, "http://two.example/")
        nextActivity(splash, MasterHomeActivity::class.java)
        waitUntil { config.getString(FB_MASTER_BASE_URL) == "http://two.example/" }
    }

    @Test
    fun networkLossShowsItsDialogUntilTheNetworkReturns() {
        val home = standIn.homeWithStoredLogin()
        val cm = shadowOf(home.getSystemService(ConnectivityManager::class.java))
        val network = ShadowNetwork.newInstance(7)
        // the system calls the callbacks on its own connectivity thread
        fun fromConnectivityThread(call: (ConnectivityManager.NetworkCallback) -> Unit) {
            // toList copies the callbacks, so one that unregisters during the call does not
            // disturb the loop; join waits for the thread, and idling the main looper then runs
            // what the callbacks posted there.
            thread { cm.networkCallbacks.toList().forEach(call) }.join()
            shadowOf(Looper.getMainLooper()).idle()
        }
        fromConnectivityThread { it.onLost(network) }
        assertEquals("No Internet connection", ShadowToast.getTextOfLatestToast())
        val dialog = ShadowDialog.getLatestDialog()
        // The loss must show the dialog that holds the network message view.
        assertTrue(dialog.isShowing && dialog.findViewById<View>(R.id.networkMsgTv) != null)
        assertFalse(shadowOf(dialog).isCancelable)
        fromConnectivityThread { it.onAvailable(network) }
        // Regaining the network must dismiss that same dialog.
        assertFalse(dialog.isShowing)
    }
}
