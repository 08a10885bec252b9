/*
 * Robolectric tests of the push path. One test checks that Home, after a stored login, reports the
 * Firebase instance token and id to the StandInServerRule server and keeps the id in default
 * shared preferences. The others feed data bundles straight into
 * MasterFirebaseMessagingService.onMessageReceived through receive, then inspect what the shadow
 * NotificationManager records. Each notification check uses single(), so the tests expect at most
 * one visible notification at a time, even after several pushes.
 */
package com.alnoza.ebrochure.background

import android.app.NotificationManager
import android.os.Bundle
import android.preference.PreferenceManager
import com.alnoza.ebrochure.MasterHomeActivity
import com.alnoza.ebrochure.StandInServerRule
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.waitUntil
import com.alnoza.masteruilibrary.MasterFirebaseMessagingService
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import standin.server.Store

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule val standIn = StandInServerRule()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Re-read on every access, so each use sees the notifications posted up to that point rather
     * than a snapshot.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun receive(vararg pairs: Pair<String, String>) {
        // Each call builds and creates a fresh service instance, so no state carries over between
        // messages through the service object itself.
        val service = Robolectric.buildService(MasterFirebaseMessagingService::class.java).create().get()
        // Every pair becomes a string extra of the RemoteMessage bundle; keys starting with
        // "gcm.n." put values in the bundle's notification block rather than its plain data.
        service.onMessageReceived(RemoteMessage(Bundle().apply { pairs.forEach { putString(it.first, it.second) } }))
    }

    @Test
    fun homeSendsTheDeviceTokenToTheServer() {
        val home = standIn.homeWithStoredLogin()
        val uid = PreferenceManager.getDefaultSharedPreferences(home).getString(MasterConstant.USER_TOKEN_TAG, null)!!
        // The server's store field is private, so it is read by reflection; this depends on the
        // field keeping the name "store" and the type Store.
        val store = StandInServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(standIn.server) as Store
        val account = store.accounts.getValue(uid)
        // The token reaches the server asynchronously, so the test polls until the account's
        // fcmToken is filled.
        waitUntil { account.fcmToken.isNotEmpty() }
        val iid = FirebaseInstanceId.getInstance().instanceId
        // instanceId is a Task, so its result is read only after polling shows it complete.
        waitUntil { iid.isComplete }
        assertEquals(iid.result!!.token, account.fcmToken)
        assertEquals(iid.result!!.id, account.deviceId)
        assertEquals(account.deviceId, PreferenceManager.getDefaultSharedPreferences(home).getString(MasterConstant.LOGGED_FCM_DEVICE_ID_TAG, null))
    }

    @Test
    fun pushMessagePostsOnTheAdminChannelAndItsTapOpensHome() {
        receive("title" to "New lead", "body" to "Lia left her details", "tag" to "lead")
        val n = notifications.single()
        assertEquals("eBrochure_admin_channel_V2", n.channelId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, app.getSystemService(NotificationManager::class.java).getNotificationChannel(n.channelId).importance)
        assertEquals("New lead", shadowOf(n).contentTitle)
        assertEquals("Lia left her details", shadowOf(n).contentText)
        // Sending the content intent acts as the tap; the activity it starts is then read from the
        // application's shadow.
        n.contentIntent.send()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(MasterHomeActivity::class.java.name, tap.component!!.className)
        assertEquals("lead", tap.getBundleExtra("push")!!.getString("tag"))
        // a later push, before the first is tapped, opens with its own data
        receive("title" to "New view", "body" to "Vic opened Spring", "tag" to "view")
        receive("title" to "New share", "body" to "Sam shared Spring", "tag" to "share")
        // single() after two more pushes shows the newer notification replaced the older one
        // rather than stacking beside it.
        notifications.single().contentIntent.send()
        assertEquals("share", shadowOf(app).nextStartedActivity.getBundleExtra("push")!!.getString("tag"))
    }

    @Test
    fun titleAndBodyComeFromDataFirstThenTheNotificationBlock() {
        // Data carries a title but no body, and the posted title is the block's "Shared", so
        // incomplete data gives way to the notification block.
        receive("title" to "Only a title", "gcm.n.e" to "1", "gcm.n.title" to "Shared", "gcm.n.body" to "Sam shared Spring")
        assertEquals("Shared", shadowOf(notifications.single()).contentTitle)
        receive("title" to "Data", "body" to "wins", "gcm.n.e" to "1", "gcm.n.title" to "Block", "gcm.n.body" to "loses")
        assertEquals("Data", shadowOf(notifications.single()).contentTitle)
        // Clearing first makes the next emptiness check look only at the push that follows.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        receive("body" to "no title anywhere")
        assertTrue(notifications.isEmpty())
    }
}
