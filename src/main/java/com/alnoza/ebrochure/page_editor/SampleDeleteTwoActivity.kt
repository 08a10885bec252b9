/*
 * Inflates the sample layout and, on creation, starts a worker thread whose messages drive a
 * progress bar through a Handler on the main looper. PROGRESS updates the bar from arg1, and
 * COMPLETED also shows a toast. testHandler waits on the thread's isReady flag before handing over
 * the Handler. testHandlerV1 does the same with another thread class and its isActive flag. Other
 * methods wire a gradient seek bar to recolour a view, show a one-button dialog and log each
 * lifecycle callback.
 */
package com.alnoza.ebrochure.page_editor

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.utility.MasterLibrary
import com.github.antonpopoff.colorwheel.gradientseekbar.GradientSeekBar

class SampleDeleteTwoActivity : AppCompatActivity() {

    /**
     * logMe reads both the tag and the label for every lifecycle log line.
     */
    val TAG = "SAMPLE-Two"
    val act = "Act-B"

    fun startNewAct(view: View){
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample_delete_two)
        testHandler()
    }

    private fun testHandler(){
        val progressView = findViewById<ProgressBar>(R.id.progressView)
        val thread = MyDownloadThread()
        thread.start()
        // Spin until the worker thread is ready to accept work
        while (!thread.isReady){

        }
        // Binding the Handler to mainLooper makes handleMessage run on the UI thread, so it can
        // touch progressView even though the worker sends the messages.
        thread.startDownload(object : Handler(mainLooper){
            override fun handleMessage(msg: Message) {
                when(msg.what){
                    PROGRESS->{
                        // arg1 carries the progress, and ProgressBar clamps it to its min..max
                        // range.
                        val progress = msg.arg1
                        progressView.setProgress(progress)
                    }
                    COMPLETED->{
                        // COMPLETED also sets the bar from arg1, so the final value is shown
                        // before the toast.
                        val progress = msg.arg1
                        progressView.setProgress(progress)
                        Toast.makeText(this@SampleDeleteTwoActivity,
                            "COmpleted",Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
        // The worker's looper ends once the download posted above has run, so its thread finishes.
        thread.handler.looper.quitSafely()
    }

    private fun testHandlerV1(){
       val progressView = findViewById<ProgressBar>(R.id.progressView)
        val thread = MyThreadSample()
        thread.start()
        // Spin until the worker thread is active
        while (!thread.isActive){

        }
        thread.startMyThread(object : Handler(mainLooper){
            override fun handleMessage(msg: Message) {
                when(msg.what){
                    PROGRESS->{
                        val progress = msg.arg1
                        progressView.setProgress(progress)
                    }
                    COMPLETED->{
                        val progress = msg.arg1
                        progressView.setProgress(progress)
                        Toast.makeText(this@SampleDeleteTwoActivity,
                            "COmpleted",Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    private fun setColorView(){
        val colorView = findViewById<View>(R.id.displayView)
        val gradientSeekBar = findViewById<GradientSeekBar>(R.id.gradientSeekBar)
        // The gradient runs from fully transparent black (alpha 0) to opaque white (alpha 255).
        val startColor = Color.argb(0,0,0,0)
        val endColor = Color.argb(255,255,255,255)
        gradientSeekBar.startColor = startColor
        gradientSeekBar.endColor = endColor
        gradientSeekBar.setColors(startColor,endColor)
        // fraction is ignored; each picked colour is logged as an int and as a hex code, then
        // painted on the view.
        gradientSeekBar.setColorChangeListener { fraction, color ->
            Log.e(TAG,"$color ${MasterLibrary.intValueToHexColorCode(color)}")
            colorView.setBackgroundColor(color)
        }
    }


    fun showDialog(view: View){
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Showing Message")
            .setPositiveButton("Okay"){
                // The positive button only cancels, which dismisses the dialog.
                dialogInterface, _ ->
                dialogInterface.cancel()
            }
        val alertDialog = builder.create()
        alertDialog.show()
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

    private fun logMe(msg : String){
        // Each line is prefixed with act, so onResume logs "Act-B onResume" under the tag
        // SAMPLE-Two.
        Log.e(TAG,"$act $msg")
    }
}
