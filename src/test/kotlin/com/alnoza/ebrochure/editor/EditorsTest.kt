/*
 * Robolectric tests that drive the image-brochure editor and the page editor through their real
 * views against the StandInServerRule server. They check both the screen and what the server's API
 * reports afterwards. Top-level helpers seed brochures without the UI (imageBrochure, and seeded
 * in PageEditorTest), reach the editors as a user would (sheet, pick, drag, touch, addDialog) and
 * read results back (details, imageUrls, items). Most steps poll with waitUntil because loading,
 * uploading and saving finish asynchronously. Several tests sleep 1100 ms so that successive taps
 * fall more than a second apart.
 */
package com.alnoza.ebrochure.editor

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnoza.ebrochure.MasterHomeActivity
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.StandInServerRule
import com.alnoza.ebrochure.fbrochure.CreateAndEditImageBrochureActivity
import com.alnoza.ebrochure.m_custom_view.ClipArt
import com.alnoza.ebrochure.page_editor.MasterPageEditorActivity
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.waitUntil
import com.alnoza.masteruilibrary.mcolor_picker.MasterCustomColorPickerFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.kbeanie.multipicker.api.Picker
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import kotlin.math.abs

/**
 * Fills every pixel with one RGB colour and encodes the image as PNG through AWT's ImageIO on the
 * JVM; distinct colours give distinct bytes, so stored images can later be matched to local files
 * byte for byte.
 */
private fun png(w: Int, h: Int, rgb: Int): ByteArray {
    val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until w) for (y in 0 until h) img.setRGB(x, y, rgb)
    return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
}

/**
 * Writes the PNG to filesDir/camera/<name>, creating the folder first; by default the image is
 * 60×80, and pick hands the returned File to the editor as a file Uri.
 */
private fun photo(name: String, rgb: Int, w: Int = 60, h: Int = 80) =
    File(RuntimeEnvironment.getApplication().filesDir, "camera/$name").apply { parentFile!!.mkdirs(); writeBytes(png(w, h, rgb)) }

/**
 * Downloads a URL with a plain OkHttp call and returns the body bytes; the body!! makes a reply
 * without a body fail the test.
 */
private fun fetch(url: String): ByteArray = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

/**
 * Read from preferences on every access, so it picks up the user id that homeWithStoredLogin
 * stored.
 */
private val uid get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(MasterConstant.USER_TOKEN_TAG, "")!!

/**
 * Returns the first entry of the getbrochureDetails reply's list for this user and pdfId.
 */
private fun StandInServerRule.details(pdfId: String): JsonObject = api("getbrochureDetails", "userId" to uid, "pdfId" to pdfId)["list"].asJsonArray[0].asJsonObject

/**
 * Seeds an image brochure without the UI. One 200×300 PNG per colour is uploaded as
 * $uid/seed_<i>.png, then the brochure is created from those URLs. For example, three colours give
 * imageCount "3", imageUrl as a JSON array of three URLs, and the first URL as thumbnail. Returns
 * the new pdfId.
 */
private fun StandInServerRule.imageBrochure(vararg colors: Int): String {
    val urls = JsonArray().apply { colors.forEachIndexed { i, c -> add(upload("$uid/seed_$i.png", png(200, 300, c), "image/png")) } }
    return api("createBrocureWithUrl", "userId" to uid, "title" to "Seed", "brochureType" to "image", "imageCount" to "${urls.size()}",
        "imageUrl" to urls.toString(), "thumbnail" to urls[0].asString)["pdfId"].asString
}

/**
 * One hotspot entry as setVideoAndLink takes it: position px/py and size viewWidth/viewHeight in
 * the coordinates of a cw×ch container (400×600 by default), with pageNo 1 and id 0, and imageid
 * choosing which image it belongs to.
 */
private fun item(type: String, imageid: Int, url: String, px: Int, py: Int, w: Int, h: Int, cw: Int = 400, ch: Int = 600) = JsonObject().apply {
    addProperty("id", 0); addProperty("containerWidth", cw); addProperty("containerHeight", ch); addProperty("px", px); addProperty("py", py)
    addProperty("viewWidth", w); addProperty("viewHeight", h); addProperty("urlValue", url); addProperty("pageNo", 1); addProperty("type", type); addProperty("imageid", imageid)
}

private fun grid(a: Activity) = a.findViewById<RecyclerView>(R.id.imgBroImageRyView)

private fun homeList(home: MasterHomeActivity) = home.findViewById<RecyclerView>(R.id.vBrochureListRecyclerView)

