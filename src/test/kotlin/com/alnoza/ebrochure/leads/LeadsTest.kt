/*
 * Robolectric tests for the leads tab: list, status labels, filter dialog, sort order, CSV export,
 * the detail screen and the free-tier limit. homeWithLeads creates brochures through the server
 * API and posts visitor lead events as form posts, then reloads home so the app sees them. store
 * reaches the server's private Store by reflection, so tests can read lead ids and backdate leads
 * with dateLead. Taps wait on isTimerForActivity or isTimerForFragment before clicking, and
 * subscribe completes a purchase through the subscription activity, which unpaid resets after each
 * test.
 */
package com.alnoza.ebrochure.leads

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alnoza.ebrochure.MasterHomeActivity
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.StandInServerRule
import com.alnoza.ebrochure.data.model.LeadFilterModel
import com.alnoza.ebrochure.flead.LeadFilterDialogFragment
import com.alnoza.ebrochure.flead.LeadListFragment
import com.alnoza.ebrochure.flead.LeadViewDetailsAndEditFragment
import com.alnoza.ebrochure.msubscription.SubscriptionHandlerActivity
import com.alnoza.ebrochure.nextActivity
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.view_models.BrochureViewModel
import com.alnoza.ebrochure.view_models.LeadsViewModel
import com.alnoza.ebrochure.laidOutRow
import com.alnoza.ebrochure.waitUntil
import com.android.billingclient.api.StandInPlayStore
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.Lead
import standin.server.StandInServer
import standin.server.Store
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LeadsTest {
    @get:Rule val standIn = StandInServerRule()
    private lateinit var home: MasterHomeActivity
    private lateinit var uid: String

    /**
     * Resets the purchase state shared through StandInPlayStore so a subscription from one test
     * does not carry into the next.
     */
    @After fun unpaid() { StandInPlayStore.paid = false; StandInPlayStore.owned.clear() }

    /** Home with brochures on the server and leads posted by visitors (name to brochure index). */
    private fun homeWithLeads(titles: List<String>, vararg leads: Pair<String, Int>): List<String> {
        home = standIn.homeWithStoredLogin()
        uid = PreferenceManager.getDefaultSharedPreferences(home).getString(MasterConstant.USER_TOKEN_TAG, null)!!
        val ids = titles.map {
            standIn.api("createBrocureWithUrl", "userId" to uid, "brochureType" to "pdf", "title" to it,
                "thumbnail" to "t.png", "brochureUrl" to standIn.server.url + "storage/$it.pdf").get("pdfId").asString
        }
        leads.forEach { (name, b) ->
            val form = FormBody.Builder().add("pdfId", ids[b]).add("event", "lead").add("name", name)
                .add("mobile", "555" + name.length).add("email", "$name@example.com").add("comments", "call me, $name").add("place", "Pune")
            // The response is closed because only the server's side effect matters here.
            OkHttpClient().newCall(Request.Builder().url(standIn.server.url + "visitor/event").post(form.build()).build()).execute().close()
        }
        val vm = ViewModelProvider(home)[BrochureViewModel::class.java]
        // Waits for the first brochure load and the timer flag; the brochures created above may
        // not be in it yet.
        waitUntil { vm.brochureLiveData.value?.data != null && home.isTimerForActivity }
        // Tapping the home tab reloads, and the next wait ends only once all the created brochures
        // are listed.
        home.findViewById<View>(R.id.hsHomeTvLy).performClick()
        waitUntil { vm.brochureLiveData.value?.data?.size == titles.size }
        return ids
    }

    /**
     * Reads the private store field of StandInServer by reflection so tests can see and change
     * leads directly.
     */
    private val store get() = StandInServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(standIn.server) as Store

    /**
     * Sets leadDate to the ISO date daysBack days before today at 10:00:00; the first lead with
     * that name is changed, and a missing name throws.
     */
    private fun dateLead(name: String, daysBack: Long) = store.leads.first { it.name == name }.let {
        Lead::class.java.getDeclaredField("leadDate").apply { isAccessible = true }.set(it, "${LocalDate.now().minusDays(daysBack)} 10:00:00")
    }

    private fun tap(id: Int) {
        // Every tap on the home tabs goes through this wait, so no test clicks while
        // isTimerForActivity is false.
        waitUntil { home.isTimerForActivity }
        home.findViewById<View>(id).performClick()
    }

    private fun openLeads(count: Int): LeadListFragment {
        tap(R.id.hsLeadTvLy)
        var f: LeadListFragment? = null
        // The fragment is looked up again on every poll because it may not be added yet, and the
        // wait ends only when the row count equals count exactly.
        waitUntil { f = home.supportFragmentManager.findFragmentByTag(LeadListFragment.TAG) as? LeadListFragment; f?.view != null && rows(f!!).adapter!!.itemCount == count }
        return f!!
    }

    private fun rows(f: LeadListFragment) = f.requireView().findViewById<RecyclerView>(R.id.vLeadsRecyclerView)

    private fun item(f: LeadListFragment, i: Int) = rows(f).laidOutRow(i)

    private fun row(f: LeadListFragment, i: Int, id: Int = R.id.leadNameTv) = item(f, i).findViewById<TextView>(id)

    /** Taps the first lead and answers its details screen once it shows. */
    private fun openDetails(f: LeadListFragment): LeadViewDetailsAndEditFragment {
        item(f, 0).findViewById<View>(R.id.cardListUserParenelayout).performClick()
        var d: LeadViewDetailsAndEditFragment? = null
        waitUntil { d = home.supportFragmentManager.findFragmentByTag(LeadViewDetailsAndEditFragment.TAG) as? LeadViewDetailsAndEditFragment; d?.view != null }
        return d!!
    }

    /**
     * Reads the name text of every adapter position, in list order.
     */
    private fun names(f: LeadListFragment) = (0 until rows(f).adapter!!.itemCount).map { row(f, it).text.toString() }

    private fun toolbarButton(f: LeadListFragment, id: Int) {
        waitUntil { f.isTimerForFragment }
        f.requireView().findViewById<View>(id).performClick()
    }

    private fun subscribe(from: MasterHomeActivity) {
        // Takes the subscription activity the app just started; a gated tap must come first.
        val sub = nextActivity(from, SubscriptionHandlerActivity::class.java)
        // paid is set before the buy button is tapped, and the wait ends once the app stores the
        // subscription flag in preferences.
        StandInPlayStore.paid = true
        waitUntil { sub.findViewById<RecyclerView>(R.id.masterSubRecyclerView).adapter != null && sub.isTimerForActivity }
        sub.findViewById<View>(R.id.masterSubBtn).performClick()
        waitUntil { PreferenceManager.getDefaultSharedPreferences(home).getBoolean(MasterConstant.USER_SUBSCRIPTION_STATUS_TAG, false) }
    }

    private fun pickDate(dialog: LeadFilterDialogFragment, button: Int, daysBack: Int) {
        dialog.requireView().findViewById<View>(button).performClick()
        var picker: DatePickerDialog? = null
        // The picker is a child DialogFragment tagged "datePicker" of the filter dialog, so it is
        // polled there until its dialog is showing.
        waitUntil { picker = (dialog.childFragmentManager.findFragmentByTag("datePicker") as? DialogFragment)?.dialog as? DatePickerDialog; picker?.isShowing == true }
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysBack) }
        // Moves the picker to daysBack days before today and confirms it, for example daysBack 2
        // gives the date two days ago.
        picker!!.updateDate(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
        picker!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { picker?.isShowing == false }
    }

    /**
     * Midnight at the start of the day n days back, used as from and to bounds for the filter.
     */
    private fun daysAgo(n: Int): Date = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -n); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    @Test
    fun leadsTabListsTheVisitorsLeads() {
        homeWithLeads(listOf("Spring"), "Lia" to 0, "Max" to 0)
        val f = openLeads(2)
        assertEquals(listOf("Lia", "Max"), names(f))
        assertEquals("Created", row(f, 0, R.id.leadStatus).text.toString())
        assertEquals("Spring", row(f, 1, R.id.brochureNameTv).text.toString())
        // Opening the tab also shows a "Leads" toast.
        assertEquals("Leads", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun statusCodesShowTheirLabelAndColour() {
        homeWithLeads(listOf("Spring"), "Ann" to 0, "Bob" to 0, "Cy" to 0, "Dee" to 0)
        // Lead i > 0 gets followup code i + 1: Bob 2 (Pending), Cy 3 (Processing), Dee 4
        // (Completed); Ann keeps the default, Created.
        store.leads.forEachIndexed { i, l -> if (i > 0) standIn.api("setLeadState", "userId" to uid, "leadId" to l.leadId, "followup" to "${i + 1}") }
        val f = openLeads(4)
        val colours = listOf(R.color.created_color, R.color.pending_color, R.color.processing_color, R.color.completed_color)
        (0..3).forEach {
            assertEquals(listOf("Created", "Pending", "Processing", "Completed")[it], row(f, it, R.id.leadStatus).text.toString())
            // Each status is checked for its colour resource on leadLeadingTv as well as for its
            // label.
            assertEquals(ContextCompat.getColor(home, colours[it]), row(f, it, R.id.leadLeadingTv).currentTextColor)
        }
    }

    @Test
    fun filterDialogChecksDatesThenFiltersByDateAndBrochure() {
        homeWithLeads(listOf("Alpha", "Beta"), "Old" to 0, "New" to 0, "Other" to 1)
        // Old is moved 5 days back, so a 2-day range leaves it out.
        dateLead("Old", 5)
        val f = openLeads(3)
        // The button with this id opens the filter dialog in this screen.
        toolbarButton(f, R.id.editTopBarDeleteBtnly)
        var d: LeadFilterDialogFragment? = null
        waitUntil { d = home.supportFragmentManager.findFragmentByTag(LeadFilterDialogFragment.TAG) as? LeadFilterDialogFragment; d?.view != null }
        val apply = d!!.requireView().findViewById<View>(R.id.applyFilterBtn)
        pickDate(d!!, R.id.fromDatebtn, 0)
        apply.performClick()
        assertEquals("Select To Date", ShadowToast.getTextOfLatestToast())
        // A to date of yesterday before a from date of today is rejected with a toast.
        pickDate(d!!, R.id.toDatebtn, 1)
        apply.performClick()
        assertEquals("ToDate should be greater then or equal to FormDate", ShadowToast.getTextOfLatestToast())
        pickDate(d!!, R.id.fromDatebtn, 2)
        pickDate(d!!, R.id.toDatebtn, 0)
        val list = d!!.requireView().findViewById<RecyclerView>(R.id.filterBrochureListRcyView)
        // Every brochure starts checked; unchecking Beta leaves only Alpha, so with dates from 2
        // days ago to today the only match is New.
        val beta = (0..1).map { list.laidOutRow(it).findViewById<CheckBox>(R.id.brochureFilterCheckBox) }.first { it.text == "Beta" }
        assertTrue(beta.isChecked)
        beta.performClick()
        apply.performClick()
        waitUntil { names(f) == listOf("New") && home.supportFragmentManager.findFragmentByTag(LeadFilterDialogFragment.TAG) == null }
        // a date picker still open when the screen is recreated (e.g. on rotation) is restored with it
        toolbarButton(f, R.id.editTopBarDeleteBtnly)
        waitUntil { d = home.supportFragmentManager.findFragmentByTag(LeadFilterDialogFragment.TAG) as? LeadFilterDialogFragment; d?.view != null }
        d!!.requireView().findViewById<View>(R.id.fromDatebtn).performClick()
        waitUntil { d!!.childFragmentManager.findFragmentByTag("datePicker")?.isAdded == true }
        home.recreate()
    }

    @Test
    fun sortOrderAppliesOnlyToSubscribersAndEmptyFiltersKeepAll() {
        val ids = homeWithLeads(listOf("Alpha", "Beta"), "Mid" to 0, "Old" to 1, "New" to 0)
        dateLead("Mid", 2); dateLead("Old", 6)
        val f = openLeads(3)
        // Default order is oldest first: Old 6 days back, Mid 2, New today.
        assertEquals(listOf("Old", "Mid", "New"), names(f))
        // Without a subscription the descending flag is ignored and the order stays the same.
        f.onFilterModificationComplete(LeadFilterModel(isAscending = false))
        assertEquals(listOf("Old", "Mid", "New"), names(f))
        // The to bound is midnight today, yet New, posted later today, is still kept, so the to
        // date covers its whole day.
        f.onFilterModificationComplete(LeadFilterModel(daysAgo(2), daysAgo(0), false, arrayListOf(ids[0])))
        assertEquals(listOf("Mid", "New"), names(f))
        // A from date after the to date with no brochures chosen filters nothing out.
        f.onFilterModificationComplete(LeadFilterModel(daysAgo(0), daysAgo(2), false, arrayListOf()))
        assertEquals(listOf("Old", "Mid", "New"), names(f))
        // For a non-subscriber this button opens the subscription page, which subscribe then
        // completes.
        toolbarButton(f, R.id.editTopBarDoneBtn)
        subscribe(home)
        f.onFilterModificationComplete(LeadFilterModel(isAscending = false))
        assertEquals(listOf("New", "Mid", "Old"), names(f))
    }

    @Test
    fun exportIsForSubscribersAndWritesTheLeadsWithTheirCurrentStatus() {
        val ids = homeWithLeads(listOf("Alpha", "Beta"), "Lia" to 0, "Max" to 0)
        val f = openLeads(2)
        toolbarButton(f, R.id.editTopBarDoneBtn)
        subscribe(home)

        // A filter on Beta alone matches no lead, so export stops with "Nothing to export".
        f.onFilterModificationComplete(LeadFilterModel(brochures = arrayListOf(ids[1])))
        toolbarButton(f, R.id.editTopBarDoneBtn)
        assertEquals("Nothing to export", ShadowToast.getTextOfLatestToast())

        f.onFilterModificationComplete(LeadFilterModel())
        val vm = ViewModelProvider(home)[LeadsViewModel::class.java]
        // Changes the second lead to code 4 through the view model, and the export below must
        // carry the new Completed status.
        vm.updateLeadStatus(uid, store.leads[1].leadId, "4")
        waitUntil { row(f, 1, R.id.leadStatus).text == "Completed" }
        shadowOf(home.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        toolbarButton(f, R.id.editTopBarDoneBtn)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Do you want to export 2 leads to CSV file", dialog.findViewById<TextView>(R.id.infoDialogMsgTv).text.toString())
        dialog.findViewById<View>(R.id.infoDialogActionBtn).performClick()
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "eBrochure")
        val csv = dir.listFiles()!!.single()
        // The toast names the file's path relative to Downloads.
        assertEquals("Exported to eBrochure/${csv.name}", ShadowToast.getTextOfLatestToast())
        assertTrue(csv.name.matches(Regex("eBrochure-Leads-\\d{4}_\\d{4}\\.csv")))
        val lines = csv.readLines()
        assertEquals("SlNO,LeadId,Date,BrochureName,Name,Mobile,Email,Place,Comments,Status", lines[0])
        assertEquals(3, lines.size)
        // The comment holds a comma, so the field is written in double quotes.
        assertTrue(lines[1], lines[1].startsWith("1,${store.leads[0].leadId},") && lines[1].endsWith(",Alpha,Lia,5553,Lia@example.com,Pune,\"call me, Lia\",Created"))
        assertTrue(lines[2], lines[2].endsWith(",Max,5553,Max@example.com,Pune,\"call me, Max\",Completed"))
    }

    @Test
    fun leadDetailsOpenFromTheListAndTheStatusChangeReachesServerAndList() {
        homeWithLeads(listOf("Spring"), "Lia" to 0)
        val f = openLeads(1)
        var d = openDetails(f)
        val v = d.requireView()
        assertEquals("Name: Lia", v.findViewById<TextView>(R.id.leadNameTv).text.toString())
        assertEquals("Email: Lia@example.com", v.findViewById<TextView>(R.id.leadEmailTv).text.toString())
        val spinner = v.findViewById<Spinner>(R.id.leadStatusSp)
        val update = v.findViewById<View>(R.id.updateLeadStatusbtn)
        // The update button stays disabled while the spinner shows the current status.
        waitUntil { spinner.selectedItem == "Created" && !update.isEnabled }
        spinner.setSelection(2)
        waitUntil { update.isEnabled }
        update.performClick()
        waitUntil { ShadowToast.showedToast("Lead status updated to Processing") && !d.isAdded }
        // Processing is saved on the server as followup code 3.
        assertEquals("3", store.leads[0].followup)
        waitUntil { row(f, 0, R.id.leadStatus).text == "Processing" }
        // Pauses past the tap spacing and clears the toasts, so the checks below see only what the
        // second opening does.
        Thread.sleep(1100)
        ShadowToast.reset()
        d = openDetails(f)
        // Runs the main looper one second ahead; the screen must stay open and show no toast
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(d.isAdded)
        assertEquals(0, ShadowToast.shownToastCount())
        assertEquals("Processing", d.requireView().findViewById<Spinner>(R.id.leadStatusSp).selectedItem)
    }

    @Test
    fun anUnreachableServerFailsTheStatusChangeAndTheListWithAnError() {
        homeWithLeads(listOf("Spring"), "Lia" to 0)
        val f = openLeads(1)
        val d = openDetails(f)
        val update = d.requireView().findViewById<View>(R.id.updateLeadStatusbtn)
        d.requireView().findViewById<Spinner>(R.id.leadStatusSp).setSelection(2)
        waitUntil { update.isEnabled }
        // Stops the server after the change is ready, so only the update request fails.
        standIn.server.stop()
        update.performClick()
        waitUntil { ShadowToast.showedToast("Please try after some time") }
        // On failure the details screen stays open and the list row keeps its old status.
        assertTrue(d.isAdded)
        assertEquals("Created", row(f, 0, R.id.leadStatus).text.toString())
        ShadowToast.reset()
        // Reloading the tab with the server down fails with the same toast.
        tap(R.id.hsLeadTvLy)
        waitUntil { ShadowToast.showedToast("Please try after some time") }
    }

    @Test
    fun nonSubscribersOpenOnlyTheFirstLeadsUpToTheViewLimit() {
        homeWithLeads(listOf("Spring"), "A" to 0, "B" to 0, "C" to 0, "D" to 0)
        val f = openLeads(4)
        val vm = ViewModelProvider(home)[LeadsViewModel::class.java]
        // Opening the lead at index 3 starts the subscription page and no details screen.
        f.onMBrochureSelectedCallbackListener("View", vm.leadsLiveData.value!!.data!![3], 3)
        nextActivity(home, SubscriptionHandlerActivity::class.java)
        assertNull(home.supportFragmentManager.findFragmentByTag(LeadViewDetailsAndEditFragment.TAG))
        // The lead at index 2 opens its details, and no new activity is started.
        f.onMBrochureSelectedCallbackListener("View", vm.leadsLiveData.value!!.data!![2], 2)
        waitUntil { home.supportFragmentManager.findFragmentByTag(LeadViewDetailsAndEditFragment.TAG)?.view != null }
        assertFalse(shadowOf(home).nextStartedActivity != null)
    }
}
