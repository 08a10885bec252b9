/*
 * Robolectric tests of the notifications tab. homeWithEvents logs in, creates one PDF brochure
 * titled Spring through the API, and posts each visitor event for it to visitor/event with OkHttp.
 * openNotifications then opens the tab and waits until the list holds an expected number of rows,
 * and details waits for the detail fragment that opens when a row is clicked. home is lateinit, so
 * every test calls homeWithEvents first.
 */
package com.alnoza.ebrochure.notifications

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alnoza.ebrochure.MasterHomeActivity
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.StandInServerRule
import com.alnoza.ebrochure.fnotification.NotificationViewAndEditFragment
import com.alnoza.ebrochure.fnotification.NotificationsFragment
import com.alnoza.ebrochure.msubscription.SubscriptionHandlerActivity
import com.alnoza.ebrochure.nextActivity
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.laidOutRow
import com.alnoza.ebrochure.waitUntil
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    @get:Rule val standIn = StandInServerRule()
    private lateinit var home: MasterHomeActivity

    /**
     * Each event list is laid out as event, name, mobile, sname, smobile, and trailing fields may
     * be left out. listOf("forward", "Fay") has size 2, so only name=Fay is added. listOf("share",
     * "", "", "Sam", "333") adds all four fields, with empty name and mobile.
     */
    private fun homeWithEvents(vararg events: List<String>) {
        home = standIn.homeWithStoredLogin()
        val uid = PreferenceManager.getDefaultSharedPreferences(home).getString(MasterConstant.USER_TOKEN_TAG, null)!!
        val pdfId = standIn.api("createBrocureWithUrl", "userId" to uid, "brochureType" to "pdf", "title" to "Spring",
            "thumbnail" to "t.png", "brochureUrl" to standIn.server.url + "storage/s.pdf").get("pdfId").asString
        events.forEach { e ->
            val form = FormBody.Builder().add("pdfId", pdfId).add("event", e[0])
            listOf("name", "mobile", "sname", "smobile").forEachIndexed { i, k -> if (e.size > i + 1) form.add(k, e[i + 1]) }
            // execute blocks until the reply arrives, so every event is stored before the tab is
            // opened; close releases the response.
            OkHttpClient().newCall(Request.Builder().url(standIn.server.url + "visitor/event").post(form.build()).build()).execute().close()
        }
    }

    private fun openNotifications(count: Int): NotificationsFragment {
        // In these tests, each click on a home tab is made only after home.isTimerForActivity is
        // true.
        waitUntil { home.isTimerForActivity }
        home.findViewById<View>(R.id.hsNotificationTv).performClick()
        var f: NotificationsFragment? = null
        // The fragment is looked up again on every poll because it may be added after the click.
        // The wait also requires the exact row count, so a list that is still loading is not
        // accepted.
        waitUntil { f = home.supportFragmentManager.findFragmentByTag(NotificationsFragment.TAG) as? NotificationsFragment; f?.view != null && list(f!!).adapter!!.itemCount == count }
        return f!!
    }

    private fun list(f: NotificationsFragment) = f.requireView().findViewById<RecyclerView>(R.id.vNotificationRecyclerView)

    private fun row(f: NotificationsFragment, i: Int) = list(f).laidOutRow(i)

    private fun details(): View {
        var d: NotificationViewAndEditFragment? = null
        waitUntil { d = home.supportFragmentManager.findFragmentByTag(NotificationViewAndEditFragment.TAG) as? NotificationViewAndEditFragment; d?.view != null }
        return d!!.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun notificationsTabListsViewsAndShares() {
        // Rows are expected newest first. The events are posted as view, share, forward and shown
        // as forward, share, view. Share and forward rows get S with the shared colour; a view row
        // gets V with the viewed colour.
        homeWithEvents(listOf("view", "Vic", "111"), listOf("share", "", "", "Sam", "333"), listOf("forward", "Fay"))
        val f = openNotifications(3)
        assertEquals("Notifications", ShadowToast.getTextOfLatestToast())
        val rows = (0..2).map { row(f, it) }
        assertEquals(listOf("S", "S", "V"), rows.map { it.text(R.id.notifyLeadingTv) })
        // The share event has an empty name, so its row reads "A visitor".
        assertEquals(listOf("Fay forwarded your brochure Spring", "A visitor shared your brochure Spring", "Vic opened your brochure Spring"),
            rows.map { it.text(R.id.brochureNameTv) })
        assertEquals(listOf(R.color.shared_color, R.color.shared_color, R.color.viewed_color).map { ContextCompat.getColor(home, it) },
            rows.map { (it.findViewById<TextView>(R.id.notifyLeadingTv).background as ColorDrawable).color })
    }

    /**
     * Tries two failures in turn on the same home: a stopped server, then a 200 reply whose body
     * is HTML.
     */
    @Test
    fun anUnreachableServerOrAReplyThatIsNotJsonShowsAnError() {
        homeWithEvents()
        for (failure in listOf({ standIn.server.stop() }, { standIn.answerEveryRequestWith(200, "<html>down for maintenance</html>") })) {
            failure()
            // Resetting toasts before each round stops the wait from passing on the toast left by
            // the previous round.
            ShadowToast.reset()
            waitUntil { home.isTimerForActivity }
            home.findViewById<View>(R.id.hsNotificationTv).performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() == "Please try after some time" }
        }
    }

    @Test
    fun notificationDetailsShowViewerAndReceiverAndDialOrWhatsAppThem() {
        // One view event that carries both the viewer (Vic, 111) and the receiver (Sue, 222).
        homeWithEvents(listOf("view", "Vic", "111", "Sue", "222"))
        val f = openNotifications(1)
        row(f, 0).findViewById<View>(R.id.cardListParenelayout).performClick()
        val v = details()
        assertEquals("Brochure: Spring", v.text(R.id.brochureNameTv))
        assertEquals("Message: Vic opened your brochure Spring", v.text(R.id.notifyTitleTv))
        // The parties' text keeps the " \n " separators after the name and after the number.
        assertEquals("Viewed By : Vic \n 111 \n ", v.text(R.id.notifySenderTv))
        assertEquals("Received By : Sue \n 222 \n ", v.text(R.id.notifyReceiverTv))

        v.findViewById<View>(R.id.senderCallBtn).performClick()
        shadowOf(home).nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals(Uri.parse("tel:111"), it.data) }
        v.findViewById<View>(R.id.receiverCallBtn).performClick()
        assertEquals(Uri.parse("tel:222"), shadowOf(home).nextStartedActivity.data)

        v.findViewById<View>(R.id.receiverWhatsAppBtn).performClick()
        // No activity resolves the WhatsApp intent yet, so nothing starts and a toast is shown
        // instead.
        assertNull(shadowOf(home).nextStartedActivity)
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast())
        val whatsApp = ComponentName("com.whatsapp", "com.whatsapp.Conversation")
        shadowOf(home.packageManager).addActivityIfNotPresent(whatsApp)
        // Registers an activity in the com.whatsapp package that accepts https VIEW intents, so
        // the next WhatsApp click resolves.
        shadowOf(home.packageManager).addIntentFilterForActivity(whatsApp, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https"); addCategory(Intent.CATEGORY_DEFAULT) })
        v.findViewById<View>(R.id.senderWhatsAppBtn).performClick()
        shadowOf(home).nextStartedActivity.let {
            assertEquals("com.whatsapp", it.`package`)
            // The sender button targets the com.whatsapp package with the sender's number, 111,
            // and an empty text parameter.
            assertEquals("https://api.whatsapp.com/send?phone=111&text=", it.dataString)
        }
    }

    @Test
    fun nonSubscribersOpenOnlyUpToTheLimitAndMissingPartiesHideTheirActions() {
        // Posted as views A, B, C and then a share with only smobile. Newest first, row 0 is the
        // share and row 3 is A's view.
        homeWithEvents(listOf("view", "A", "1"), listOf("view", "B", "2"), listOf("view", "C", "3"), listOf("share", "", "", "", "444"))
        val f = openNotifications(4)
        row(f, 3).findViewById<View>(R.id.cardListParenelayout).performClick()
        // For this unsubscribed account, the row-3 click opens the subscription page and no detail
        // fragment.
        nextActivity(home, SubscriptionHandlerActivity::class.java)
        assertNull(home.supportFragmentManager.findFragmentByTag(NotificationViewAndEditFragment.TAG))
        // Real time of 1.1 s passes between the two row clicks; the second click is expected to
        // open details.
        Thread.sleep(1100)
        row(f, 0).findViewById<View>(R.id.cardListParenelayout).performClick()
        val v = details()
        // The share has no viewer, so the label stays empty and the sender's actions are hidden
        // while the receiver's remain.
        assertEquals("Viewed By : ", v.text(R.id.notifySenderTv))
        assertEquals(View.GONE, v.findViewById<View>(R.id.senderParentActionLy).visibility)
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.receiverParentActionLy).visibility)
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.receiverActionLy).visibility)
    }
}