/** Reloads Home's list by tapping its empty-list message if needed, then opens the first row's sheet entry [id]. */
private fun sheet(home: MasterHomeActivity, id: Int) {
    val list = homeList(home)
    // Home either shows its empty-list message or a first row once loading ends; waiting for
    // either avoids racing the load.
    waitUntil { home.findViewById<View>(R.id.brochureErrorMsgTv)?.isShown == true || list.findViewHolderForAdapterPosition(0) != null }
    // A brochure created through the API after Home loaded may not be listed yet, so an empty list
    // is reloaded by tapping its message.
    if (list.findViewHolderForAdapterPosition(0) == null) home.findViewById<View>(R.id.brochureErrorMsgTv).performClick()
    waitUntil { list.findViewHolderForAdapterPosition(0) != null }
    list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cardListUserParenelayout).performClick()
    // The row's sheet is the latest dialog; id selects its entry, such as popup_menu_edit or
    // popup_menu_re_order.
    ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
}

/** Answers the picker the editor opened, as the gallery would, with the picked files. */
private fun pick(editor: Activity, vararg files: File) {
    val req = shadowOf(editor).nextStartedActivityForResult
    // Checks the request code first, so a picker started for another purpose fails here instead of
    // being answered.
    assertEquals(Picker.PICK_IMAGE_DEVICE, req.requestCode)
    // ClipData needs its first item at construction, so files[0] goes into the constructor and the
    // rest are appended; calling pick with no files throws here.
    val clip = ClipData("images", arrayOf("image/png"), ClipData.Item(Uri.fromFile(files[0])))
    files.drop(1).forEach { clip.addItem(ClipData.Item(Uri.fromFile(it))) }
    shadowOf(editor).receiveResult(req.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
}

/**
 * Both event times are set to now and the coordinates are in v's own space; metaState is 0.
 */
private fun touch(v: View, action: Int, x: Float, y: Float) =
    v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))

