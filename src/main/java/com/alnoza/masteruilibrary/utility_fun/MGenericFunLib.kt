package com.alnoza.masteruilibrary.utility_fun

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import com.alnoza.masteruilibrary.R
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.math.roundToInt

class MGenericFunLib {
    companion object {

        /**
         * Getting the FCM TOKEN and printing it to the log.
         * @param tCtx context used to format the token message
         */
        fun getFCmID(tCtx: Context){
            // Only errors thrown while starting the request land in this catch; a failed fetch is
            // reported through the listener instead.
            try {
                FirebaseInstanceId.getInstance().instanceId
                        .addOnCompleteListener { task ->
                            if (!task.isSuccessful) {
                                Log.w("Splash", "Fetching FCM registration token failed", task.exception)
                                return@addOnCompleteListener
                            }

                            // Get new FCM registration token
                            val token = task.result?.token

                            // Log the token
                            val msg = tCtx.getString(R.string.msg_token_fmt, token)
                            Log.d("Splash", msg)
                        }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Subscribe to topics
         *
         * @param TAG the log tag
         * @param topic the topic to subscribe to
         *
         * print log.
         *
         */
        fun subscribeToTopic(TAG: String, topic: String) {
            // No try/catch and no callback here: the outcome is visible only in the log under TAG.
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener { task ->
                        var msg = "Subscribe - $topic"
                        if (!task.isSuccessful) {
                            msg = "Subscribe failed - $topic"
                        }
                        Log.d(TAG, msg)
                    }
        }

        /**
         * UnSubscribe to topics
         *
         * @param TAG the log tag
         * @param topic the topic to unsubscribe from
         *
         * print log.
         *
         */
        fun unsubscribeFromTopic(TAG: String, topic: String) {
            // As with subscribeToTopic, the result is only logged and never returned to the
            // caller.
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                    .addOnCompleteListener { task ->
                        var msg = "UnSubscribed - $topic"
                        if (!task.isSuccessful) {
                            msg = "UnSubscribed failed - $topic"
                        }
                        Log.d(TAG, msg)
                    }
        }

        /**
         * By giving the size or float value we can convert into dp
         * @param resources Resource
         * @param sizeOrFloatValue the size or float value
         * @return Int  the result
         */
        fun getSizeOrFloatValueInDP(resources: Resources, sizeOrFloatValue: Float): Int{
            // Treats the input as dp and returns pixels for the current screen density, rounded to
            // the nearest integer; for example 10.3 at density 1.5 gives 15.45, returned as 15.
            val newDipVal = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, sizeOrFloatValue, resources.displayMetrics)
            return newDipVal.roundToInt()
        }
    }
}
