/*
 * Hosts a color picker demo: a ColorWheel feeds a black-to-color bar, which feeds a
 * transparent-to-color alpha bar. Each stage repaints displayView and logs hex forms through
 * MasterLibrary. Listeners are wired in initColor before the wheel's starting color is set. Button
 * handlers open a second activity or log the current values, and each lifecycle callback logs its
 * own name.
 */
package com.alnoza.ebrochure.page_editor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.utility.MasterLibrary
import com.github.antonpopoff.colorwheel.ColorWheel
import com.github.antonpopoff.colorwheel.gradientseekbar.GradientSeekBar
import com.github.antonpopoff.colorwheel.gradientseekbar.getCurrentColorAlpha
import com.github.antonpopoff.colorwheel.gradientseekbar.setBlackToColor
import com.github.antonpopoff.colorwheel.gradientseekbar.setTransparentToColor

class SampleDeleteActivity : AppCompatActivity() {
    lateinit var colorWheel: ColorWheel
    lateinit var gradientSeekBar: GradientSeekBar
    lateinit var gradientAlphaSeekBar: GradientSeekBar
    lateinit var displayView: View
    val TAG = "SAMPLE"
    val act = "Act-A"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample_delete)
        logMe("onCreate")



        initColor()

    }

    /**
     * The views must be found before the listeners attach, since every listener reads these
     * lateinit fields.
     */
    private fun initColor() {
        colorWheel = findViewById(R.id.colorWheel)
        displayView = findViewById(R.id.displayView)
        gradientSeekBar = findViewById(R.id.gradientSeekBar)
        gradientAlphaSeekBar = findViewById(R.id.gradientAlphaSeekBar)
        colorWheel.rgb
        colorWheel.setColorChangeListener { color ->
            Log.e(
                TAG,
                color.toString() + " setColorAlpha: " + (MasterLibrary.setColorAlpha(
                    color,
                    1
                ))
                        + " pre to intValueToHexColorCode: " + (MasterLibrary.intValueToHexColorCode(
                    MasterLibrary.setColorAlpha(color, 1)
                )) + " only to intValueToHexColorCode: "
                        + (MasterLibrary.intValueToHexColorCode(color))

            )
            // A new wheel color rebases both bars on it; the alpha bar gets the raw wheel color,
            // not the darkened one.
            setBlackToColor(gradientSeekBar, color)
            setTransparentToColor(gradientAlphaSeekBar, color, true)
            displayView.setBackgroundColor(color)
        }

        gradientSeekBar.setColorChangeListener { _, color ->
            Log.w(TAG, color.toString() + " " + (MasterLibrary.intValueToHexColorCode(color)))
            // The shaded color moves on to the alpha bar, so its gradient ends at the color now
            // shown.
            setTransparentToColor(gradientAlphaSeekBar, color, true)
            displayView.setBackgroundColor(color)
        }

        gradientAlphaSeekBar.setColorChangeListener { _, color ->
            val colorAlpha = getCurrentColorAlpha(gradientAlphaSeekBar)
            Log.i(TAG, color.toString() + " " + (MasterLibrary.intValueToHexColorCode(color)))
            displayView.setBackgroundColor(MasterLibrary.setColorAlpha(color, colorAlpha))
        }

        // The color is set after the listeners are attached, so any change callback it raises
        // reaches them; the offset then places the darkness bar.
        colorWheel.rgb = Color.rgb(52, 57, 62)
        colorWheel.rgb
        gradientSeekBar.offset = 0.25f

    }

    fun startNewAct(view: View) {
        startActivity(Intent(this, SampleDeleteTwoActivity::class.java))

    }

    fun showDialog(view: View) {
        logMe("colorWheel:${colorWheel.rgb}  Hex ${MasterLibrary.intValueToHexColorCode(colorWheel.rgb)}")
        logMe("gradientSeekBar:${gradientSeekBar.argb} Hex ${MasterLibrary.intValueToHexColorCode(gradientSeekBar.argb)}")
        logMe("gradientAlphaSeekBar:${gradientAlphaSeekBar.argb}")
        logMe("gradientAlphaSeekBar:${gradientAlphaSeekBar.argb} Hex ${MasterLibrary.intValueToHexColorCode(gradientAlphaSeekBar.argb)}")

        // A background that is missing or is not a plain ColorDrawable is logged as 0.
        val bga = displayView.background as? ColorDrawable
        val widgetColor: Int = bga?.color ?: 0
        logMe("displayView:$widgetColor Hex ${MasterLibrary.intValueToHexColorCode(widgetColor)}")


    }

    // Counts the pairs among the first n elements of arr whose sum is equal to k
    fun getPairsCount(arr: IntArray, n: Int, k: Int): Int {
        var count = 0

        // Store the elements as key and their
        // count as value
        val m = HashMap<Int, Int>()
        // Each element is matched only against earlier ones, so every pair counts once and n must
        // not exceed arr.size. For example, with [1,5,7,1] and k=6, the 5 finds one earlier 1
        // (count 1), the 7 finds no -1, and the last 1 finds the 5 (count 2).
        for (i in 0 until n) {
            // If pair with sum 'k' is found
            // then increment the count
            if (m.containsKey(k - arr[i])) count += m[k - arr[i]]!!

            // Inserting element into the Map.
            if (m.containsKey(arr[i])) m[arr[i]] = m[arr[i]]!! + 1 else m[arr[i]] = 1
        }
        return count
    }

    override fun onStart() {
        super.onStart()
        logMe("onStart")
    }

    override fun onResume() {
        super.onResume()
        logMe("onResume")
    }

    override fun onPause() {
        super.onPause()
        logMe("onPause")
    }

    override fun onStop() {
        super.onStop()
        logMe("onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        logMe("onDestroy")

    }

    /**
     * All lifecycle and debug messages go out at error level under one tag, prefixed with act.
     */
    private fun logMe(msg: String) {
        Log.e(TAG, "$act $msg")
    }
}
