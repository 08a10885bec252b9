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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        nextActivity(splash, LoginScreenActivity::class.java)
        assertTrue(splash.isFinishing)
    }
}
