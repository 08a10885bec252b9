/*
 * Checks both splash outcomes against a fresh server. Without a stored login, the splash shows the
 * version and opens login after two seconds; with one, it reaches home, loads the brochure list
 * and saves the account's limits.
 */
package com.alnoza.ebrochure

import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {
    @get:Rule val standIn = StandInServerRule()

    @Test
    fun freshInstallOpensLoginAfterTwoSeconds() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        assertEquals("8.0.8", com.alnoza.ebrochure.utility.MasterConstant.app_version)
        assertTrue(splash.findViewById<TextView>(R.id.versionNameTv).text.contains("8.0.8"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        // 1900 ms starts nothing and 200 ms more does, so the switch lies between 1.9 and 2.1 s of
        // looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        nextActivity(splash, LoginScreenActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun storedLoginIsRecheckedAndOpensHomeWithTheBrochureList() {
        val home = standIn.homeWithStoredLogin()
        waitUntil { home.supportFragmentManager.fragments.any { it is com.alnoza.ebrochure.fbrochure.BrochureListFragment } }
        val prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(home)
        // The defaults are the opposite of the expected values, so a missing key fails the check.
        assertEquals(3, prefs.getInt(com.alnoza.ebrochure.utility.MasterConstant.USER_BROCHURE_LIMIT_TAG, 0))
        assertEquals(false, prefs.getBoolean(com.alnoza.ebrochure.utility.MasterConstant.USER_SUBSCRIPTION_STATUS_TAG, true))
    }
}
