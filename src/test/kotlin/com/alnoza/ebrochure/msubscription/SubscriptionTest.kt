/*
 * Robolectric tests that drive the subscription flow from the home screen. The home activity
 * starts the subscription page, and openedPage builds that page from the started intent and waits
 * for its plan list to fill. Each test then clicks the buy button and checks three records: the
 * local flag in default shared preferences, the server's getSubscriptionstatus reply, and
 * StandInPlayStore.owned. StandInPlayStore.paid and owned are static and shared by all tests, so
 * resetStore clears them after every test. openedPage has to be called right after the action that
 * starts the page, because it takes the next started activity from the home shadow.
 */
package com.alnoza.ebrochure.msubscription

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnoza.ebrochure.MasterHomeActivity
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.StandInServerRule
import com.alnoza.ebrochure.fbrochure.BrochureListFragment
import com.alnoza.ebrochure.fsettings.UserSettingsFragment
import com.alnoza.ebrochure.subscribe
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.laidOutRow
import com.alnoza.ebrochure.waitUntil
import com.android.billingclient.api.StandInPlayStore
import com.daimajia.slider.library.SliderLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    /**
     * The rule supplies the server, a logged-in home through homeWithStoredLogin, and api, which
     * calls server endpoints directly, bypassing the app.
     */
    @get:Rule val standIn = StandInServerRule()

    /**
     * Runs after every test, whether it passed or failed. Without it, the yearly product bought in
     * paidPurchaseIsVerified… would stay in owned, and a later purchase would be reported as
     * already owned.
     */
    @After fun resetStore() {
        StandInPlayStore.paid = false
        StandInPlayStore.owned.clear()
    }

    /**
     * Reads the flag the app stores locally; a missing key counts as unsubscribed.
     */
    private fun subscribed(home: Activity) =
        PreferenceManager.getDefaultSharedPreferences(home).getBoolean(MasterConstant.USER_SUBSCRIPTION_STATUS_TAG, false)

    /**
     * Queries the server with the stored user token as userId, so it checks what the server
     * recorded and does not depend on local preferences.
     */
    private fun serverSaysActive(home: Activity) = standIn.api("getSubscriptionstatus", "userId" to
        PreferenceManager.getDefaultSharedPreferences(home).getString(MasterConstant.USER_TOKEN_TAG, "")!!).get("activeSubscription").asBoolean

    /** The subscription page the home screen started, with its plans loaded from the server and the store. */
    private fun openedPage(home: MasterHomeActivity): Pair<Intent, ActivityController<SubscriptionHandlerActivity>> {
        // nextStartedActivity removes the intent from the queue, so calling it again returns a
        // later intent or null.
        val request = shadowOf(home).nextStartedActivity!!
        assertEquals(SubscriptionHandlerActivity::class.java.name, request.component!!.className)
        // Passing the started intent keeps its extras; setup runs the page through create, start
        // and resume.
        val page = Robolectric.buildActivity(SubscriptionHandlerActivity::class.java, request).setup()
        // Plans load asynchronously. A null adapter counts as zero rows, so the wait lasts until
        // the adapter exists and holds at least one plan.
        waitUntil { (rows(page.get()).adapter?.itemCount ?: 0) > 0 }
        return request to page
    }

    private fun rows(page: Activity) = page.findViewById<RecyclerView>(R.id.masterSubRecyclerView)

    private fun rowText(page: Activity, row: Int, id: Int) = rows(page).laidOutRow(row).findViewById<TextView>(id).text.toString()

    /**
     * The alert comes from an asynchronous billing result, so the test waits for it before reading
     * its message.
     */
    private fun alertAfterDelay(): String {
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
    }

    /**
     * Reaches the page through the settings tab, not displaySubscriptionPage. Titles and
     * descriptions come from the server and prices from the store, and rows keep the server's
     * order: monthly is row 0, yearly row 1.
     */
    @Test
    fun plansFromSettingsShowTheServersPlansWithTheStorePrices() {
        val home = standIn.homeWithStoredLogin()
        home.findViewById<View>(R.id.hsSettingTv).performClick()
        // The subscription tab is inside the settings fragment's view, so the test waits for that
        // view to exist before clicking.
        waitUntil { home.supportFragmentManager.fragments.any { it is UserSettingsFragment && it.view != null } }
        home.findViewById<View>(R.id.subscriptionTab).performClick()
        val page = openedPage(home).second.get()
        assertEquals(2, rows(page).adapter!!.itemCount)
        assertEquals("Monthly Premium", rowText(page, 0, R.id.subScripItemViewTitleTv))
        assertEquals("$2.99", rowText(page, 0, R.id.subScripItemViewPriceTv))
        assertEquals("Unlimited brochures, leads and shares", rowText(page, 0, R.id.subScripItemViewSubTitleTv))
        assertEquals("Lead form, password and advanced settings", rowText(page, 0, R.id.subScripItemViewSubPriceTv))
        assertEquals("Yearly Premium", rowText(page, 1, R.id.subScripItemViewTitleTv))
        assertEquals("$29.99", rowText(page, 1, R.id.subScripItemViewPriceTv))
        val slider = page.findViewById<SliderLayout>(R.id.subscriptionSlider)
        assertEquals(standIn.server.url + "storage/media/slider-1.png", slider.currentSlider.url)
        // false moves the slider to the next image without animation, so the second URL can be
        // checked straight away.
        slider.moveNextPosition(false)
        assertEquals(standIn.server.url + "storage/media/slider-2.png", slider.currentSlider.url)
        assertEquals("Premium Account", page.findViewById<TextView>(R.id.editTopBarTitleTv).text.toString())
        assertTrue(page.findViewById<View>(R.id.masterSubBtn).isEnabled)
    }

    @Test
    fun plansUnreachableLeavesThePageEmptyWithAMessage() {
        val home = standIn.homeWithStoredLogin()
        // The server stops after login, so only the plan request fails.
        standIn.server.stop()
        home.displaySubscriptionPage()
        // Built directly because openedPage would wait for plan rows that never arrive.
        val page = Robolectric.buildActivity(SubscriptionHandlerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Please try after some time" }
        // The adapter is never set when the fetch fails. Clicking buy with no plans must not
        // subscribe the account.
        assertNull(rows(page).adapter)
        page.findViewById<View>(R.id.masterSubBtn).performClick()
        assertFalse(subscribed(home))
    }

    /**
     * paid is false here, so the store reports a user cancel. The page stays open, and nothing is
     * recorded locally, on the server or in the store.
     */
    @Test
    fun buyingWithoutPayingIsCancelledAndTheAccountStaysUnsubscribed() {
        val home = standIn.homeWithStoredLogin()
        home.displaySubscriptionPage()
        val page = openedPage(home).second.get()
        page.findViewById<View>(R.id.masterSubBtn).performClick()
        assertEquals("Error: User Canceled", alertAfterDelay())
        assertFalse(page.isFinishing)
        assertFalse(subscribed(home))
        assertFalse(serverSaysActive(home))
        assertTrue(StandInPlayStore.owned.isEmpty())
    }

    @Test
    fun paidPurchaseIsVerifiedThenReturnsToHomeAndTheStoreKeepsItOwned() {
        val home = standIn.homeWithStoredLogin()
        home.displaySubscriptionPage()
        val (request, controller) = openedPage(home)
        val page = controller.get()
        // Besides checking the title, this call runs laidOutRow on row 1, so
        // findViewHolderForAdapterPosition can return its holder instead of null.
        assertEquals("Yearly Premium", rowText(page, 1, R.id.subScripItemViewTitleTv))
        rows(page).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Set after the row is chosen and before the buy click, so this one purchase completes.
        StandInPlayStore.paid = true
        page.findViewById<View>(R.id.masterSubBtn).performClick()
        waitUntil { page.isFinishing }
        assertEquals("Thank you for Subscription", ShadowToast.getTextOfLatestToast())
        assertTrue(subscribed(home))
        assertTrue(serverSaysActive(home))
        assertEquals(setOf("ebrochure_yearly"), StandInPlayStore.owned)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("refreshBrochureList", shadowOf(page).resultIntent.getStringExtra("refreshBrochureList"))
        // Delivers the page's result to home as onActivityResult would, then destroys the first
        // page before the second attempt.
        shadowOf(home).receiveResult(request, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        controller.pause().stop().destroy()

        home.displaySubscriptionPage()
        val again = openedPage(home).second.get()
        // The result is unused; the call exists so that row 1 is laid out before its view holder
        // is looked up.
        rowText(again, 1, R.id.subScripItemViewTitleTv)
        rows(again).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        again.findViewById<View>(R.id.masterSubBtn).performClick()
        // owned still holds ebrochure_yearly, so a second purchase of the same plan fails with
        // this exact message.
        assertEquals("Error: User ITEM ALREADY_OWNED : 7", alertAfterDelay())
    }

    /**
     * Three brochures are created through the API before the list opens. While unsubscribed,
     * creating a PDF brochure opens the subscription page; after subscribe(home), the same action
     * opens a file chooser. The paid check shows the account was subscribed without a store
     * purchase.
     */
    @Test
    fun gatesOpenOnlyAfterAVerifiedPurchase() {
        val home = standIn.homeWithStoredLogin()
        val userId = PreferenceManager.getDefaultSharedPreferences(home).getString(MasterConstant.USER_TOKEN_TAG, "")!!
        repeat(3) {
            standIn.api("createBrocureWithUrl", "userId" to userId, "title" to "B$it", "brochureType" to "pdf",
                "brochureUrl" to standIn.server.url + "storage/b$it.pdf", "thumbnail" to standIn.server.url + "storage/b$it.png")
        }
        home.findViewById<View>(R.id.hsHomeTvLy).performClick()
        val list = { home.supportFragmentManager.fragments.filterIsInstance<BrochureListFragment>().first() }
        // Waits for exactly three rows, so the gate is tested with all three brochures present.
        waitUntil { (list().view?.findViewById<RecyclerView>(R.id.vBrochureListRecyclerView)?.adapter?.itemCount ?: 0) == 3 }
        fun createPdf() {
            list().requireView().findViewById<View>(R.id.createBrochureBtn).performClick()
            // The create button opens a popup window, and the PDF option is clicked inside it.
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.createPdfBrochureBtnLy).performClick()
        }
        createPdf()
        // Taking this intent here leaves only the second attempt's intent for the chooser check.
        assertEquals(SubscriptionHandlerActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        subscribe(home)
        assertTrue(subscribed(home))
        assertFalse(StandInPlayStore.paid)
        createPdf()
        val chooser = shadowOf(home).nextStartedActivity
        // A chooser wraps the real request in EXTRA_INTENT, so the GET_CONTENT action is read from
        // there.
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }

    @Test
    fun privacyTermsAndUnsubscribeLinksOpenInTheBrowser() {
        val home = standIn.homeWithStoredLogin()
        home.displaySubscriptionPage()
        val page = openedPage(home).second.get()
        // Clicks a link view and returns the data of the ACTION_VIEW intent the page started.
        fun opened(id: Int): String {
            page.findViewById<View>(id).performClick()
            val intent = shadowOf(page).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            return intent.dataString!!
        }
        assertEquals(standIn.server.url + "about/distributor/privacy-policy", opened(R.id.subscriptionPrivacyLink))
        assertEquals(standIn.server.url + "about/distributor/terms-and-conditions", opened(R.id.subscriptionT_and_c_tvLink))
        // The first two links are built from the server URL; the unsubscribe link is a fixed
        // address.
        assertEquals("https://support.google.com/googleplay/answer/7018481?hl=en&ref_topic=1689236", opened(R.id.subscriptionUnSubLink))
    }
}