/** Drags a grid cell just past another one with the finger, through the app's drag handle and ItemMoveCallback. */
private fun drag(rv: RecyclerView, from: Int, to: Int) {
    // Cell centre in RecyclerView coordinates, taken from the item view's left, top, width and
    // height.
    fun center(i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView.let { Pair(it.left + it.width / 2f, it.top + it.height / 2f) }
    val (x0, y0) = center(from)
    // The end point overshoots the target cell's centre by 0.6 of a cell on each axis, in the
    // direction of travel, so the dragged cell crosses far enough to swap. signum is 0 on an axis
    // with no travel. For example, a start x of 300, a target centre of 100 and a cell width of
    // 100 give an end x of 40.
    val (x1, y1) = center(to).let { (x, y) -> Pair(x + Math.signum(x - x0) * rv.getChildAt(0).width * 0.6f, y + Math.signum(y - y0) * rv.getChildAt(0).height * 0.6f) }
    touch(rv, MotionEvent.ACTION_DOWN, x0, y0)
    // Ten evenly spaced moves, each followed by a wait for layout, so each swap is laid out before
    // the finger moves on.
    for (s in 1..10) {
        touch(rv, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * s / 10, y0 + (y1 - y0) * s / 10)
        waitUntil { !rv.isLayoutRequested }
    }
    touch(rv, MotionEvent.ACTION_UP, x1, y1)
    // Waits for the move animations to end, so positions read afterwards are final.
    waitUntil { !rv.isAnimating }
}

private fun confirm(message: String) {
    val d = ShadowAlertDialog.getLatestAlertDialog()
    assertEquals(message, shadowOf(d).message)
    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // Idling the main looper lets the positive button's action run before the test goes on.
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

/**
 * Entries of downloadLink.list in the order the server returns them; each holds an iid and an
 * iurl.
 */
private fun imageUrls(d: JsonObject) = d["downloadLink"].asJsonObject["list"].asJsonArray.map { it.asJsonObject }

@RunWith(RobolectricTestRunner::class)
class ImageBrochureEditorTest {
    @get:Rule val standIn = StandInServerRule()

    @Test
    fun createImageBrochureFromHome() {
        val home = standIn.homeWithStoredLogin()
        shadowOf(home.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        waitUntil { home.findViewById<View>(R.id.createBrochureBtn) != null }
        home.findViewById<View>(R.id.createBrochureBtn).performClick()
        // The create button opens a popup window, and its image-brochure entry starts the editor
        // for a result.
        shadowOf(home.application).latestPopupWindow.contentView.findViewById<View>(R.id.createImageBrochureBtnLy).performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        // Robolectric only records started activities, so the editor is built from the recorded
        // intent.
        val editor = Robolectric.buildActivity(CreateAndEditImageBrochureActivity::class.java, started.intent).setup().get()
        val (red, green, blue) = listOf(photo("red.png", 0xCC2222), photo("green.png", 0x22CC22), photo("blue.png", 0x2222CC))
        pick(editor, red, green)
        waitUntil { grid(editor).adapter!!.itemCount == 2 }
        editor.findViewById<View>(R.id.imgBroAddImageBtn).performClick()
        pick(editor, blue)
        waitUntil { grid(editor).adapter!!.itemCount == 3 }
        // Dragging blue from position 2 to 0 gives blue, red, green; deleting position 1 then
        // removes red, leaving blue and green, the order checked against the server below.
        drag(grid(editor), 2, 0)
        grid(editor).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.imgDragDeleteBtn).performClick()
        confirm("Are you sure you want to delete?")
        assertEquals(2, grid(editor).adapter!!.itemCount)
        editor.findViewById<View>(R.id.imgBroCreateBtn).performClick()
        // An empty name is refused with a toast before anything is uploaded.
        assertEquals("Enter Brochure Name", ShadowToast.getTextOfLatestToast())
        // Typed in lower case; the server later lists the title as "Summer Offers".
        editor.findViewById<TextInputLayout>(R.id.brochureNameETv).editText!!.setText("summer offers")
        Thread.sleep(1100)
        editor.findViewById<View>(R.id.imgBroCreateBtn).performClick()
        waitUntil(30) { editor.isFinishing }
        assertEquals("Successfully Created", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // Hands the editor's result back to Home as the system would, after which Home's list
        // shows the new brochure.
        shadowOf(home).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        waitUntil { homeList(home).adapter!!.itemCount == 1 }
        val b = standIn.api("brochureList", "userId" to uid)["list"].asJsonArray[0].asJsonObject
        assertEquals("Summer Offers", b["title"].asString)
        assertEquals("image", b["brochureType"].asString)
        val urls = imageUrls(b).map { it["iurl"].asString }
        // The stored images equal the local files byte for byte and in grid order, and the first
        // one also becomes the thumbnail.
        assertEquals(listOf(blue, green).map { it.readBytes().toList() }, urls.map { fetch(it).toList() })
        assertEquals(urls[0], b["thumbnail_image"].asString)
    }

    @Test
    fun picksAreCutToTheImageLimitAndInvalidFilesDropped() {
        standIn.homeWithStoredLogin()
        val ctx = RuntimeEnvironment.getApplication()
        // Login stored an image limit of 10.
        assertEquals(10, PreferenceManager.getDefaultSharedPreferences(ctx).getInt(MasterConstant.ALLOWED_BROCHURE_NO_OF_IMAGES_TAG, 0))
        val editor = Robolectric.buildActivity(CreateAndEditImageBrochureActivity::class.java,
            CreateAndEditImageBrochureActivity.newInstance(ctx, "create", null)).setup().get()
        val broken = File(ctx.filesDir, "camera/notes.txt").apply { parentFile!!.mkdirs(); writeText("not an image") }
        // Thirteen picks: a0, a text file, then a1 to a11. The grid ends with 9, which fits
        // cutting the picks to the first 10 and then dropping the text file.
        pick(editor, *(listOf(photo("a0.png", 0x111111)) + broken + (1..11).map { photo("a$it.png", it * 0x101010) }).toTypedArray())
        waitUntil { grid(editor).adapter!!.itemCount == 9 }
        val limitMsg = editor.findViewById<TextView>(R.id.brochureImgLimitMsgTv)
        assertTrue(limitMsg.isShown)
        assertEquals("* Only 10 Images allowed for brochure", limitMsg.text.toString())
        editor.findViewById<View>(R.id.imgBroAddImageBtn).performClick()
        // With 9 shown, only one of these two picks fits, so the count stops at 10.
        pick(editor, photo("b1.png", 0x334455), photo("b2.png", 0x445566))
        waitUntil { grid(editor).adapter!!.itemCount == 10 }
        Thread.sleep(1100)
        editor.findViewById<View>(R.id.imgBroAddImageBtn).performClick()
        pick(editor, photo("c1.png", 0x556677))
        // At the limit, a further pick is refused with a toast and the grid stays at 10.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Only 10 images allowed per brochure" }
        assertEquals(10, grid(editor).adapter!!.itemCount)
    }

    @Test
    fun aFailedUploadCreatesNothingAndKeepsTheEditorOpen() {
        standIn.homeWithStoredLogin()
        val editor = Robolectric.buildActivity(CreateAndEditImageBrochureActivity::class.java,
            CreateAndEditImageBrochureActivity.newInstance(RuntimeEnvironment.getApplication(), "create", null)).setup().get()
        pick(editor, photo("red.png", 0xCC2222))
        waitUntil { grid(editor).adapter!!.itemCount == 1 }
        editor.findViewById<TextInputLayout>(R.id.brochureNameETv).editText!!.setText("summer offers")
        // Stopping the server makes the upload fail.
        standIn.server.stop()
        editor.findViewById<View>(R.id.imgBroCreateBtn).performClick()
        waitUntil(30) { ShadowToast.getTextOfLatestToast() == "Please try again" }
        // After the failure the editor neither finishes nor leaves dialog__ showing, so the user
        // can try again.
        assertFalse(editor.isFinishing || editor.dialog__!!.isShowing)
    }

    @Test
    fun addRemoveAndReorderImagesOfAnExistingBrochure() {
        val home = standIn.homeWithStoredLogin()
        val pdfId = standIn.imageBrochure(0xAA0000, 0x00AA00, 0x0000AA)
        val before = imageUrls(standIn.details(pdfId))
        // The sheet's re-order entry opens the same image editor in edit mode.
        sheet(home, R.id.popup_menu_re_order)
        val started = shadowOf(home).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(CreateAndEditImageBrochureActivity::class.java, started.intent).setup().get()
        assertEquals("Edit Brochure", editor.findViewById<TextView>(R.id.createEditTitleTv).text.toString())
        // In edit mode the name field is disabled.
        assertFalse(editor.findViewById<View>(R.id.brochureNameETv).isEnabled)
        waitUntil { grid(editor).findViewHolderForAdapterPosition(2) != null }
        // Removes the third seeded image.
        grid(editor).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.imgDragDeleteBtn).performClick()
        confirm("Are you sure you want to delete?")
        val added = photo("new.png", 0x999900)
        editor.findViewById<View>(R.id.imgBroAddImageBtn).performClick()
        pick(editor, added)
        waitUntil { grid(editor).adapter!!.itemCount == 3 }
        // Drag the added image from position 2 to the front.
        drag(grid(editor), 2, 0)
        Thread.sleep(1100)
        editor.findViewById<View>(R.id.imgBroCreateBtn).performClick()
        waitUntil(30) { editor.isFinishing }
        assertEquals("Successfully Updated", ShadowToast.getTextOfLatestToast())
        val after = imageUrls(standIn.details(pdfId))
        // the deleted image had the highest iid, so the new one gets the next one past it
        assertEquals(listOf(4, 1, 2), after.map { it["iid"].asInt })
        assertArrayEquals(added.readBytes(), fetch(after[0]["iurl"].asString))
        // The two kept images keep their URLs, in the same order, so only the added image was
        // uploaded.
        assertEquals(before.take(2).map { it["iurl"] }, after.drop(1).map { it["iurl"] })
        // The thumbnail follows whichever image is now first.
        assertEquals(after[0]["iurl"].asString, standIn.details(pdfId)["thumbnail_image"].asString)
        shadowOf(home).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        waitUntil { homeList(home).adapter!!.itemCount == 1 }
    }

    @Test
    fun editsWithoutNewImagesSendNoUploadsAndAnEmptyBrochureIsRefused() {
        val home = standIn.homeWithStoredLogin()
        val pdfId = standIn.imageBrochure(0xAA0000, 0x00AA00)
        val before = imageUrls(standIn.details(pdfId)).map { it["iurl"].asString }
        sheet(home, R.id.popup_menu_re_order)
        val intent = shadowOf(home).nextStartedActivityForResult.intent
        var editor = Robolectric.buildActivity(CreateAndEditImageBrochureActivity::class.java, intent).setup().get()
        // Deletes position 0 twice, emptying the grid.
        repeat(2) {
            waitUntil { grid(editor).findViewHolderForAdapterPosition(0) != null }
            grid(editor).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgDragDeleteBtn).performClick()
            confirm("Are you sure you want to delete?")
        }
        editor.findViewById<View>(R.id.imgBroCreateBtn).performClick()
        // Saving an empty grid is refused with a toast.
        assertEquals("No Image Found", ShadowToast.getTextOfLatestToast())
        editor.findViewById<View>(R.id.imgBroCloseBtn).performClick()
        confirm("Are you sure you want to exit?")
        assertTrue(editor.isFinishing)
        // After closing without saving, the server still lists both images, so deletions take
        // effect only on save.
        assertEquals(before, imageUrls(standIn.details(pdfId)).map { it["iurl"].asString })

        // Re-opening with the same intent loads the brochure from the server again, with both
        // images back.
        editor = Robolectric.buildActivity(CreateAndEditImageBrochureActivity::class.java, intent).setup().get()
        waitUntil { grid(editor).findViewHolderForAdapterPosition(1) != null }
        drag(grid(editor), 1, 0)
        editor.findViewById<View>(R.id.imgBroCreateBtn).performClick()
        waitUntil(30) { editor.isFinishing }
        val after = standIn.details(pdfId)
        // Swapping the two images reverses both iids and URLs, and the thumbnail becomes the
        // former second image; the URLs are reused, so no upload was needed.
        assertEquals(listOf(2, 1), imageUrls(after).map { it["iid"].asInt })
        assertEquals(before.reversed(), imageUrls(after).map { it["iurl"].asString })
        assertEquals(before[1], after["thumbnail_image"].asString)
    }
}

private fun sticker(a: Activity) = a.findViewById<android.widget.RelativeLayout>(R.id.pgEditorStickerLayout)

/**
 * The ClipArt children of the sticker layout are the hotspots shown for the current page.
 */
private fun clips(a: Activity) = (0 until sticker(a).childCount).map { sticker(a).getChildAt(it) }.filterIsInstance<ClipArt>()

private fun pageLabel(a: Activity) = a.findViewById<TextView>(R.id.pgEditorPageCountTv).text.toString()

/** Opens the page editor from Home's sheet → edit and waits until the first page and its hotspots are shown. */
private fun openEditor(home: MasterHomeActivity, hotspots: Int): MasterPageEditorActivity {
    sheet(home, R.id.popup_menu_edit)
    val intent = shadowOf(home).nextStartedActivity
    val editor = Robolectric.buildActivity(MasterPageEditorActivity::class.java, intent).setup().get()
    // Also waits until the sticker layout's width equals its layoutParams width, so hotspot
    // positions read afterwards are already scaled to the page.
    waitUntil(20) { clips(editor).size == hotspots && sticker(editor).width > 0 && sticker(editor).width == sticker(editor).layoutParams.width }
    return editor
}

/** Types into the add-link/add-video dialog and presses Add; returns the dialog's URL field. */
private fun addDialog(editor: Activity, button: Int, text: String): EditText {
    // A dialog still open after a validation error is reused instead of opening a second one;
    // otherwise the button opens a new dialog.
    if (!ShadowDialog.getLatestDialog().let { it.isShowing && it.findViewById<View>(R.id.m_dialog_url_etv) != null })
        editor.findViewById<View>(button).performClick()
    val d = ShadowDialog.getLatestDialog()
    val field = d.findViewById<EditText>(R.id.m_dialog_url_etv)
    field.setText(text)
    d.findViewById<View>(R.id.m_dialog_okay_btn).performClick()
    // The field is returned so callers can read the error it was given.
    return field
}

private fun save(editor: Activity) {
    editor.findViewById<View>(R.id.onSaveBtn).performClick()
    waitUntil { editor.isFinishing }
    assertEquals("Brochure updated successfully", ShadowToast.getTextOfLatestToast())
}

/**
 * Link entries come first, then video entries, so callers see that order.
 */
private fun items(d: JsonObject) = (d["hyperlinkcontent"].asJsonObject["list"].asJsonObject["linkContent"].asJsonArray +
        d["videocontrols"].asJsonObject["list"].asJsonObject["videoContent"].asJsonArray).map { it.asJsonObject }

/**
 * Allows 1.5 for rounding when positions are scaled; the failure message shows both values.
 */
private fun near(expected: Double, actual: Double) = assertTrue("$expected ≈ $actual", abs(expected - actual) <= 1.5)

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [com.alnoza.ebrochure.fbrochure.ShadowPdfRenderer::class, com.alnoza.ebrochure.fbrochure.ShadowPdfPage::class])
class PageEditorTest {
    @get:Rule val standIn = StandInServerRule()

