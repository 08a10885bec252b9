/*
 * Robolectric tests that drive the brochure bottom sheet on the home screen against the server
 * held by StandInServerRule, then check both the UI and what the server stored. Each test first
 * calls homeWithBrochure, which logs in, creates one PDF brochure through the server API and
 * reloads the list. sheet then taps the first row and one item of the dialog it opens, and top
 * waits for the fragment that item pushes. Saved settings are read back with config and advConfig,
 * which query the server by userId and pdfId. Gated actions are detected by
 * assertSubscriptionPage, and unpaid resets the purchase state after every test.
 */
package com.alnoza.ebrochure.fbrochure

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alnoza.ebrochure.MasterHomeActivity
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.StandInServerRule
import com.alnoza.ebrochure.msubscription.SubscriptionHandlerActivity
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.waitUntil
import com.android.billingclient.api.StandInPlayStore
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BrochureShareAndConfigTest {
    /**
     * Supplies the server, its JSON API helper and the logged-in home activity that every helper
     * below relies on.
     */
    @get:Rule val standIn = StandInServerRule()

    /**
     * paid and owned live on StandInPlayStore itself, not on a test instance, so a subscription
     * bought in one test would otherwise carry into the next.
     */
    @After fun unpaid() { StandInPlayStore.paid = false; StandInPlayStore.owned.clear() }

    private lateinit var home: MasterHomeActivity
    /**
     * Login token read from preferences; it is sent as userId in every API call and prefixes the
     * upload paths.
     */
    private lateinit var userId: String
    /**
     * Id the server returned for the created brochure; config, advConfig and the view, embed and
     * analytics URLs are keyed on it.
     */
    private lateinit var pdfId: String

    /** Home with one PDF brochure made on the server, shown in the list after the sync icon. */
    private fun homeWithBrochure(title: String = "Spring Catalogue") {
        home = standIn.homeWithStoredLogin()
        // Waits until this view shows, so the first list load has finished before the brochure is
        // created on the server.
        val list = home.findViewById<View>(R.id.brochureErrorMsgTvLy)
        waitUntil { list != null && list.visibility == View.VISIBLE }
        userId = prefs().getString(MasterConstant.USER_TOKEN_TAG, "")!!
        // Uploads the PDF and thumbnail first, because createBrocureWithUrl takes the URLs the
        // server returned for them.
        val pdf = standIn.upload("$userId/a.pdf", "%PDF-1.4\n%%EOF\n".toByteArray(), "application/pdf")
        val thumb = standIn.upload("$userId/a.png", byteArrayOf(1, 2, 3), "image/png")
        pdfId = standIn.api("createBrocureWithUrl", "userId" to userId, "title" to title, "brochureType" to "pdf",
            "brochureUrl" to pdf, "thumbnail" to thumb).get("pdfId").asString
        // The brochure was created outside the app, so the list must be reloaded before any row
        // exists to tap.
        home.findViewById<View>(R.id.editTopBarDoneBtn).performClick()
        val rv = home.findViewById<RecyclerView>(R.id.vBrochureListRecyclerView)
        waitUntil { rv.visibility == View.VISIBLE && rv.childCount > 0 }
    }

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(home)

    /** Taps the brochure row, then the bottom sheet item. */
    private fun sheet(item: Int) {
        // Real wall-clock pause of 1.1 s before the row tap, so two calls to sheet in one test are
        // always at least that far apart.
        Thread.sleep(1100)
        home.findViewById<RecyclerView>(R.id.vBrochureListRecyclerView).getChildAt(0)
            .findViewById<View>(R.id.cardListUserParenelayout).performClick()
        // The latest dialog is the sheet opened by the row tap; item is looked up inside it, not
        // in the activity.
        ShadowDialog.getLatestDialog().findViewById<View>(item).click()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> top(type: Class<T>): T {
        // The last fragment can exist before its view is created, so the wait needs both the type
        // and a non-null view; lastOrNull plus == true turns an empty stack into false instead of
        // throwing.
        waitUntil { home.supportFragmentManager.fragments.lastOrNull()?.let { type.isInstance(it) && it.view != null } == true }
        // The cast cannot fail here because the wait above has already checked the type.
        return home.supportFragmentManager.fragments.last() as T
    }

    /** Opens a settings screen from the sheet and waits until its data is shown. */
    private fun <T : Fragment> openConfig(item: Int, type: Class<T>, data: Int): T {
        sheet(item)
        // The data layout only turns visible once the server's settings are loaded, so the
        // switches read afterwards hold server values rather than layout defaults.
        return top(type).also { f -> waitUntil { view(f, data).visibility == View.VISIBLE } }
    }

    /**
     * Returns the receiver so a lookup and a tap fit in one expression.
     */
    private fun <T : View> T.click(): T { performClick(); return this }
    private fun view(f: Fragment, id: Int): View = f.requireView().findViewById(id)
    private fun sw(f: Fragment, id: Int) = f.requireView().findViewById<CompoundButton>(id)
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun assertSubscriptionPage() {
        // nextStartedActivity removes the intent it returns, so each call checks a new start; two
        // gated taps in a row need two calls.
        val next = shadowOf(home).nextStartedActivity
        assertEquals(SubscriptionHandlerActivity::class.java.name, next?.component?.className)
    }

    /**
     * Takes element 0 of the server's list array and throws if the list is empty.
     */
    private fun config(): JsonObject = standIn.api("getDefaultconfiguration", "userId" to userId, "pdfId" to pdfId)
        .getAsJsonArray("list")[0].asJsonObject

    private fun advConfig(): JsonObject = standIn.api("getAdvanceconfiguration", "userId" to userId, "pdfId" to pdfId)
        .getAsJsonArray("list")[0].asJsonObject

    private fun dialogButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)
    /**
     * TextInputLayout wraps its EditText; the !! fails fast if the dialog layout changes.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextInputLayout>(id).editText!!

    @Test
    fun viewShowsThePdfViewPageAndWipesWebDataOnClose() {
        homeWithBrochure()
        sheet(R.id.popup_menu_view)
        val frag = top(BrochureViewModeFragment::class.java)
        val web = view(frag, R.id.brochureWebLoader) as WebView
        // The page is loaded from the server's view path plus pdfId.
        assertEquals(standIn.server.url + "view/" + pdfId, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        waitUntil { home.findViewById<View>(R.id.mainHomeScBottomToolBar).visibility == View.GONE }
        // A tel: link is taken over by the app (true) and opened as an ACTION_VIEW intent instead
        // of loading in the WebView.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "tel:+911234567890"))
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).nextStartedActivity.action)
        // Links to the brochure page itself return false, so they stay inside the WebView.
        assertFalse(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, standIn.server.url + "view/" + pdfId))
        // The cookie is set just before closing so the null read afterwards shows the close step
        // cleared cookies, not that none were ever set.
        CookieManager.getInstance().setCookie(standIn.server.url, "seen=1")
        home.onBackPressed()
        waitUntil { frag.view == null }
        assertEquals(null, CookieManager.getInstance().getCookie(standIn.server.url))
        assertTrue(shadowOf(web).wasClearCacheCalled())
    }

    @Test
    fun basicConfigLoadsFromTheServerAndSavesTheSwitches() {
        homeWithBrochure()
        val f = openConfig(R.id.popup_menu_config, BrochureBasicConfigFragment::class.java, R.id.brDConfigDataLy)
        // Server defaults for a new brochure: lead form off, download control on.
        assertFalse(sw(f, R.id.leadFormSwBtn).isChecked)
        assertTrue(sw(f, R.id.controlDownloadSwBtn).isChecked)
        sw(f, R.id.leadFormSwBtn).click()
        assertEquals(View.VISIBLE, view(f, R.id.leadFormFieldLy).visibility)
        // Place and name are plain toggles, but the name "required" checkbox is a paid option: for
        // a non-subscriber the tap leaves it unchecked and opens the subscription page.
        sw(f, R.id.leadFormPlaceSwBtn).click()
        sw(f, R.id.leadFormNameSwBtn).click()
        sw(f, R.id.leadFormNameCheckBoxBtn).click()
        assertFalse(sw(f, R.id.leadFormNameCheckBoxBtn).isChecked)
        assertSubscriptionPage()
        // The password switch is gated in the same way and stays off.
        sw(f, R.id.broPWSwBtn).click()
        assertFalse(sw(f, R.id.broPWSwBtn).isChecked)
        assertSubscriptionPage()
        sw(f, R.id.controlDownloadSwBtn).click()
        sw(f, R.id.controlSoundSwBtn).click()
        // Snapshot of what the UI shows, keyed by the server's field names (note the capital in
        // PlaceEnabled), compared after saving so UI and server must agree field by field.
        val shown = mapOf("nameEnabled" to R.id.leadFormNameSwBtn, "emailEnabled" to R.id.leadFormEmailSwBtn,
            "mobileEnabled" to R.id.leadFormPhoneSwBtn, "PlaceEnabled" to R.id.leadFormPlaceSwBtn,
            "notesEnabled" to R.id.leadFormNoteSwBtn, "skipEnabled" to R.id.leadFormSkipSwBtn).mapValues { sw(f, it.value).isChecked }
        view(f, R.id.basicConfigSaveBtn).click()
        waitUntil { toast() == "Configuration updated successfully" }
        // Saving closes the screen; waiting for that ensures the save request has completed before
        // the server is queried.
        waitUntil { f.view == null }
        val c = config()
        val lead = c.getAsJsonObject("leadsFrom").getAsJsonObject("list")
        // formEnabled and PlaceEnabled were turned on, and nameOption stays false because the
        // gated checkbox never took effect.
        assertTrue(lead["formEnabled"].asBoolean && lead["PlaceEnabled"].asBoolean && !lead["nameOption"].asBoolean)
        assertEquals(shown, shown.mapValues { lead[it.key].asBoolean })
        val controls = c.getAsJsonObject("controls").getAsJsonObject("list")
        // fullScreen was never touched, so true here shows saving keeps untouched server values.
        assertTrue(!controls["download"].asBoolean && controls["sound"].asBoolean && controls["fullScreen"].asBoolean)
    }

    @Test
    fun subscriberSetsRequiredFieldsAndAPasswordOfSixChars() {
        homeWithBrochure()
        com.alnoza.ebrochure.subscribe(home)
        val f = openConfig(R.id.popup_menu_config, BrochureBasicConfigFragment::class.java, R.id.brDConfigDataLy)
        sw(f, R.id.leadFormSwBtn).click()
        sw(f, R.id.leadFormEmailSwBtn).click()
        // After subscribing, the required checkbox is no longer gated and stays checked.
        sw(f, R.id.leadFormEmailCheckBoxBtn).click()
        assertTrue(sw(f, R.id.leadFormEmailCheckBoxBtn).isChecked)
        sw(f, R.id.broPWSwBtn).click()
        val pw = view(f, R.id.editTextBroPassword) as TextInputLayout
        assertEquals(View.VISIBLE, pw.visibility)
        // Five characters: the save is refused with an error on the field and the screen stays
        // open; the six-character value below passes.
        pw.editText!!.setText("abc12")
        view(f, R.id.basicConfigSaveBtn).click()
        assertEquals("Password Should be mini 6 Char", pw.editText!!.error)
        pw.editText!!.setText("abc123")
        view(f, R.id.basicConfigSaveBtn).click()
        waitUntil { f.view == null }
        val c = config()
        assertTrue(c.getAsJsonObject("leadsFrom").getAsJsonObject("list")["emailoption"].asBoolean)
        assertEquals("abc123", c.getAsJsonObject("passwordForm").getAsJsonObject("list")["passwordValue"].asString)
    }

    @Test
    fun embedCodeIsForSubscribersAndCopiesTheIframe() {
        homeWithBrochure()
        sheet(R.id.popup_menu_embedded)
        // A non-subscriber gets the subscription page and no embed dialog is added.
        assertSubscriptionPage()
        assertEquals(null, home.supportFragmentManager.findFragmentByTag(BrochureEmbeddedCodeFragmentDialog.TAG))
        com.alnoza.ebrochure.subscribe(home)
        sheet(R.id.popup_menu_embedded)
        waitUntil { home.supportFragmentManager.findFragmentByTag(BrochureEmbeddedCodeFragmentDialog.TAG)?.view != null }
        val d = home.supportFragmentManager.findFragmentByTag(BrochureEmbeddedCodeFragmentDialog.TAG) as BrochureEmbeddedCodeFragmentDialog
        val code = d.requireView().findViewById<TextView>(R.id.embeddedCodeTv).text.toString()
        assertTrue(code, code.contains("src='${standIn.server.url}embed/$pdfId'"))
        // The clipboard copy must start with an iframe tag, carry the same src as the shown code
        // and contain no line break.
        d.requireView().findViewById<View>(R.id.copyEmbeddedCodeBtn).click()
        assertEquals("Copied", toast())
        val clip = (home.getSystemService(android.content.ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip.startsWith("<iframe ") && clip.contains("src='${standIn.server.url}embed/$pdfId'") && !clip.contains("\n"))
    }

    @Test
    fun advancedConfigSaveIsGatedForNonSubscribers() {
        homeWithBrochure()
        val f = openConfig(R.id.popup_menu_adv_config, BrochureAdvanceConfigFragment::class.java, R.id.brAdConfigDataLy)
        // Toggling SEO and typing a title is allowed without a subscription; only the save is
        // gated.
        sw(f, R.id.brAdConfigSEOSwBtn).click()
        (view(f, R.id.brAdConfigSEOTitleETv) as TextInputLayout).editText!!.setText("Spring")
        view(f, R.id.brAdConfigSaveBtn).click()
        assertSubscriptionPage()
        // googleIndex is still false, so the gated save sent nothing to the server.
        assertFalse(advConfig().getAsJsonObject("seoForm").getAsJsonObject("list")["googleIndex"].asBoolean)
    }

    @Test
    fun subscriberSavesSeoKeysAndAPickedLogo() {
        homeWithBrochure()
        com.alnoza.ebrochure.subscribe(home)
        val f = openConfig(R.id.popup_menu_adv_config, BrochureAdvanceConfigFragment::class.java, R.id.brAdConfigDataLy)
        sw(f, R.id.brAdConfigSEOSwBtn).click()
        (view(f, R.id.brAdConfigSEOTitleETv) as TextInputLayout).editText!!.setText("Spring")
        (view(f, R.id.brAdConfigSEODescETv) as TextInputLayout).editText!!.setText("New range")
        (view(f, R.id.brAdConfigSEOTagETv) as TextInputLayout).editText!!.setText("tiles,stone")
        (view(f, R.id.brAdConfigFBIdETv) as TextInputLayout).editText!!.setText("FB-1")
        (view(f, R.id.brAdConfigTiktokETv) as TextInputLayout).editText!!.setText("TT-2")
        // Storage permissions are granted up front so the logo button goes straight to the picker
        // instead of asking for permission.
        shadowOf(home.application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        view(f, R.id.advConfigLogoBtn).click()
        // Captures the picker intent so the result can be delivered back to the same request
        // below.
        val pick = shadowOf(home).nextStartedActivityForResult
        val png = java.io.File(home.cacheDir, "brand.png")
        // Fetches a real PNG from the server into the cache dir so the app can decode the picked
        // file as an image.
        png.writeBytes(OkHttpClient().newCall(Request.Builder().url(standIn.server.url + "storage/media/slider-1.png").build()).execute().body!!.bytes())
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(png)))
        waitUntil { view(f, R.id.advConfigBandingLogoImgView).visibility == View.VISIBLE }
        view(f, R.id.brAdConfigSaveBtn).click()
        waitUntil { f.view == null }
        val c = advConfig()
        val seo = c.getAsJsonObject("seoForm").getAsJsonObject("list")
        assertTrue(seo["googleIndex"].asBoolean)
        assertEquals("Spring|New range|tiles,stone", listOf("seoTitle", "seoDescription", "seoKeyword").joinToString("|") { seo[it].asString })
        assertEquals("FB-1", c.getAsJsonObject("socialConfiguration").getAsJsonObject("list")["fbpixelKey"].asString)
        val logo = c.getAsJsonObject("logoForm").getAsJsonObject("list")["logo"].asString
        assertTrue(logo, logo.startsWith(standIn.server.url + "storage/"))
        // The stored logo has exactly as many bytes as the picked file, so the upload sends the
        // file unchanged.
        assertEquals(png.length(), OkHttpClient().newCall(Request.Builder().url(logo).build()).execute().body!!.bytes().size.toLong())

        sheet(R.id.popup_menu_adv_config)
        val g = top(BrochureAdvanceConfigFragment::class.java)
        waitUntil { view(g, R.id.advConfigBandingLogoImgView).visibility == View.VISIBLE }
        // Tapping the shown logo asks whether to remove it; the negative button removes it and
        // brings back the pick button.
        view(g, R.id.advConfigBandingLogoImgView).click()
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).click()
        waitUntil { view(g, R.id.advConfigLogoBtn).visibility == View.VISIBLE }
        view(g, R.id.brAdConfigSaveBtn).click()
        waitUntil { g.view == null }
        // Removing the logo saves it as an empty string, while the TikTok key from the first save
        // stays.
        assertEquals("", advConfig().getAsJsonObject("logoForm").getAsJsonObject("list")["logo"].asString)
        assertEquals("TT-2", advConfig().getAsJsonObject("socialConfiguration").getAsJsonObject("list")["tiktokKey"].asString)
    }

    @Test
    fun shareLinkCopiesSharesMailsAndCounts() {
        homeWithBrochure()
        sheet(R.id.popup_menu_share)
        val f = top(ShareBrochureFragmentDialog::class.java)
        // The shown link must equal the shareurl the server lists for this brochure.
        val link = standIn.api("brochureList", "userId" to userId).getAsJsonArray("list")[0].asJsonObject["shareurl"].asString
        assertEquals(link, (view(f, R.id.shareLinkEditTv) as TextView).text.toString())
        // Opening the share screen alone counts one regular share, both locally and in the
        // server's analytics.
        assertEquals(1, prefs().getInt(MasterConstant.NO_OF_TIME_SHARE_ACCESSED_BY_USER_TAG, 0))
        waitUntil { standIn.api("getAnalytics", "userId" to userId, "pdfId" to pdfId).getAsJsonArray("list").size() == 1 }
        assertEquals(1, standIn.api("getAnalytics", "userId" to userId, "pdfId" to pdfId).getAsJsonArray("list")[0].asJsonObject["noOfRegularShares"].asInt)
        view(f, R.id.copyShareLinkBtn).click()
        assertEquals("Copied", toast())
        assertEquals(link, home.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        // Registers an activity for ACTION_CHOOSER so the share intent resolves and is recorded as
        // started.
        shadowOf(home.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER), android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "android"; name = "Chooser" } })
        view(f, R.id.shareShareLinkBtnLy).click()
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(link, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
        // Waits 2.1 s of real time between share buttons, the same spacing used before the SMS
        // button below.
        Thread.sleep(2100)
        view(f, R.id.shareEmailBtnLy).click()
        val ok = dialogButton(R.id.userTwoIPOkayBtn)
        dialogText(R.id.userTwoIPFirstEditTv).setText("bob@")
        // "bob@" is not a valid address, so OK stays disabled until the full address is typed.
        assertFalse(ok.isEnabled)
        dialogText(R.id.userTwoIPFirstEditTv).setText("bob@example.com")
        dialogText(R.id.userTwoIPSecondEditTv).setText("See page 3")
        ok.click()
        val mail = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The body is taken from after &body= and URI-decoded: it holds the link, the note under
        // "Note :" and ends with the sender line.
        val body = android.net.Uri.decode(mail.data.toString().substringAfter("&body="))
        assertTrue(mail.data.toString(), mail.data.toString().startsWith("mailto:bob%40example.com?subject="))
        assertTrue(body, body.contains(link) && body.contains("Note : \nSee page 3") && body.endsWith("Sent by: sharing-app.example"))
        Thread.sleep(2100)
        view(f, R.id.shareSMSBtnLy).click()
        ShadowDialog.getLatestDialog().findViewById<com.hbb20.CountryCodePicker>(R.id.ccp_loadFullNumber).setCountryForNameCode("IN")
        dialogText(R.id.userTwoIPFirstEditTv).setText("9876543210")
        dialogButton(R.id.userTwoIPOkayBtn).click()
        val sms = shadowOf(home).nextStartedActivity
        // With country IN chosen, the number 9876543210 gets +91 prepended: smsto:+919876543210.
        assertEquals("smsto:+919876543210", sms.data.toString())
        assertTrue(sms.getStringExtra("sms_body")!!.contains(link))
    }

    @Test
    fun shareGateFollowsTheLocalLimitAndCounter() {
        homeWithBrochure()
        // Limit 1: the first open below is allowed and raises the local share counter to 1.
        prefs().edit().putInt(MasterConstant.ALLOWED_NO_SHARE_TAG, 1).commit()
        sheet(R.id.popup_menu_share)
        top(ShareBrochureFragmentDialog::class.java)
        home.onBackPressed()
        // Counter 1 with limit 1: the sheet item now opens the subscription page and no share
        // screen is added.
        sheet(R.id.popup_menu_share)
        assertSubscriptionPage()
        assertFalse(home.supportFragmentManager.fragments.last() is ShareBrochureFragmentDialog)
        // Limit 0 with counter 0 is also gated, so no share at all is allowed when the limit is 0.
        prefs().edit().putInt(MasterConstant.ALLOWED_NO_SHARE_TAG, 0).putInt(MasterConstant.NO_OF_TIME_SHARE_ACCESSED_BY_USER_TAG, 0).commit()
        sheet(R.id.popup_menu_share)
        assertSubscriptionPage()
    }

    /** The QR code with its logo, on a dense screen, and the JPEG it saves, both scan back to the link. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) @Config(qualifiers = "xxhdpi")
    fun qrCodeHoldsTheLinkAndIsSavedWithPermission() {
        homeWithBrochure()
        sheet(R.id.popup_menu_share)
        val f = top(ShareBrochureFragmentDialog::class.java)
        val link = (view(f, R.id.shareLinkEditTv) as TextView).text.toString()
        val bmp = ((view(f, R.id.generatedQRCodeImgView) as android.widget.ImageView).drawable as android.graphics.drawable.BitmapDrawable).bitmap
        // Copies the bitmap's ARGB pixels into an array and decodes them with ZXing's QR reader,
        // returning the text it finds.
        fun scan(b: android.graphics.Bitmap) = IntArray(b.width * b.height).let { px -> b.getPixels(px, 0, b.width, 0, 0, b.width, b.height)
            com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(
                com.google.zxing.RGBLuminanceSource(b.width, b.height, px)))).text }
        // The logo drawn over the code must still leave it readable as the link.
        assertEquals(link, scan(bmp))
        view(f, R.id.shareDownloadBtnLy).click()
        // Answers the permission request with -1 (PERMISSION_DENIED), which must end in the
        // "Permission denied" toast.
        shadowOf(home).lastRequestedPermission.let { home.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, intArrayOf(-1)) }
        waitUntil { toast() == "Permission denied" }
        shadowOf(home.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val jpeg = java.io.ByteArrayOutputStream()
        // Seeds the insert id counter so the MediaStore insert lands on the URI ending in 1, whose
        // output stream is captured into jpeg.
        shadowOf(home.contentResolver).setNextDatabaseIdForInserts(0)
        shadowOf(home.contentResolver).registerOutputStream(android.content.ContentUris.withAppendedId(
            android.provider.MediaStore.Images.Media.getContentUri(android.provider.MediaStore.VOLUME_EXTERNAL_PRIMARY), 1), jpeg)
        view(f, R.id.shareDownloadBtnLy).click()
        // The saved JPEG, decoded back, must still scan as the link.
        assertEquals(link, scan(android.graphics.BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size())))
        val insert = shadowOf(home.contentResolver).insertStatements.last()
        assertEquals("image/jpeg", insert.contentValues.getAsString(android.provider.MediaStore.MediaColumns.MIME_TYPE))
        // The file name is the brochure title followed by -ebrochure-qr-code.jpeg.
        assertEquals("Spring Catalogue-ebrochure-qr-code.jpeg", insert.contentValues.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME))
    }

    @Test
    fun trackableLinkAsksNameAndPhoneAndSharesTheLeadUrl() {
        homeWithBrochure()
        sheet(R.id.popup_menu_trackAble_share)
        val f = top(ShareBrochureFragmentDialog::class.java)
        // The trackable share first asks for a phone and a name in a dialog, before any link is
        // shown.
        ShadowDialog.getLatestDialog().findViewById<com.hbb20.CountryCodePicker>(R.id.ccp_loadFullNumber).setCountryForNameCode("IN")
        dialogText(R.id.userTwoIPFirstEditTv).setText("9876543210")
        val ok = dialogButton(R.id.userTwoIPOkayBtn)
        // A phone number alone enables OK, but tapping it with no name only sets the "Enter Name"
        // error.
        assertTrue(ok.isEnabled)
        ok.click()
        assertEquals("Enter Name", ShadowDialog.getLatestDialog().findViewById<TextInputLayout>(R.id.userTwoIPUserNameEditTv).error)
        dialogText(R.id.userTwoIPUserNameEditTv).setText("Carol")
        ok.click()
        val shown = view(f, R.id.shareLinkEditTv) as TextView
        // The link is filled in only after the server responds, so the wait is needed before
        // reading it.
        waitUntil { shown.text.isNotEmpty() }
        assertTrue(shown.text.toString(), shown.text.startsWith(standIn.server.url + "share/"))
        // The trackable link is a new share/ URL, different from the brochure's plain shareurl.
        assertFalse(shown.text.toString() == f.requireArguments().getParcelable<com.alnoza.ebrochure.data.model.EBrochureEntity>("brochure_to_share")!!.shareurl)
        // Only the trackable counter moves; the regular share counter stays 0.
        assertEquals(1, prefs().getInt(MasterConstant.NO_OF_TIME_TRACEABLE_SHARE_ACCESSED_BY_USER_TAG, 0))
        assertEquals(0, prefs().getInt(MasterConstant.NO_OF_TIME_SHARE_ACCESSED_BY_USER_TAG, 0))
        assertEquals(1, standIn.api("getAnalytics", "userId" to userId, "pdfId" to pdfId).getAsJsonArray("list")[0].asJsonObject["noOfTraceableShares"].asInt)
        // The link must serve a page that shows the brochure title.
        val page = OkHttpClient().newCall(Request.Builder().url(shown.text.toString()).build()).execute()
        assertEquals(200, page.code)
        assertTrue(page.body!!.string().contains("Spring Catalogue"))
    }

    @Test
    fun trackableLinkCancelErrorAndLimit() {
        homeWithBrochure()
        sheet(R.id.popup_menu_trackAble_share)
        val f = top(ShareBrochureFragmentDialog::class.java)
        // Cancelling the name dialog closes the whole share screen.
        dialogButton(R.id.userTwoIPCancelBtn).click()
        waitUntil { f.view == null }
        // Deleting the brochure on the server makes the next trackable request fail.
        standIn.api("deletebrochure", "userId" to userId, "pdfId" to pdfId)
        sheet(R.id.popup_menu_trackAble_share)
        val g = top(ShareBrochureFragmentDialog::class.java)
        ShadowDialog.getLatestDialog().findViewById<com.hbb20.CountryCodePicker>(R.id.ccp_loadFullNumber).setCountryForNameCode("IN")
        dialogText(R.id.userTwoIPFirstEditTv).setText("9876543210")
        dialogText(R.id.userTwoIPUserNameEditTv).setText("Carol")
        dialogButton(R.id.userTwoIPOkayBtn).click()
        waitUntil { g.view == null }
        // The failure closes the screen with the server's message, and the trackable counter is
        // not raised.
        assertEquals("Brochure not found", toast())
        assertEquals(0, prefs().getInt(MasterConstant.NO_OF_TIME_TRACEABLE_SHARE_ACCESSED_BY_USER_TAG, 0))
        // Counter 2 with limit 2 makes the trackable share open the subscription page instead.
        prefs().edit().putInt(MasterConstant.ALLOWED_NO_TRACEABLE_SHARE_TAG, 2).putInt(MasterConstant.NO_OF_TIME_TRACEABLE_SHARE_ACCESSED_BY_USER_TAG, 2).commit()
        sheet(R.id.popup_menu_trackAble_share)
        assertSubscriptionPage()
        assertFalse(home.supportFragmentManager.fragments.last() is ShareBrochureFragmentDialog)
    }
}
