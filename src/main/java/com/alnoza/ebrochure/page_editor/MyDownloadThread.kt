package com.alnoza.ebrochure.page_editor

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Worker thread with its own Looper. startDownload runs its loop here and reports progress to the
 * caller's handler.
 */
class MyDownloadThread : Thread() {
    lateinit var handler: Handler

    @Volatile var isReady = false

    override fun run() {
        Looper.prepare()  // Creating a Looper for MyDownloadThread
        handler = Handler(Looper.myLooper()!!)
        // isReady turns true only after handler is assigned.
        isReady = true
        Looper.loop()
    }

    fun startDownload(mainHandler: Handler) {
        // When called from another thread, post the call onto this thread's looper
        if (currentThread() != this) {
            handler.post { startDownload(mainHandler) }
            return
        }
        // 21 steps. arg1 = runTime * 5 gives 0, 5, …, 100, and the last step is marked COMPLETED.
        for (runTime in 0..20) {
            sleep(500) // Heavy Task
            val message = Message.obtain(handler)
            if (runTime == 20) {
                message.what = COMPLETED
            } else {
                message.what = PROGRESS
            }
            message.arg1 = runTime * 5
            mainHandler.sendMessage(message)
        }

    }

}
