/*
 * Robolectric tests of three sample screens that need no server. SampleDeleteActivity is a colour
 * picker: a wheel feeds a brightness seek bar, which feeds an alpha seek bar, and each step
 * recolours a display view. SampleDeleteTwoActivity fills a progress bar, and MPageEditor adds,
 * selects and removes clip arts. touch sends synthetic touches, and colourOf reads the display
 * colour back.
 */
package com.alnoza.ebrochure.page_editor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.m_custom_view.ClipArt
import com.alnoza.ebrochure.waitUntil
import com.github.antonpopoff.colorwheel.ColorWheel
import com.github.antonpopoff.colorwheel.gradientseekbar.GradientSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SampleScreensTest {

    /**
     * Sends one event whose down time and event time are both now, with view-local coordinates and
     * no meta state. The tests send only ACTION_DOWN and expect the colour to change from that
     * alone.
     */
    private fun touch(view: View, x: Float, y: Float, action: Int = MotionEvent.ACTION_DOWN) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /**
     * Fails with ClassCastException if the background is not a ColorDrawable.
     */
    private fun colourOf(view: View) = (view.background as ColorDrawable).color

    @Test
    fun colourWheelAndSeekBarsSetTheViewsColourAndNextOpensTheHandlerDemo() {
        val screen = Robolectric.buildActivity(SampleDeleteActivity::class.java).setup().get()
        val wheel = screen.findViewById<ColorWheel>(R.id.colorWheel)
        val brightness = screen.findViewById<GradientSeekBar>(R.id.gradientSeekBar)
        val alpha = screen.findViewById<GradientSeekBar>(R.id.gradientAlphaSeekBar)
        val shown = screen.findViewById<View>(R.id.displayView)
        assertEquals(Color.rgb(52, 57, 62), wheel.rgb)
        assertEquals(0.25f, brightness.offset)
        // Checks that the views have been laid out, so the touch coordinates land inside them.
        assertTrue(wheel.width > 0 && brightness.width > 0)

        // Touches at 90 % of the wheel's width and half its height, a point the test expects to
        // give a red channel of 255.
        touch(wheel, wheel.width * 0.9f, wheel.height / 2f)
        assertEquals(wheel.rgb, colourOf(shown))
        assertEquals(255, Color.red(colourOf(shown)))
        // The brightness bar runs from black to the chosen wheel colour.
        assertEquals(Color.BLACK, brightness.startColor)
        assertEquals(wheel.rgb, brightness.endColor)

        touch(brightness, brightness.width / 2f, brightness.height / 2f)
        assertEquals(brightness.argb, colourOf(shown))
        // Touching the bar's middle mixes black with the wheel colour, so red drops from 255 to
        // roughly half, checked as 100..160.
        assertTrue(Color.red(colourOf(shown)) in 100..160)
        assertEquals(brightness.argb, alpha.endColor)

        touch(alpha, alpha.width / 2f, alpha.height / 2f)
        // The alpha bar changes only alpha: its midpoint gives roughly half opacity, and red stays
        // as the brightness bar set it.
        assertTrue(Color.alpha(colourOf(shown)) in 100..160)
        assertEquals(Color.red(brightness.argb), Color.red(colourOf(shown)))

        screen.findViewById<View>(R.id.button).performClick()
        assertEquals(SampleDeleteTwoActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun handlerDemoMovesTheProgressFromItsThreadToCompletion() {
        val screen = Robolectric.buildActivity(SampleDeleteTwoActivity::class.java).setup().get()
        val progress = screen.findViewById<ProgressBar>(R.id.progressView)
        // The first wait checks that progress has started but not finished; the second waits for
        // completion and the toast, whose text is checked as spelled.
        waitUntil(5) { progress.progress >= 10 }
        assertTrue(progress.progress < 100)
        waitUntil(15) { progress.progress == 100 }
        assertEquals("COmpleted", ShadowToast.getTextOfLatestToast())
        screen.findViewById<View>(R.id.button2).performClick()
        assertEquals("Showing Message", shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).message)
    }

    @Test
    fun prototypePageEditorAddsSelectsAndRemovesClipArtsOnTheSampleImage() {
        val editor = Robolectric.buildActivity(MPageEditor::class.java).setup().get()
        // Runs work posted to the main looper during setup, such as sizing the sticker layout,
        // before any sizes are read.
        shadowOf(Looper.getMainLooper()).idle()
        val image = editor.findViewById<ImageView>(R.id.edit_imageview)
        val arts = editor.findViewById<RelativeLayout>(R.id.stickerlaoutimage)
        val drawable = image.drawable
        assertTrue(drawable.intrinsicWidth > 0)
        // The clip-art layout fits inside the image's width and keeps the drawable's aspect ratio
        // within 0.05.
        assertTrue(arts.layoutParams.width in 1..image.width)
        assertEquals(drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight,
            arts.layoutParams.width.toFloat() / arts.layoutParams.height, 0.05f)

        // Clicks an add button, checks the dialog's title, confirms it, and expects the dialog to
        // close.
        fun add(button: Int, title: String) {
            editor.findViewById<View>(button).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(title, dialog.findViewById<TextView>(R.id.m_dialog_title).text.toString())
            dialog.findViewById<View>(R.id.m_dialog_okay_btn).performClick()
            assertTrue(!dialog.isShowing)
        }
        add(R.id.add_website, "Enter Website Url")
        add(R.id.add_video, "Enter video Url")
        val added = (0 until arts.childCount).map { arts.getChildAt(it) as ClipArt }
        // Names are numbered in the order the clip arts are added.
        assertEquals(listOf("View-Website 0", "View-video 1"), added.map { it.name_view })

        touch(added[1], 10f, 10f)
        // Advances the main looper by 300 ms so the selection's delayed work runs before the
        // panels are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(View.INVISIBLE, editor.findViewById<View>(R.id.bottom_toolbar_view).visibility)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.enter_value_view).visibility)
        assertEquals("View-video 1", editor.findViewById<TextView>(R.id.enterValueEtview).text.toString())

        // Clicking the selected clip art's scaley view removes it from the layout and from
        // clipArtList, and the editor returns to its toolbar.
        added[1].findViewById<View>(R.id.scaley).performClick()
        assertEquals(1, arts.childCount)
        assertEquals(listOf(added[0]), editor.clipArtList)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.bottom_toolbar_view).visibility)
        assertEquals(View.GONE, editor.findViewById<View>(R.id.enter_value_view).visibility)
    }
}
