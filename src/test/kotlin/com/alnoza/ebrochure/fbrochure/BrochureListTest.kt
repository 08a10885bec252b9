/*
 * Drives the brochure list screen of MasterHomeActivity under Robolectric against the server from
 * StandInServerRule, seeding brochures through its API and checking rows, the action sheet, the
 * create, rename, delete and replace flows, and batch uploads. PdfRenderer works through two
 * shadows: ShadowPdfRenderer parses page sizes when constructed, and ShadowPdfPage looks its size
 * up by index in that list, so a renderer must exist before any of its pages. Docs is registered
 * as docs.test before each test and serves the files doc() writes, so pick() can return a content
 * Uri as a picker result. Each test starts from home() and acts through small helpers that click
 * views and answer started activities.
 */
package com.alnoza.ebrochure.fbrochure

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.preference.PreferenceManager
import android.provider.OpenableColumns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnoza.ebrochure.MasterHomeActivity
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.StandInServerRule
import com.alnoza.ebrochure.msubscription.SubscriptionHandlerActivity
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.waitUntil
import com.alnoza.masteruilibrary.firestorage.FBStorageHandler
import com.alnoza.stylebaby.api.MasterFBStorageConfig
import com.google.android.material.textfield.TextInputLayout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

/** Robolectric has no PDF engine (PdfRenderer's native pdfium is absent): this reads page count and sizes from the file and paints pages white. */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    /**
     * The renderer this shadow backs; openPage passes it to the Page constructor so ShadowPdfPage
     * can extract this shadow and read sizes.
     */
    @RealObject lateinit var real: PdfRenderer
    /**
     * One (width, height) pair per page match, in file order; its size is the page count.
     */
    var sizes = listOf<Pair<Int, Int>>()

    @Implementation protected fun __constructor__(input: ParcelFileDescriptor) {
        // ISO-8859-1 maps every byte to one char, so any binary content decodes and the regex runs
        // over the raw bytes.
        val text = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        // Captures the third and fourth MediaBox numbers, the upper-right corner, as width and
        // height; pdf()'s "[0 0 300 400]" gives 300 to 400. The \b keeps /Pages from matching, and
        // [^>]*? cannot cross a ">", so the match stays in one dictionary.
        sizes = Regex("/Type\\s*/Page\\b[^>]*?/MediaBox\\s*\\[\\s*[\\d.]+\\s+[\\d.]+\\s+([\\d.]+)\\s+([\\d.]+)").findAll(text)
            .map { it.groupValues[1].toFloat().toInt() to it.groupValues[2].toFloat().toInt() }.toList()
        // Text not starting with "%PDF-", or with no page match, ends in an IOException; the "just
        // some notes" file in the size-limit test takes this path.
        if (!text.startsWith("%PDF-") || sizes.isEmpty()) throw IOException("Unable to load the document!")
    }

    @Implementation protected fun getPageCount() = sizes.size

    /**
     * Builds a Page through its constructor by reflection, which Robolectric routes to
     * ShadowPdfPage.__constructor__ with the same renderer and index.
     */
    @Implementation protected fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(
        PdfRenderer.Page::class.java, ClassParameter(PdfRenderer::class.java, real), ClassParameter(Int::class.javaPrimitiveType, index))

    @Implementation protected fun close() {}
}

@Implements(PdfRenderer.Page::class)
class ShadowPdfPage {
    var size = 0 to 0

    /**
     * An index past sizes throws from the list lookup.
     */
    @Implementation protected fun __constructor__(doc: PdfRenderer, index: Int) { size = Shadow.extract<ShadowPdfRenderer>(doc).sizes[index] }
    @Implementation protected fun getWidth() = size.first
    @Implementation protected fun getHeight() = size.second
    /**
     * Paints the whole bitmap white, ignoring clip, matrix and mode, so any rendered page comes
     * out as a plain white image of the bitmap's size.
     */
    @Implementation protected fun render(b: Bitmap, clip: Rect?, m: Matrix?, mode: Int) = b.eraseColor(Color.WHITE)
    @Implementation protected fun close() {}
}