    private fun seeded(home: MasterHomeActivity): String {
        // Both hotspots are sent with pageNo 1, but with imageid 1 and 2; the editor shows the
        // link on page 1 and the video on page 2. The bgcolor "#282b2f" is the colour a default
        // background later shows.
        val pdfId = standIn.imageBrochure(0xEEEEEE, 0xDDDDDD)
        val content = JsonArray().apply {
            add(item("link", 1, "https://shop.example.com/a", 40, 60, 120, 90))
            add(item("video", 2, "https://youtu.be/dQw4w9WgXcQ", 100, 300, 200, 150))
        }
        standIn.api("setVideoAndLink", "userId" to uid, "pdfId" to pdfId, "uploadtype" to "default", "backgroundFlag" to "false",
            "videoContent" to content.toString(), "bgcolor" to "#282b2f")
        return pdfId
    }

    @Test
    fun loadAnImageBrochureAndChangePage() {
        val home = standIn.homeWithStoredLogin()
        seeded(home)
        val editor = openEditor(home, 1)
        assertEquals("1/2", pageLabel(editor))
        assertEquals("https://shop.example.com/a", clips(editor)[0].name_view)
        // Scale from the 400-wide container to the shown width. For example, a width of 800 gives
        // s = 2, so the link's margin should be 80 and its width 240.
        val s = sticker(editor).width / 400.0
        near(40 * s, clips(editor)[0].layoutParams.let { (it as android.widget.RelativeLayout.LayoutParams).leftMargin.toDouble() })
        near(120 * s, clips(editor)[0].layoutParams.width.toDouble())
        // Back is disabled on the first page, and forward is disabled on the last page below.
        assertFalse(editor.findViewById<View>(R.id.pgEditorPageCountBackBtn).isEnabled)
        editor.findViewById<View>(R.id.pgEditorPageCountForwardBtn).performClick()
        waitUntil(20) { clips(editor).singleOrNull()?.viewType == "video" }
        assertEquals("2/2", pageLabel(editor))
        assertFalse(editor.findViewById<View>(R.id.pgEditorPageCountForwardBtn).isEnabled)
        editor.findViewById<View>(R.id.pgEditorPageCountBackBtn).performClick()
        waitUntil(20) { clips(editor).singleOrNull()?.viewType == "link" }
        assertEquals("1/2", pageLabel(editor))
    }

