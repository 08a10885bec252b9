/*
 * Tests the analytics tab against a fresh server. home() registers an account, creates PDF
 * brochures straight through the API and waits until the app lists them. event() posts visitor
 * events to the server directly, and openAnalytics() switches to the tab and waits for its view.
 * Counters are read as the text of eight TextViews, and past daily rows are put into the server's
 * private store by reflection.
 */
package com.alnoza.ebrochure.analytics

import android.preference.PreferenceManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alnoza.ebrochure.MasterHomeActivity
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.StandInServerRule
import com.alnoza.ebrochure.fanalytics.BrochureAnalyticsFragment
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.view_models.BrochureViewModel
import com.alnoza.ebrochure.waitUntil
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import standin.server.Day
import standin.server.StandInServer
import standin.server.Store
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @get:Rule val standIn = StandInServerRule()

    private fun home(vararg titles: String): Pair<MasterHomeActivity, List<String>> {
        val home = standIn.homeWithStoredLogin()
        val uid = PreferenceManager.getDefaultSharedPreferences(home).getString(MasterConstant.USER_TOKEN_TAG, null)!!
        val ids = titles.map {
            standIn.api("createBrocureWithUrl", "userId" to uid, "brochureType" to "pdf", "title" to it,
                "thumbnail" to "t.png", "brochureUrl" to standIn.server.url + "storage/$it.pdf").get("pdfId").asString
        }
        val vm = ViewModelProvider(home)[BrochureViewModel::class.java]
        waitUntil { vm.brochureLiveData.value?.data != null && home.isTimerForActivity }
        // The brochures were created after home loaded its list, so the home tab is clicked to
        // refetch, and the wait below expects exactly titles.size entries.
        home.findViewById<android.view.View>(R.id.hsHomeTvLy).performClick()
        waitUntil { vm.brochureLiveData.value?.data?.size == titles.size }
        return home to ids
    }

    private fun event(pdfId: String, event: String, vararg fields: Pair<String, String>) {
        val form = FormBody.Builder().add("pdfId", pdfId).add("event", event)
        fields.forEach { form.add(it.first, it.second) }
        OkHttpClient().newCall(Request.Builder().url(standIn.server.url + "visitor/event").post(form.build()).build()).execute().close()
    }

    private fun openAnalytics(home: MasterHomeActivity): BrochureAnalyticsFragment {
        waitUntil { home.isTimerForActivity }
        home.findViewById<android.view.View>(R.id.hsAnalyticsTvLy).performClick()
        var f: BrochureAnalyticsFragment? = null
        // f is assigned inside the condition; a non-null view means the fragment has created its
        // layout.
        waitUntil { f = home.supportFragmentManager.findFragmentByTag(BrochureAnalyticsFragment.TAG) as? BrochureAnalyticsFragment; f?.view != null }
        return f!!
    }

    private fun BrochureAnalyticsFragment.count(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * The order is share, view, lead, forward, link click, video click, callback, traceable share.
     */
    private fun BrochureAnalyticsFragment.counts() = listOf(R.id.baShareCountTv, R.id.baViewCountTv, R.id.baLeadCountTv,
        R.id.baForwardCountTv, R.id.baLinkClickCountTv, R.id.baVideoClickCountTv, R.id.baCallbackCountTv, R.id.baTrShareCountTv).map { count(it) }

    private val store get() = StandInServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(standIn.server) as Store

    @Test
    fun analyticsTabShowsTodaysCountersOfTheFirstBrochure() {
        val (home, ids) = home("Spring")
        // These events give 1 share, 2 views, 1 lead, and 1 each for forward, link, video and
        // call, while traceable share stays 0.
        listOf("view", "view", "share", "forward", "link", "video", "call").forEach { event(ids[0], it) }
        event(ids[0], "lead", "name" to "Lia", "mobile" to "5550001")
        val f = openAnalytics(home)
        waitUntil { f.count(R.id.baViewCountTv) == "2" }
        assertEquals(listOf("1", "2", "1", "1", "1", "1", "1", "0"), f.counts())
        assertEquals("eBrochure: Spring", f.requireView().findViewById<TextView>(R.id.brochureNameTv).text.toString())
    }

    @Test
    fun aServerErrorShowsItsStatusText() {
        val (home, _) = home("Spring")
        // The toast shows the HTTP status text, not the HTML body.
        standIn.answerEveryRequestWith(500, "<html>oops</html>")
        openAnalytics(home)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Internal Server Error" }
    }

    @Test
    fun switchingBrochureRefetchesItsAnalytics() {
        val (home, ids) = home("Quiet", "Busy")
        event(ids[1], "view")
        event(ids[0], "share")
        event(ids[0], "share")
        val f = openAnalytics(home)
        // The tab opens on Busy, the later brochure, so the popup lists Quiet at index 1.
        waitUntil { f.count(R.id.baViewCountTv) == "1" }
        f.requireView().findViewById<android.view.View>(R.id.editTopBarDoneBtn).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals("Quiet", popup.menu.getItem(1).title)
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(1))
        waitUntil { f.count(R.id.baShareCountTv) == "2" }
        assertEquals("0", f.count(R.id.baViewCountTv))
        assertEquals("eBrochure: Quiet", f.requireView().findViewById<TextView>(R.id.brochureNameTv).text.toString())
    }

    @Test
    fun periodsSumTheDailyRowsWithinTheirBounds() {
        val (home, ids) = home("Bare", "Full")
        event(ids[1], "view")
        event(ids[1], "view")
        val today = LocalDate.now()
        // Each entry maps days back to views, and every row adds one call. With today's two live
        // views, today shows 2/0 and yesterday 3/1. The 7-day tab sums 2+3+0+4 = 9 views and 3
        // calls, and the 30-day tab adds the 8- and 30-day rows for 24 and 5. The 31-day row of
        // 100 falls outside every period.
        mapOf(1L to 3, 7L to 4, 8L to 10, 30L to 5, 31L to 100, 2L to 0).forEach { (back, views) ->
            store.days.add(Day(ids[1], today.minusDays(back)).apply { counts["noOfViews"] = views; counts["noOfCalls"] = 1 })
        }
        val f = openAnalytics(home)
        waitUntil { f.count(R.id.baViewCountTv) == "2" }
        val tabs = f.requireView().findViewById<RecyclerView>(R.id.dateSelectionRcView)
        val views = (0..3).map { i ->
            tabs.measure(0, 0); tabs.layout(0, 0, 4000, 200)
            tabs.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<android.view.View>(R.id.dateParentLy).performClick()
            f.count(R.id.baViewCountTv) + "/" + f.count(R.id.baCallbackCountTv)
        }
        assertEquals(listOf("2/0", "3/1", "9/3", "24/5"), views)

        // a brochure without any rows: the server's empty list is an error, shown as zero counters
        f.brochureSelectionOption(f.requireView())
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(1))
        waitUntil { ShadowToast.getTextOfLatestToast() == "No Analytical Data found" }
        assertEquals(listOf("0", "0", "0", "0", "0", "0", "0", "0"), f.counts())
    }
}