/** Another app's document provider: serves the files of a folder, as a file picker hands them back. */
class Docs : ContentProvider() {
    /**
     * Maps any Uri to filesDir/docs/<last segment>, the folder doc() writes into; the authority
     * and other segments are ignored.
     */
    private fun file(uri: Uri) = File(context!!.filesDir, "docs/" + uri.lastPathSegment)
    override fun onCreate() = true
    /**
     * Returns one row with the file's name and byte length, whatever projection or selection was
     * asked for.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file(uri).name, file(uri).length())) }
    /**
     * Always opens read-only, whatever mode is requested.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * Every file reports application/pdf, including the plain-text notes.pdf.
     */
    override fun getType(uri: Uri) = "application/pdf"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

/**
 * Config installs both PDF shadows for every test in the class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfPage::class])
class BrochureListTest {
    @get:Rule val standIn = StandInServerRule()
    /**
     * A getter, so each read returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Registers Docs under docs.test before each test, so the Uris built by doc() resolve.
     */
    @Before fun docs() { Robolectric.setupContentProvider(Docs::class.java, "docs.test") }

    /** A one-page PDF (300x400), padded with a comment to [pad] bytes more. */
    private fun pdf(pad: Int = 0): ByteArray {
        // Catalog, page tree and one page, numbered 1 to 3 by their list position below.
        val objs = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 400] >>")
        val sb = StringBuilder("%PDF-1.4\n")
        // Each object's offset is taken before it is appended; all text is ASCII, so sb.length
        // equals the byte offset, e.g. object 1 starts at 9 after "%PDF-1.4\n".
        val offsets = objs.mapIndexed { i, o -> sb.length.also { sb.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        // The padding goes in before the xref is written, so the recorded offsets stay valid;
        // pdf(21_000_000) yields a file over 21 million bytes.
        if (pad > 0) sb.append('%').append(" ".repeat(pad)).append('\n')
        val xref = sb.length
        // Four entries: object 0 as the free-list head, then one per object.
        sb.append("xref\n0 4\n0000000000 65535 f \n")
        // Each entry is a ten-digit zero-padded offset, making a 20-byte line with "00000 n \n".
        offsets.forEach { sb.append("%010d 00000 n \n".format(it)) }
        return sb.append("trailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n").toString().toByteArray()
    }

    private fun doc(name: String, bytes: ByteArray): Uri {
        // Writes the bytes where Docs reads them and returns a Uri whose last segment is the file
        // name.
        File(app.filesDir, "docs").apply { mkdirs() }.resolve(name).writeBytes(bytes)
        return Uri.parse("content://docs.test/$name")
    }

    /**
     * The user token saved by the stored login, used as userId in every API call; an empty string
     * if none is saved.
     */
    private fun uid() = PreferenceManager.getDefaultSharedPreferences(app).getString(MasterConstant.USER_TOKEN_TAG, "")!!
    /**
     * Creates a brochure straight on the server with URLs under the server's own address and
     * returns its pdfId; type is "pdf" unless "image" is passed.
     */
    private fun seed(title: String, type: String = "pdf") = standIn.api("createBrocureWithUrl", "userId" to uid(), "title" to title,
        "brochureType" to type, "brochureUrl" to standIn.server.url + "files/$title.pdf", "imageUrl" to "[\"${standIn.server.url}i/1.jpg\"]",
        "imageCount" to "1", "thumbnail" to standIn.server.url + "t/$title.jpg").get("pdfId").asString
    /**
     * The user's brochures as the server now holds them, in the server's order.
     */
    private fun serverList() = standIn.api("brochureList", "userId" to uid()).getAsJsonArray("list").map { it.asJsonObject }
    /**
     * A synchronous GET; callers read the body or headers from the response.
     */
    private fun get(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()

    /**
     * single() fails if the activity holds no list fragment or more than one.
     */
    private fun list(home: MasterHomeActivity) = home.supportFragmentManager.fragments.filterIsInstance<BrochureListFragment>().single()
    private fun grid(home: MasterHomeActivity) = list(home).requireView().findViewById<RecyclerView>(R.id.vBrochureListRecyclerView)
    private fun rows(home: MasterHomeActivity, n: Int): List<View> {
        // Waits until both the adapter count and the laid-out children reach n, so every position
        // has a bound holder to return.
        waitUntil { grid(home).adapter!!.itemCount == n && grid(home).childCount == n }
        return (0 until n).map { grid(home).findViewHolderForAdapterPosition(it)!!.itemView }
    }
    /**
     * Waits for the list fragment and for any toast, which marks the end of the first load (e.g.
     * "No Brochure found" on an empty server).
     */
    private fun home(): MasterHomeActivity = standIn.homeWithStoredLogin().also { h ->
        waitUntil { h.supportFragmentManager.fragments.any { it is BrochureListFragment } && ShadowToast.getTextOfLatestToast() != null }
    }
    /**
     * Tapping this top-bar button makes the list load again; tests use it after seeding.
     */
    private fun sync(home: MasterHomeActivity) = list(home).requireView().findViewById<View>(R.id.editTopBarDoneBtn).performClick()
    private fun open(row: View) = row.findViewById<View>(R.id.cardListUserParenelayout).performClick()
    /**
     * Opens the row's sheet, then clicks the item in whatever dialog is latest, so the sheet must
     * be shown by the time open() returns.
     */
    private fun tapInSheet(row: View, id: Int) { open(row); ShadowDialog.getLatestDialog().findViewById<View>(id).performClick() }
    private fun create(home: MasterHomeActivity, pdf: Boolean) {
        list(home).requireView().findViewById<View>(R.id.createBrochureBtn).performClick()
        // The create button shows a popup window offering the PDF and image choices.
        shadowOf(app).latestPopupWindow.contentView
            .findViewById<View>(if (pdf) R.id.createPdfBrochureBtnLy else R.id.createImageBrochureBtnLy).performClick()
    }
    private fun pick(home: MasterHomeActivity, uri: Uri) {
        // Consumes the next for-result start and answers it with RESULT_OK and the Uri as data.
        val asked = shadowOf(home).nextStartedActivityForResult.intent
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, Intent().setData(uri))
    }
    private fun toast(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }
    /**
     * Takes a TextInputLayout id and returns its inner EditText.
     */
    private fun field(d: android.app.Dialog, id: Int) = d.findViewById<TextInputLayout>(id).editText!!

    @Test
    fun listShowsTheServersBrochuresWithDatesAndTheSheetOffersTheActionsOfTheirType() {
        val home = home()
        // With nothing on the server the first load toasts "No Brochure found" and shows the error
        // message view.
        assertEquals("No Brochure found", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, list(home).requireView().findViewById<View>(R.id.brochureErrorMsgTv).visibility)
        seed("Price List")
        seed("Photo Book", "image")
        // Tapping the error message reloads, picking up the two seeded brochures.
        list(home).requireView().findViewById<View>(R.id.brochureErrorMsgTv).performClick()
        val rows = rows(home, 2)
        // Expected date: the server's createdAt, parsed as yyyy-MM-dd HH:mm:ss and reformatted
        // with displayLeadDateFormat; rows[0] is Photo Book, the one seeded last.
        val shown = SimpleDateFormat(MasterConstant.displayLeadDateFormat, Locale.getDefault())
            .format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(serverList()[0].get("createdAt").asString)!!)
        assertEquals(listOf("Photo Book", "Price List"), rows.map { it.findViewById<TextView>(R.id.cardListUserName).text.toString() })
        (rows.map { it.findViewById<TextView>(R.id.cardListUserName) } + rows[0].findViewById<TextView>(R.id.cardListDateTv)).forEach {
            assertTrue("${it.text}: ${it.width}", it.paint.measureText(it.text.toString()) in 1f..(it.width - it.totalPaddingLeft - it.totalPaddingRight).toFloat()) }
        assertEquals(shown, rows[0].findViewById<TextView>(R.id.cardListDateTv).text.toString())
        assertEquals(View.GONE, list(home).requireView().findViewById<View>(R.id.brochureErrorMsgTv).visibility)
        val ids = listOf(R.id.popup_menu_view, R.id.popup_menu_edit, R.id.popup_menu_re_order, R.id.popup_menu_replace_pdf, R.id.popup_menu_config,
            R.id.popup_menu_adv_config, R.id.popup_menu_share, R.id.popup_menu_trackAble_share, R.id.popup_menu_embedded, R.id.popup_menu_rename, R.id.popup_menu_delete)
        // Remembers the latest dialog, opens the row, waits for a newer dialog, then lists the
        // visible item ids in the order of ids.
        fun shownIn(row: View) = ShadowDialog.getLatestDialog().let { open(row); waitUntil { ShadowDialog.getLatestDialog() !== it }
            ids.filter { ShadowDialog.getLatestDialog().findViewById<View>(it).visibility == View.VISIBLE } }
        // The image brochure shows every item but replace PDF; the PDF brochure below shows every
        // item but re-order.
        assertEquals(ids - R.id.popup_menu_replace_pdf, shownIn(rows[0]))
        ShadowDialog.getLatestDialog().dismiss()
        Thread.sleep(1100)
        assertEquals(ids - R.id.popup_menu_re_order, shownIn(rows[1]))
    }