    @Test
    fun loadsAPdfBrochureFromTheServersStoredFile() {
        val home = standIn.homeWithStoredLogin()
        // A one-page PDF is uploaded and used as both brochure file and thumbnail.
        val pdf = minimalPdf()
        val url = standIn.upload("$uid/file.pdf", pdf, "application/pdf")
        val pdfId = standIn.api("createBrocureWithUrl", "userId" to uid, "title" to "Pdf", "brochureType" to "pdf", "brochureUrl" to url,
            "thumbnail" to url)["pdfId"].asString
        sheet(home, R.id.popup_menu_edit)
        val editor = Robolectric.buildActivity(MasterPageEditorActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val prefs = PreferenceManager.getDefaultSharedPreferences(editor)
        // The editor records the downloaded file's path in default preferences under the file's
        // URL; the test polls until that entry exists.
        waitUntil(20) { prefs.getString(url, null) != null }
        val local = File(prefs.getString(url, null)!!)
        // The copy is kept under getExternalFilesDir("documents")/TEMP_PDF_DIR/<pdfId>.
        assertEquals(File(editor.getExternalFilesDir("documents"), "TEMP_PDF_DIR/$pdfId"), local.parentFile)
        assertArrayEquals(pdf, local.readBytes())
        // its page is rendered to an image beside it and shown
        waitUntil(20) { pageLabel(editor) == "1/1" }
        assertFalse(editor.isFinishing)
    }

    @Test
    fun aPdfThatCannotBeDownloadedWholeShowsAnError() {
        val home = standIn.homeWithStoredLogin()
        // Binding port 0 and closing at once yields a port with nothing listening, so the first
        // attempt cannot connect.
        val port = java.net.ServerSocket(0).use { it.localPort }
        val url = "http://127.0.0.1:$port/file.pdf"
        standIn.api("createBrocureWithUrl", "userId" to uid, "title" to "Pdf", "brochureType" to "pdf", "brochureUrl" to url, "thumbnail" to "t.png")
        fun openFails() {
            ShadowToast.reset()
            sheet(home, R.id.popup_menu_edit)
            val editor = Robolectric.buildActivity(MasterPageEditorActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            waitUntil(20) { ShadowToast.getTextOfLatestToast() == "Please try after some time" }
            // On failure the progress dialog is hidden and no path is recorded for the URL.
            assertFalse(editor.dialog__!!.isShowing)
            assertNull(PreferenceManager.getDefaultSharedPreferences(editor).getString(url, null))
        }
        // the file's server can't be reached
        openFails()
        Thread.sleep(1100)
        // the file's server breaks off part-way through the file
        java.net.ServerSocket(port).use { cut ->
            Thread { cut.accept().use { c ->
                c.getInputStream().bufferedReader().let { r -> while (r.readLine().isNotEmpty()) Unit }
                // The reply declares 5000 bytes but sends only a few before closing; the test
                // expects the same error and no recorded path.
                c.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 5000\r\n\r\n%PDF-1.4 cut".toByteArray())
            } }.start()
            openFails()
        }
    }

    @Test
    fun addAWebsiteLinkAndAYouTubeVideo() {
        val home = standIn.homeWithStoredLogin()
        val pdfId = seeded(home)
        val editor = openEditor(home, 1)
        // An empty URL gets "Enter URL", and text that is not a URL gets "Enter Valid URL"; a
        // valid link closes the dialog.
        assertEquals("Enter URL", addDialog(editor, R.id.pgEdAddWebsiteLy, "").error)
        assertEquals("Enter Valid URL", addDialog(editor, R.id.pgEdAddWebsiteLy, "shop example").error)
        addDialog(editor, R.id.pgEdAddWebsiteLy, "https://example.com/catalogue")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // A link that is not YouTube is refused with a toast; the short youtu.be link below is
        // refused too, since the dialog stays open.
        addDialog(editor, R.id.pgEdAddVideoLy, "https://vimeo.com/1234")
        assertEquals("Enter Valid YouTube Link", ShadowToast.getTextOfLatestToast())
        addDialog(editor, R.id.pgEdAddVideoLy, "https://youtu.be/abc")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        addDialog(editor, R.id.pgEdAddVideoLy, "https://www.youtube.com/watch?v=M7lc1UVf-VE")
        // A newly added video hotspot starts at 250×250.
        assertEquals(listOf(250, 250), clips(editor).last().layoutParams.let { listOf(it.width, it.height) })
        // Three hotspots: the seeded link plus the two just added.
        assertEquals(3, clips(editor).size)
        save(editor)
        val saved = items(standIn.details(pdfId))
        val link = saved.single { it["urlValue"].asString == "https://example.com/catalogue" }
        // As saved, the new link has id "1" and the new video id "0", both on page 1.
        assertEquals(listOf("link", "1", "1"), listOf(link["type"].asString, link["pageNo"].asString, link["id"].asString))
        val video = saved.single { it["urlValue"].asString == "https://www.youtube.com/watch?v=M7lc1UVf-VE" }
        assertEquals(listOf("video", "1", "0"), listOf(video["type"].asString, video["pageNo"].asString, video["id"].asString))
        assertEquals(1, video["imageid"].asInt)
        // Four entries: both seeded hotspots plus the two added.
        assertEquals(4, saved.size)
    }

    @Test
    fun moveResizeEditAndDeleteAHotspot() {
        val home = standIn.homeWithStoredLogin()
        val pdfId = seeded(home)
        val editor = openEditor(home, 1)
        val clip = clips(editor)[0]
        val lp = clip.layoutParams as android.widget.RelativeLayout.LayoutParams
        val (x0, y0, w0, h0) = listOf(lp.leftMargin, lp.topMargin, clip.width, clip.height)
        // Touching the hotspot opens the data input panel with its URL.
        touch(clip, MotionEvent.ACTION_DOWN, 100f, 100f)
        waitUntil { editor.findViewById<View>(R.id.pgEditorDataInputLayout).isShown }
        // Moving by (10, 15) shifts the margins by exactly that.
        touch(clip, MotionEvent.ACTION_MOVE, 110f, 115f)
        touch(clip, MotionEvent.ACTION_UP, 110f, 115f)
        waitUntil { !clip.isLayoutRequested }
        assertEquals(listOf(x0 + 10, y0 + 15), listOf(lp.leftMargin, lp.topMargin))
        // Dragging the handle named sacle 10 to the right grows the width by 20, while the height
        // and the position stay the same.
        val handle = clip.findViewById<View>(R.id.sacle)
        touch(handle, MotionEvent.ACTION_DOWN, 200f, 200f)
        touch(handle, MotionEvent.ACTION_MOVE, 210f, 200f)
        waitUntil { !clip.isLayoutRequested }
        assertEquals(listOf(w0 + 20, h0, x0, y0 + 15), listOf(lp.width, lp.height, lp.leftMargin, lp.topMargin))
        val input = editor.findViewById<TextInputLayout>(R.id.userInputDataETv)
        assertEquals("https://shop.example.com/a", input.editText!!.text.toString())
        input.editText!!.setText("https://shop.example.com/b")
        // Apply writes the edited URL to the hotspot and hides the panel.
        editor.findViewById<View>(R.id.userInputApplyBtn).performClick()
        assertFalse(editor.findViewById<View>(R.id.pgEditorDataInputLayout).isShown)
        editor.findViewById<View>(R.id.pgEditorPageCountForwardBtn).performClick()
        waitUntil(20) { clips(editor).singleOrNull()?.viewType == "video" }
        // The scaley view deletes the video hotspot, leaving only the link on the page.
        clips(editor)[0].findViewById<View>(R.id.scaley).performClick()
        assertEquals(0, clips(editor).size)
        // The shown width, read before save, for scaling back to container units.
        val w = sticker(editor).width.toDouble()
        save(editor)
        val saved = items(standIn.details(pdfId)).single()
        assertEquals("https://shop.example.com/b", saved["urlValue"].asString)
        val cw = saved["containerWidth"].asDouble
        // The stored px is the margin scaled back to the container. For example, a margin of 100
        // with a shown width of 800 and a container width of 400 is stored as 50.
        near(lp.leftMargin * cw / w, saved["px"].asDouble)
        near(lp.width * cw / w, saved["viewWidth"].asDouble)
    }

    @Test
    fun backgroundColourFromTheWheelOrTheDefault() {
        val home = standIn.homeWithStoredLogin()
        val pdfId = seeded(home)
        fun background() = standIn.details(pdfId)["background"].asJsonObject["list"].asJsonObject
        fun picker(editor: MasterPageEditorActivity): View {
            editor.findViewById<View>(R.id.pgEdAddBgLy).performClick()
            waitUntil { editor.supportFragmentManager.findFragmentByTag(MasterCustomColorPickerFragment.TAG)?.view?.isShown == true }
            return editor.supportFragmentManager.findFragmentByTag(MasterCustomColorPickerFragment.TAG)!!.requireView()
        }
        var editor = openEditor(home, 1)
        var picker = picker(editor)
        val wheel = picker.findViewById<View>(R.id.mCCPColorWheel)
        // A touch at the wheel's right edge, halfway down, selects "#FF0000".
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.width - 1f, wheel.height / 2f)
        touch(wheel, MotionEvent.ACTION_UP, wheel.width - 1f, wheel.height / 2f)
        assertEquals("#FF0000", picker.findViewById<TextView>(R.id.mCCPSelectedColorTv).text.toString())
        picker.findViewById<View>(R.id.mCCPApplyColorBtn).performClick()
        save(editor)
        val bg = background()
        assertEquals("color", bg["uploadtype"].asString)
        assertEquals("#FF0000", bg["bgColor"].asString)
        Thread.sleep(1100)
        editor = openEditor(home, 1)
        picker = picker(editor)
        // On reopening, the picker starts at the saved colour, and applying it again keeps
        // "#FF0000".
        assertEquals(bg["bgColor"].asString, picker.findViewById<TextView>(R.id.mCCPSelectedColorTv).text.toString())
        picker.findViewById<View>(R.id.mCCPApplyColorBtn).performClick()
        save(editor)
        assertEquals("#FF0000", background()["bgColor"].asString)
        Thread.sleep(1100)
        editor = openEditor(home, 1)
        picker = picker(editor)
        // The picker's default view switches the background's uploadtype to "default".
        picker.findViewById<View>(R.id.mCCPDefaultDisplayViewLy).performClick()
        save(editor)
        assertEquals("default", background()["uploadtype"].asString)
        Thread.sleep(1100)
        editor = openEditor(home, 1)
        // A default background shows the seeded bgcolor.
        assertEquals(android.graphics.Color.parseColor("#282b2f"), (editor.findViewById<View>(R.id.pgEditorBrBackgroundViewLy).background as android.graphics.drawable.ColorDrawable).color)
        save(editor)
        assertEquals("default", background()["uploadtype"].asString)
    }

    @Test
    fun aSaveRefusedByTheServerCanBeRetriedAndEachReplyIsShownOnce() {
        val home = standIn.homeWithStoredLogin()
        val pdfId = seeded(home)
        val editor = openEditor(home, 1)
        // Deleting the brochure behind the open editor makes each save be refused.
        standIn.api("deletebrochure", "userId" to uid, "pdfId" to pdfId)
        val replies = (1..2).map {
            val toasts = ShadowToast.shownToastCount()
            editor.findViewById<View>(R.id.onSaveBtn).performClick()
            // No toast appears during the click itself; the reply toast arrives later.
            assertEquals(toasts, ShadowToast.shownToastCount())
            waitUntil { ShadowToast.shownToastCount() > toasts }
            ShadowToast.getTextOfLatestToast()
        }
        // Both attempts get the same reply, and the editor stays open for another try.
        assertEquals(replies[0], replies[1])
        assertFalse(editor.isFinishing)
    }

    @Test
    fun savingUnchangedKeepsEveryHotspotWhereItWasOnThePage() {
        val home = standIn.homeWithStoredLogin()
        val pdfId = seeded(home)
        val editor = openEditor(home, 1)
        editor.findViewById<View>(R.id.pgEditorPageCountForwardBtn).performClick()
        waitUntil(20) { clips(editor).singleOrNull()?.viewType == "video" }
        save(editor)
        val saved = items(standIn.details(pdfId))
        // After saving, each hotspot keeps its own image and is reported with that image's page
        // number.
        assertEquals(listOf(1, 2), saved.map { it["imageid"].asInt })
        assertEquals(listOf(1, 2), saved.map { it["pageNo"].asInt })
        // Each saved value equals the seeded one rescaled from 400×600 to the container size
        // stored. For example, px 40 with a stored containerWidth of 800 should read 80.
        for ((s, e) in saved.zip(listOf(listOf(40, 60, 120, 90), listOf(100, 300, 200, 150)))) {
            val fx = s["containerWidth"].asDouble / 400
            val fy = s["containerHeight"].asDouble / 600
            near(e[0] * fx, s["px"].asDouble); near(e[1] * fy, s["py"].asDouble)
            near(e[2] * fx, s["viewWidth"].asDouble); near(e[3] * fy, s["viewHeight"].asDouble)
        }
    }
}

/** A one-page PDF written by hand (with a correct xref table). */
private fun minimalPdf(): ByteArray {
    // A catalog, a pages node with one kid, a 300×400 page, and a content stream that fills a
    // rectangle.
    val objs = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 400] /Contents 4 0 R >>",
        "<< /Length 35 >>\nstream\n0 0 1 rg 50 50 200 300 re f\nendstream"
    )
    val sb = StringBuilder("%PDF-1.4\n")
    // Each object's offset is recorded before it is appended; the text is ASCII, so character
    // counts equal byte offsets.
    val offsets = objs.mapIndexed { i, o -> sb.length.also { sb.append("${i + 1} 0 obj\n$o\nendobj\n") } }
    val xref = sb.length
    // The table has one entry more than there are objects, starting with the free entry for object
    // 0.
    sb.append("xref\n0 ${objs.size + 1}\n0000000000 65535 f \n")
    // Each in-use entry is a 10-digit zero-padded offset, generation 00000 and n, ending in space
    // and newline.
    offsets.forEach { sb.append(String.format("%010d 00000 n \n", it)) }
    // startxref points at the byte where the xref table begins.
    sb.append("trailer\n<< /Size ${objs.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return sb.toString().toByteArray()
}
