/*
 * Runs a full-screen page editor that shows a background image and stacks user-added ClipArt views
 * on an overlay. The overlay is sized to match the area where the image is drawn. The website and
 * video buttons open a URL dialog, and confirming it adds a numbered ClipArt to both the overlay
 * and clipArtList. ClipArt reports selection and removal through ClipArtInterface. Those callbacks
 * update selectedClipArt, which decides whether the bottom toolbar or the value panel is visible.
 * The save button calls printXY on every listed ClipArt.
 */
package com.alnoza.ebrochure.page_editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.m_custom_view.ClipArt
import com.xiaopo.flying.sticker.StickerView
import java.util.ArrayList

class MPageEditor : AppCompatActivity() , ClipArt.ClipArtInterface {

    lateinit var text_sticker_layoutimage
            : ImageView
    lateinit var stickerView
            : StickerView

    /**
     * Refers to the most recently added ClipArt; earlier ones are reachable only through
     * clipArtList.
     */
    lateinit var clipArt: ClipArt
    lateinit var clipArtLayout: RelativeLayout

    /**
     * Only ever increments, so each added view gets a different number within this activity
     * instance.
     */
    var count: Int = 0
    var clipArtList: ArrayList<ClipArt> =  ArrayList()

    /**
     * A null value means nothing is selected, and the bottom toolbar is then always shown.
     */
    var selectedClipArt: ClipArt? = null;

    lateinit var btmToolBarGrp: Group
    lateinit var enterValueView_ly: LinearLayout
    lateinit var enterValueEtview: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);

        //hide status bar and navigation bar
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_m_page_editor);

        // Both views must be assigned before resizeViewForImageSize below, because its layout
        // listener reads them.
        text_sticker_layoutimage =
                    findViewById(R.id.edit_imageview);
        clipArtLayout =
                findViewById(R.id.stickerlaoutimage);
       // Tapping the overlay shows the toolbar but keeps the current selection.
       clipArtLayout.setOnClickListener{
           Toast.makeText(this, "clipArtLayout clicked",  Toast.LENGTH_SHORT).show()
           handleEditorToolbarAndTextView(true)
       }


        findViewById<View>(R.id.add_website).setOnClickListener{showEditDialogForInput("Website")}
        findViewById<View>(R.id.add_video).setOnClickListener{showEditDialogForInput("video")}

        val backgroundImageResource: Bitmap
                = BitmapFactory.decodeResource(this.resources, R.mipmap.sample_img);
        resizeViewForImageSize(backgroundImageResource);

        viewInitAndAction()

    }


    /**
     * Binds the toolbar and value panel used by handleEditorToolbarAndTextView; overlay taps and
     * ClipArt callbacks only arrive after onCreate has run this.
     */
    fun viewInitAndAction() {
        btmToolBarGrp = findViewById(R.id.display_bottom_toolbar_grp)
        enterValueView_ly = findViewById(R.id.enter_value_view)
        enterValueEtview = findViewById(R.id.enterValueEtview)

        findViewById<ImageButton>(R.id.on_save_btn).setOnClickListener {
            testPosition()
        }

    }



    /**
     * Clears the selection before updating the panels, so the null branch shows the toolbar; list
     * removal is a no-op if the view is absent.
     */
    override fun onRemoveClipArt(selectedArt: ClipArt) {
        selectedClipArt = null

        Log.e("TAG", "Found -> "+clipArtList.contains(selectedArt))
        clipArtList.remove(selectedArt)
        handleEditorToolbarAndTextView(true)
    }

    /**
     * Passing false hides the toolbar (INVISIBLE keeps its space) and shows the selected view's
     * name in the value panel.
     */
    override fun onSelectedClipArt(selectedArt: ClipArt) {
        selectedClipArt = selectedArt
        handleEditorToolbarAndTextView(false)
    }


    private fun handleEditorToolbarAndTextView(showToolBar: Boolean) {
        if (selectedClipArt == null){
            btmToolBarGrp.visibility = View.VISIBLE
            enterValueView_ly.visibility = View.GONE
            return
        }

        if (showToolBar){
            btmToolBarGrp.visibility = View.VISIBLE
            enterValueView_ly.visibility = View.GONE
        }else{
            btmToolBarGrp.visibility = View.INVISIBLE
            enterValueView_ly.visibility = View.VISIBLE
            enterValueEtview.text = selectedClipArt?.name_view
        }
    }


    /**
     * Sizes the overlay to the image as displayed, not to the bitmap's pixels. The listener stays
     * attached and runs on every global layout pass. Any exception, for example a missing
     * drawable, is only printed.
     */
    fun resizeViewForImageSize(srcBitmap: Bitmap){
        text_sticker_layoutimage.setImageBitmap(srcBitmap)
        val vto: ViewTreeObserver = text_sticker_layoutimage.viewTreeObserver
        vto.addOnGlobalLayoutListener {
            //code for resizing original view after its initialization
            try {
                val f = RectF()
                f.right = text_sticker_layoutimage.drawable.intrinsicWidth.toFloat()
                f.bottom = text_sticker_layoutimage.drawable.intrinsicHeight.toFloat()
                val m = text_sticker_layoutimage.imageMatrix
                // The image matrix scales the intrinsic rect; for example, a 1000x500 drawable
                // shown at 0.5 scale gives a 500x250 overlay. Only the width and height are used,
                // so any translation is ignored.
                m.mapRect(f)
                clipArtLayout.layoutParams.height = (f.height()).toInt()
                clipArtLayout.layoutParams.width = (f.width()).toInt()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun testPosition(){
        for (clipArt in clipArtList) {
            clipArt.printXY()
        }
    }


    /**
     * Names follow "View-<type> <count>"; the first website view is "View-Website 0", after which
     * count becomes 1.
     */
    fun testAdd(type: String) {
        clipArt = ClipArt(this)
        clipArt.name_view = "View-${type} ${count}"
        count++

        clipArtList.add(clipArt)
        clipArtLayout.addView(clipArt)
    }

    /**
     * The type string fills both the dialog title and the hint, for example "Enter video Url".
     */
    private fun showEditDialogForInput(type: String) {
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.custom_single_edittext_alert_dialog, null)
        val aler = AlertDialog.Builder(this)
        aler.setView(dialogView)

        val urlEditText = dialogView.findViewById<EditText>(R.id.m_dialog_url_etv)
        val title = dialogView.findViewById<TextView>(R.id.m_dialog_title)
        title.text = "Enter ${type} Url"

        urlEditText.hint = "${type} Url"

        val okBtn = dialogView.findViewById<TextView>(R.id.m_dialog_okay_btn)
        val cancelBtn = dialogView.findViewById<TextView>(R.id.m_dialog_cancel_btn)

        val alerTDialog = aler.create()
        alerTDialog.show()

        // Confirming dismisses the dialog and adds a ClipArt of this type; cancelling only
        // dismisses it.
        okBtn.setOnClickListener {
            alerTDialog.dismiss()
            testAdd(type)
        }

        cancelBtn.setOnClickListener { alerTDialog.dismiss() }

    }

}
