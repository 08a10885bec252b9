/*
 * Runs a background thread with its own message loop and reports simulated work to another
 * thread's handler. Callers must wait for isActive before calling startMyThread, because handler
 * is set only inside run. A call from any other thread is reposted onto this thread's queue, so
 * the loop always runs here.
 */
package com.alnoza.ebrochure.page_editor

import android.os.Handler
import android.os.Looper
import android.os.Message

const val PROGRESS: Int = 1
const val COMPLETED: Int = 2

class MyThreadSample : Thread() {

    lateinit var handler: Handler

    var isActive = false    // If MyThreadSample has been created successfully

    override fun run() {
        super.run()

        Looper.prepare()  // Creating a Looper for MyThreadSample

        handler = Handler(Looper.myLooper()!!)
        isActive = true

        Looper.loop()
    }


    fun startMyThread(mainHandler: Handler) {

        if (currentThread() != this) {
            handler.post {
                startMyThread(mainHandler)
            }
            return
        }

        // Stepping 0, 5, …, 100 gives 21 messages, one every 500 ms, and only the last is
        // COMPLETED.
        for (runTime in 0..100 step 5) {
            sleep(500) // Heavy Task
            val msgToUiThread = Message.obtain(handler)
            msgToUiThread.arg1 = runTime
            if (runTime == 100) {
                msgToUiThread.what = COMPLETED
            } else {
                msgToUiThread.what = PROGRESS
            }
              mainHandler.sendMessage(msgToUiThread)
        }
    }
}
