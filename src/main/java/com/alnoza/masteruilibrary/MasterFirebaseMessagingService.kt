/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. onMessageReceived
 * copies the data payload into a Bundle and takes the title and body from it, falling back to the
 * message's notification part. sendNotification then builds a notification that opens an activity
 * found by class name, with the Bundle attached as the "push" extra. On Android O and later it
 * also creates the channel, posts the notification under fixed id 3792, and sends an in-app
 * broadcast when the data carries a "tag".
 */
package com.alnoza.masteruilibrary

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alnoza.masteruilibrary.firestorage.MasterFireBaseUtility
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MasterFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * The builder and setupChannel both use this id, so the notification lands in the channel
     * created on Android O and later.
     */
    var ADMIN_CHANNEL_ID = "eBrochure_admin_channel_V2"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e("ttttttttt", ":" + remoteMessage.sentTime)
        Log.e("ttttttttt", ":" + remoteMessage.data)
        try {
            // COPY DATA INTO BUNDLE
            val bundle = Bundle()
            // Every data value is a String, so each key goes into the Bundle with putString.
            for ((key, value) in remoteMessage.data) {
                bundle.putString(key, value)
            }

            // GET PUSH PARAMETERS
            var title = bundle.getString("title")
            var msg = bundle.getString("body")
            val img_url = bundle.getString("icon")

            // PUSH NOTIFICATION IF BUNDLE HAVE TITLE
            if (title != null && msg != null) {
                // Data keys win. The notification part is read only when the data lacks the title
                // or the body, and then both title and body come from it.
                sendNotification(bundle, title, msg, img_url)
            } else {
                // OTHERWISE CHECK NOTIFICATION PART
                title = if (remoteMessage.notification != null)
                    remoteMessage.notification!!.title
                else
                    null

                msg = if (remoteMessage.notification != null)
                    remoteMessage.notification!!.body
                else
                    null

                // SEND NOTIFICATION IF BUNDLE HAVE TITLE AND MSG WITH NOTIFICATION
                if (title != null && msg != null) {
                    sendNotification(bundle, title, msg, img_url)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    // DISPLAYING NOTIFICATION MESSAGE WITH INTENT
    private fun sendNotification(data: Bundle, title: String, body: String, img_url: String?) {
        try {
            // INTENT
            val intent = Intent(this, Class.forName("com.alnoza.ebrochure.MasterHomeActivity"))
                .setAction(Intent.ACTION_VIEW)
                .putExtra("push", data)
            // If the activity is already in the task, the activities above it are closed. The
            // fixed request code 3792 with FLAG_UPDATE_CURRENT below reuses one pending intent, so
            // the newest push's extras replace the earlier ones.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // PENDING INTENT
            val pendingIntent = PendingIntent.getActivity(
                this,
                3792,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // SOUND
            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // BUILDER
            val notificationBuilder =
                NotificationCompat.Builder(this, ADMIN_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_stat_ic_notification)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(pendingIntent)

            // The expanded view shows the whole body, not just one line.
            notificationBuilder.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(body).setBigContentTitle(title)
            )

            // MANGER
            val notificationManger = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // CHECK MANAGER IS NOT NULL
            if (notificationManger != null) {
                // Channels exist only from API 26. Creating a channel whose id already exists does
                // not reset the user's settings for it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val adminChannel = setupChannel(this)
                    notificationManger.createNotificationChannel(adminChannel)
                }

                // DISPLAY PUSH NOTIFICATION
                notificationManger.notify(3792, notificationBuilder.build())

                // SEND LOCAL NOTIFICATION
                val tag = data.getString("tag")
                // The tag broadcast goes out only after a notification has been posted.
                if (tag != null) {
                    sendLocalNotification(tag)
                }
            }
        } catch (ex: ClassNotFoundException) {
            // If the host app lacks the activity class, nothing is posted or broadcast.
            ex.printStackTrace()
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        }
    }

    /**
     * The channel uses high importance, green lights and vibration.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun setupChannel(context: Context): NotificationChannel {
        val adminChannelName = context.getString(R.string.notifications_admin_channel_name)
        val adminChannelDescription =
            context.getString(R.string.notifications_admin_channel_description)
        val adminChannel =
            NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_HIGH)
        adminChannel.description = adminChannelDescription
        adminChannel.enableLights(true)
        adminChannel.lightColor = Color.GREEN
        adminChannel.enableVibration(true)

        return adminChannel
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
    }

    /**
     * Receivers registered with LocalBroadcastManager for this action inside the same app get the
     * tag as the "tag" extra.
     */
    fun sendLocalNotification(tag: String) {
        val localIntent = Intent(MasterFireBaseUtility.IMPORT_NOTIFICATION_ACTION_TAG)
            .putExtra("tag", tag)
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(localIntent)
    }
}