    @Test
    fun createPdfBrochureUploadsThePdfAndItsFirstPageThenListsIt() {
        val home = home()
        create(home, pdf = true)
        // peek leaves the chooser queued, so pick() then consumes the same start; the chooser
        // wraps the real request in EXTRA_INTENT.
        val chooser = shadowOf(home).peekNextStartedActivityForResult().intent
        val asked = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT to "application/pdf", asked.action to asked.type)
        val bytes = pdf()
        pick(home, doc("menu.pdf", bytes))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("menu.pdf", field(dialog, R.id.brochurePathETv).text.toString())
        // A small valid PDF leaves the size message hidden.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.brochureSizeMsgTv).visibility)
        field(dialog, R.id.brochureNameETv).setText("spring menu")
        dialog.findViewById<View>(R.id.createPdfbrochureBtn).performClick()
        toast("Successfully Created")
        val made = serverList().single()
        // The name typed in lower case is stored title-cased.
        assertEquals("Spring Menu", made.get("title").asString)
        val pdfUrl = made.getAsJsonObject("downloadLink").get("url").asString
        // Uploaded under storage/user/<uid>/ as ten uppercase letters or digits, an underscore,
        // one digit and .pdf.
        assertTrue(pdfUrl, pdfUrl.matches(Regex(Regex.escape(standIn.server.url) + "storage/user/${uid()}/[A-Z0-9]{10}_\\d\\.pdf")))
        assertTrue(bytes.contentEquals(get(pdfUrl).body!!.bytes()))
        val thumb = get(made.get("thumbnail_image").asString)
        // The first-page thumbnail must be downloadable and end in .jpeg.
        assertEquals(200 to true, thumb.code to made.get("thumbnail_image").asString.endsWith(".jpeg"))
        // The TempUploadPDF cache folder is left empty once the upload ends.
        assertEquals(0, File(app.cacheDir, "TempUploadPDF").list()!!.size)
        assertEquals("Spring Menu", rows(home, 1)[0].findViewById<TextView>(R.id.cardListUserName).text.toString())
    }

    @Test
    fun pdfDialogRefusesAMissingNameAndAPdfOverTheSizeLimitOrUnreadable() {
        val home = home()
        create(home, pdf = true)
        pick(home, doc("big.pdf", pdf(21_000_000)))
        var dialog = ShadowDialog.getLatestDialog()
        val msg = "* Selected PDF Not Allowed, Max size allowed : 20 Mb"
        assertEquals(View.VISIBLE to msg, dialog.findViewById<TextView>(R.id.brochureSizeMsgTv).let { it.visibility to it.text.toString() })
        // With no name the name error comes first; only once a name is set does the size problem
        // toast, and the dialog stays open.
        dialog.findViewById<View>(R.id.createPdfbrochureBtn).performClick()
        assertEquals("Enter Brochure Name", field(dialog, R.id.brochureNameETv).error)
        field(dialog, R.id.brochureNameETv).setText("Big")
        dialog.findViewById<View>(R.id.createPdfbrochureBtn).performClick()
        assertEquals(msg, ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.choosePdfBtn).performClick()
        // An unreadable file shows the same message as an oversized one and is refused the same
        // way.
        pick(home, doc("notes.pdf", "just some notes".toByteArray()))
        dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.brochureSizeMsgTv).visibility)
        field(dialog, R.id.brochureNameETv).setText("Notes")
        dialog.findViewById<View>(R.id.createPdfbrochureBtn).performClick()
        assertEquals(msg, ShadowToast.getTextOfLatestToast())
        assertTrue(serverList().isEmpty())
    }

    @Test
    fun aFailedUploadCreatesNothingAndTakesTheProgressDialogDown() {
        val home = home()
        create(home, pdf = true)
        pick(home, doc("menu.pdf", pdf()))
        val dialog = ShadowDialog.getLatestDialog()
        field(dialog, R.id.brochureNameETv).setText("Menu")
        // Stopping the server before the click makes the upload fail.
        standIn.server.stop()
        dialog.findViewById<View>(R.id.createPdfbrochureBtn).performClick()
        // dialog__ is the progress dialog the fragment shows while creating.
        assertTrue(list(home).dialog__!!.isShowing)
        toast("Unable to create brochure and thumbnail")
        assertFalse(list(home).dialog__!!.isShowing)
        // Waits for isTimerForFragment to turn true before reloading; with the server still down
        // the reload toasts the retry message.
        waitUntil { list(home).isTimerForFragment }
        sync(home)
        toast("Please try after some time")
    }

    @Test
    fun aNonSubscriberAtTheBrochureLimitIsSentToSubscriptionForEitherType() {
        val home = home()
        // Three brochures for this user, who has not subscribed, put the account at the limit.
        repeat(3) { seed("B$it") }
        sync(home)
        rows(home, 3)
        create(home, pdf = true)
        assertEquals(SubscriptionHandlerActivity::class.java.name, shadowOf(home).nextStartedActivityForResult.intent.component!!.className)
        // Granted so the image choice is not answered with a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        create(home, pdf = false)
        assertEquals(SubscriptionHandlerActivity::class.java.name, shadowOf(home).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun imageBrochureNeedsStoragePermissionThenOpensTheEditorInCreateMode() {
        val home = home()
        val read = Manifest.permission.READ_EXTERNAL_STORAGE
        // Peeks without consuming; null unless the next for-result start is the image editor.
        fun editorStarted() = shadowOf(home).peekNextStartedActivityForResult()?.intent?.takeIf { it.component?.className == CreateAndEditImageBrochureActivity::class.java.name }
        // Consumes the permission request Robolectric records, checks it asks only for storage
        // reading, grants it when result is granted, and delivers the result extras back.
        fun answer(result: Int) {
            val ask = shadowOf(home).nextStartedActivityForResult.intent
            assertEquals(listOf(read), ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.toList())
            if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(read)
            shadowOf(home).receiveResult(ask, Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(read))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        }
        create(home, pdf = false)
        answer(PackageManager.PERMISSION_DENIED)
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast())
        assertNull(editorStarted())
        // With a rationale due, the image choice shows an explanation dialog before asking.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(read, true)
        create(home, pdf = false)
        val why = ShadowDialog.getLatestDialog()
        why.findViewById<View>(R.id.permissionReadMoreBtn).performClick()
        assertEquals(Uri.parse(MasterConstant.POLICY_PAGE), shadowOf(home).nextStartedActivity.data)
        // Drops the next pending for-result start, so the one answer() reads is the request made
        // by allowPermissionBtn.
        shadowOf(home).nextStartedActivityForResult
        why.findViewById<View>(R.id.allowPermissionBtn).performClick()
        answer(PackageManager.PERMISSION_GRANTED)
        assertEquals("create", editorStarted()!!.getStringExtra(CreateAndEditImageBrochureActivity.INTENT_REQUEST_TYPE))
        // Consumes the editor start, so editorStarted() below sees only the one from the next
        // create.
        shadowOf(home).nextStartedActivityForResult
        create(home, pdf = false)
        val editor = editorStarted()!!
        // With storage already granted, the editor opens straight away in create mode with no
        // request data.
        assertEquals("create" to false, editor.getStringExtra(CreateAndEditImageBrochureActivity.INTENT_REQUEST_TYPE) to
            editor.hasExtra(CreateAndEditImageBrochureActivity.INTENT_REQUEST_DATA))
    }

    @Test
    fun renameNeedsAChangedNonBlankNameAndSendsItTitleCased() {
        val home = home()
        seed("Price List")
        sync(home)
        tapInSheet(rows(home, 1)[0], R.id.popup_menu_rename)
        val dialog = ShadowDialog.getLatestDialog()
        val name = field(dialog, R.id.userTwoIPUserNameEditTv)
        val ok = dialog.findViewById<Button>(R.id.userTwoIPOkayBtn)
        assertEquals("Price List", name.text.toString())
        // The OK button stays disabled for an empty name and for the unchanged name.
        name.setText("")
        assertFalse(ok.isEnabled)
        name.setText("Price List")
        assertFalse(ok.isEnabled)
        // Whitespace enables OK, but the click is refused with an error on the field.
        name.setText("   ")
        ok.performClick()
        assertEquals("Enter Name", dialog.findViewById<TextInputLayout>(R.id.userTwoIPUserNameEditTv).error)
        name.setText("autumn price list")
        ok.performClick()
        toast("Brochure renamed successfully")
        assertEquals("Autumn Price List", serverList().single().get("title").asString)
        waitUntil { rows(home, 1)[0].findViewById<TextView>(R.id.cardListUserName).text == "Autumn Price List" }
    }

    @Test
    fun deleteAfterConfirmationRemovesTheBrochureAndItsCachedPages() {
        val home = home()
        val pdfId = seed("Old Menu")
        // The brochure's cached page images live under the external documents folder at
        // TEMP_PDF_DIR/<pdfId>.
        val pages = File(home.getExternalFilesDir("documents"), "TEMP_PDF_DIR/$pdfId").apply { mkdirs() }
        File(pages, "IMG_0_LOCAL.jpeg").writeBytes(byteArrayOf(1, 2, 3))
        sync(home)
        tapInSheet(rows(home, 1)[0], R.id.popup_menu_delete)
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).let { assertEquals("Yes,Delete", it.text.toString()); it.performClick() }
        toast("Successfully Deleted")
        assertTrue(serverList().isEmpty())
        assertFalse(pages.exists())
        waitUntil { grid(home).adapter!!.itemCount == 0 }
        toast("No Brochure found")
    }

    @Test
    fun replacePdfPicksAFileWithTheFilePickerAndUploadsIt() {
        val home = home()
        val pdfId = seed("Price List")
        sync(home)
        tapInSheet(rows(home, 1)[0], R.id.popup_menu_replace_pdf)
        val asked = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT to "application/pdf", asked.action to asked.type)
        val bytes = pdf(100)
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, Intent().setData(doc("new.pdf", bytes)))
        // Replacing reuses the create dialog; the button reading "Change PDF" marks replace mode,
        // and the dialog appears only after the pick is handled.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.createPdfbrochureBtn)?.text == "Change PDF" }
        val dialog = ShadowDialog.getLatestDialog()
        // The name is fixed: shown but not editable.
        assertEquals("Price List" to false, field(dialog, R.id.brochureNameETv).let { it.text.toString() to it.isEnabled })
        assertEquals(View.VISIBLE to View.GONE, dialog.findViewById<View>(R.id.brochureReplaceMsgTv).visibility to
            dialog.findViewById<View>(R.id.brochureSizeMsgTv).visibility)
        dialog.findViewById<View>(R.id.createPdfbrochureBtn).performClick()
        toast("Brochure PDF Replaced")
        val now = serverList().single()
        // Replacing keeps the brochure's pdfId and changes only its file.
        assertEquals(pdfId, now.get("pdfId").asString)
        assertTrue(bytes.contentEquals(get(now.getAsJsonObject("downloadLink").get("url").asString).body!!.bytes()))
    }

    @Test
    fun anUploadBatchGivesEachFilesUrlOrFailsWholeWhenOneFileFails() {
        val home = home()
        val a = File(app.cacheDir, "a.pdf").apply { writeBytes(pdf()) }
        val b = File(app.cacheDir, "b.jpeg").apply { writeBytes(byteArrayOf(9, 9)) }
        // Runs startUpload on its own thread and waits for it, returning a map from each path to
        // its URL, or null.
        fun upload(vararg paths: String): HashMap<String, String>? {
            var urls: HashMap<String, String>? = null
            val t = Thread { urls = FBStorageHandler(home, MasterFBStorageConfig.Companion.STORAGETYPE.user, uid()).startUpload(paths.toSet(),
                object : FBStorageHandler.TotalUploadViewHandler { override fun getValues(index: Int, total: Long, progress: Double) {} }) }
            t.start()
            waitUntil { !t.isAlive }
            return urls
        }
        val urls = upload(a.path, b.path)!!
        assertEquals(setOf(a.path, b.path), urls.keys)
        assertTrue(a.readBytes().contentEquals(get(urls[a.path]!!).body!!.bytes()))
        assertEquals("image/jpeg", get(urls[b.path]!!).header("Content-Type"))
        // One missing file makes the whole batch return null.
        assertNull(upload(a.path, File(app.cacheDir, "gone.jpeg").path))
        // a screen that stops while its batch uploads still gets the batch's answer, here that of a server that breaks off
        val screen = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup()
        // Port 0 takes any free port; the socket accepts but never answers, and the property
        // points uploads at it.
        val hold = java.net.ServerSocket(0, 5, java.net.InetAddress.getByName("127.0.0.1"))
        System.setProperty("ebrochure.server.url", "http://127.0.0.1:${hold.localPort}/")
        val held = java.util.concurrent.atomic.AtomicReference<java.net.Socket>()
        Thread { held.set(hold.accept()) }.start()
        val t = Thread { FBStorageHandler(screen.get(), MasterFBStorageConfig.Companion.STORAGETYPE.user, uid()).startUpload(setOf(a.path),
            object : FBStorageHandler.TotalUploadViewHandler { override fun getValues(index: Int, total: Long, progress: Double) {} }) }
        t.start()
        waitUntil { held.get() != null }
        // The screen stops while the request hangs; closing the accepted socket then breaks the
        // request, and the upload thread must still end within the wait.
        screen.pause().stop()
        held.get().close()
        hold.close()
        waitUntil(20) { !t.isAlive }
    }
}
