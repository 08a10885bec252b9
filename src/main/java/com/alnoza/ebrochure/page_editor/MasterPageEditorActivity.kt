/*
 * Lets the user place link and YouTube video stickers on the pages of a brochure and save them
 * with a background color. The brochure is either a PDF or a list of page images. onCreate reads
 * the mode and brochure from the intent, attaches the data observer and requests the editor data.
 * The success result becomes pageEditorModel, which every later step reads and changes. PDF files
 * are reused from local storage or downloaded, then each page is rendered to an image when first
 * shown. Once Glide draws a page, a layout pass sizes the sticker layer to the drawn bitmap and
 * re-adds that page's stickers. Sticker callbacks, the input dialog and the color picker edit the
 * model's lists, and saving sends them as JSON and finishes the activity on success.
 */
package com.alnoza.ebrochure.page_editor

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.DownloadLink
import com.alnoza.ebrochure.data.model.EBrochureEntity
import com.alnoza.ebrochure.data.model.EditorItem
import com.alnoza.ebrochure.data.model.PageEditorModel
import com.alnoza.ebrochure.databinding.ActivityMasterPageEditorBinding
import com.alnoza.ebrochure.databinding.CustomSingleEdittextAlertDialogBinding
import com.alnoza.ebrochure.m_custom_view.ClipArt
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.utility.MasterLibrary
import com.alnoza.ebrochure.view_models.BrochureViewModel
import com.alnoza.ebrochure.view_models.DownloadFileViewModel
import com.alnoza.masteruilibrary.localstorage.MasterStorageUtils
import com.alnoza.masteruilibrary.mcolor_picker.MasterCustomColorPickerFragment
import com.alnoza.masteruilibrary.utility_fun.YouTubeHelper
import com.alnoza.ebrochure.m_custom_view.MasterCustomActivity
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONArray

/**
 * Implements the ClipArt callbacks for selecting and removing a sticker, and the color picker
 * callback that delivers a chosen background color.
 */
@AndroidEntryPoint(MasterCustomActivity::class)
class MasterPageEditorActivity : Hilt_MasterPageEditorActivity(), ClipArt.ClipArtInterface,
    MasterCustomColorPickerFragment.MasterCustomColorPickerFragmentInterface {

    /**
     * Set in onCreate and cleared in onDestroy, so binding may only be read between those two
     * calls; outside them the getter throws a NullPointerException.
     */
    private var _binding: ActivityMasterPageEditorBinding? = null
    private val binding get() = _binding!!

    companion object {
        /**
         * The data key carries the Parcelable brochure and the type key carries the mode string;
         * any mode other than "create" makes isReqForEditBrochure true.
         */
        const val INTENT_REQUEST_DATA = "intent_request_data"
        const val INTENT_REQUEST_TYPE = "intent_request_type_value"
        const val REFRESH = "refreshBrochureList"

        /**
         * Pass the necessary data to edit the file or create new file
         */
        @JvmStatic
        fun newInstance(sContext: Context, selectionOption: String, selectBrochure: EBrochureEntity?): Intent {
            // The brochure extra is added only when one is given. Without it
            // sendReqForPageEditorData sends no request, pageEditorModel stays null, and the page
            // buttons and save do nothing.
            val intent = Intent(sContext, MasterPageEditorActivity::class.java)
            intent.putExtra(INTENT_REQUEST_TYPE, selectionOption)
            selectBrochure?.let {
                intent.putExtra(INTENT_REQUEST_DATA, selectBrochure)
            }
            return intent
        }
    }

    val TAG = "MasterPageEditor"

    /**
     * Both view models are scoped to this activity, so their LiveData values outlive observers
     * that are removed and added again.
     */
    private val brViewModel: BrochureViewModel by viewModels()
    private val downloaderViewModel: DownloadFileViewModel by viewModels()

    /**
     * Null until the first successful data result. Holds the hyperlink and video sticker lists,
     * the page image list indexed by page number, the page count and the file URL, all of which
     * are changed in place.
     */
    private var pageEditorModel: PageEditorModel? = null
    /**
     * Zero-based page index, kept between 0 and totalNoOfPages - 1 by the page buttons. With 5
     * pages the label reads 1/5 at index 0, and the forward button is disabled at index 4.
     */
    private var presentPageNo: Int = 0
    private var requestType: String = "create"

    /**
     * On-screen size of the drawn page bitmap, set in resizeViewForImageSize. It stays (0, 0)
     * until the first page is laid out, and new stickers record it as their container size.
     */
    private var presentContainerSize: Size = Size(0, 0)
    /**
     * Ratio from MasterLibrary.getSizeAndScale between the page size stored with the brochure and
     * the on-screen container; applied only to stickers that came from the server.
     */
    private var presentScaleFactor: Pair<Float, Float> = Pair(1f, 1f)
    /**
     * Choosing exactly this string makes uploadtype "default". The check is plain string equality,
     * so the same color written in a different case counts as "color".
     */
    private var defaultBgColor: String = "#282b2f"
    private var selectedBgColor: String = defaultBgColor
    /**
     * Sent with the save request, and kept in step with selectedBgColor by onColorSelected.
     */
    private var uploadtype: String = "default"
    /**
     * Set by onSelectedClipArt and cleared by onRemoveClipArt. While it is null, the bottom
     * toolbar is shown and the text input panel is hidden.
     */
    var selectedClipArt: ClipArt? = null

    private var selectBrochure: EBrochureEntity? = null

    /**
     * True for every request type except "create".
     */
    private val isReqForEditBrochure: Boolean
        get() {
            return this.requestType != "create"
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fullscreen is requested on the window before any content is set.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Pan mode shifts the window so the focused input field stays visible above the soft
        // keyboard.
        this.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        _binding = ActivityMasterPageEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initDialogGifView("Loading \nPlease wait....!")

        // Bundle.getString falls back to "create" when the key is absent. With no extras at all,
        // requestType keeps its initial "create".
        intent.extras?.getString(INTENT_REQUEST_TYPE, "create")?.let {
            requestType = it
        }

        intent.extras?.getParcelable<EBrochureEntity>(INTENT_REQUEST_DATA)?.let {
            selectBrochure = it
        }

        // LiveData delivers results only once the activity is at least started, so
        // setValueFromServer runs after initViewsAndClickHandler. The server's background color
        // therefore replaces the default set there.
        setObservers()
        sendReqForPageEditorData()

        initViewsAndClickHandler()
    }

    /**
     * initViewsAndClickHandler
     */
    private fun initViewsAndClickHandler() {

        // Paints the default color until the server's color arrives through onColorSelected.
        binding.pgEditorBrBackgroundViewLy.setBackgroundColor(Color.parseColor(selectedBgColor))

        binding.pgEditorPageCountBackBtn.setOnClickListener {
            // Does nothing on the first page, so the index never goes below zero.
            if (presentPageNo > 0) { //0 start with
                presentPageNo -= 1
                pageCountViewHandler()
            }
        }
        binding.pgEditorPageCountForwardBtn.setOnClickListener {
            pageEditorModel?.let {
                // Moves forward only below the last index. On the last page the handler still runs
                // and redraws the current page, and nothing happens at all while the model is
                // null.
                if (presentPageNo < (it.totalNoOfPages - 1)) { //0 start with, total page count is one less than total count
                    presentPageNo += 1
                    pageCountViewHandler()
                } else {
                    pageCountViewHandler()
                }
            }
        }
        binding.onBackPressBtn.setOnClickListener { onBackPressed() }

        //create sticker (link) & other options click handler
        binding.pgEditorStickerLayout.setOnClickListener { handleEditorToolbarAndTextView(true) }
        // Sends the stickers of all pages, not just the current one, together with the background
        // settings.
        binding.onSaveBtn.setOnClickListener { onSaveAction() }
        // Opens the URL dialog in link mode; a valid entry becomes a new sticker on the current
        // page.
        binding.pgEdAddWebsiteLy.setOnClickListener {
            //generic ip dialog for input
            showEditDialogForInput(MasterConstant.EDITOR_INPUT_TYPE.link)
        }
        binding.pgEdAddVideoLy.setOnClickListener { showEditDialogForInput(MasterConstant.EDITOR_INPUT_TYPE.video) }
        // Shows the color picker, whose choice comes back through onColorSelected.
        binding.pgEdAddBgLy.setOnClickListener { showColorPickerPopupOptions() }

        //DataApply btn Action
        binding.pgEditorDataInputLayout.userInputApplyBtn.setOnClickListener {
            // An absent edit text or absent text both become an empty string.
            val text = binding.pgEditorDataInputLayout.userInputDataETv.getEditText()?.text?.toString() ?: ""
            // Updates the on-screen sticker's value and then the matching EditorItem, which is
            // what gets saved. It expects a selected sticker, and the input panel is only shown
            // while one is selected.
            selectedClipArt?.let {
                it.name_view = text
            }
            updateValueForClipArt(selectedArt = selectedClipArt!!, newValue = text)
            handleEditorToolbarAndTextView(true)
        }
    }

    /**
     * save this data to online
     */
    private fun onSaveAction() {
        // Holds hyperlink items first and then video items, each turned into a JSON object by
        // EditorItem.
        val dataInput = JSONArray()
        pageEditorModel?.let { pgEdModel ->
            //hyperlink data
            for ((_, data) in pgEdModel.hyperLinkContentList.withIndex()) {
                // For image brochures the stored page index is replaced by the iid of that page's
                // image entry before sending; PDF brochures send the index itself. A sticker on
                // index 2 whose image entry has iid 57 is sent with 57.
                var pageNo = data.pageNo //index of page counter
                if (!pgEdModel.isPDFBrochure()) {
                    pageNo = pgEdModel.downLoadImageUrlList[pageNo].iid
                }
                dataInput.put(data.getObjAsJSONObject(pageNo))
            }
            //video links
            for ((_, data) in pgEdModel.videoContentList.withIndex()) {
                // Same page translation as for hyperlinks.
                var pageNo = data.pageNo //index of page counter
                if (!pgEdModel.isPDFBrochure()) {
                    pageNo = pgEdModel.downLoadImageUrlList[pageNo].iid
                }
                dataInput.put(data.getObjAsJSONObject(pageNo))
            }
            Log.e("Data-Upload", "$dataInput")
            //also set background color
            setBrochureUpdateObserver()
            // Nothing is sent while pageEditorModel is null.
            brViewModel.updateBrochurePageEditorDetailsById(
                userId = gUserAccessToken,
                pdfId = pgEdModel.pdfId,
                videoContent = dataInput.toString(),
                uploadtype = uploadtype, //background type: default or color
                bgcolor = selectedBgColor //background color code
            )
        }
    }

    /**
     * send Req For PageEdit Data
     */
    private fun sendReqForPageEditorData() {
        // A request is made only when a brochure came with the intent.
        selectBrochure?.let { data ->

            brViewModel.getBrochurePageEditorDetailsById(
                userId = gUserAccessToken,
                pdfId = data.pdfId!!,
                title = data.title,
                type = data.brochureType
            )
        }

    }

    /**
     * set on observers
     */
    private fun setObservers() {
        // Success stores the model and builds the UI, ErrorResp only closes the dialog and leaves
        // the editor empty, and Loading shows the dialog.
        brViewModel.brDetailsForPageEditorLiveData.observe(this) {
            when (it) {
                is NetworkResult.Success -> {
                    pageEditorModel = it.data
                    setValueFromServer()
                }
                is NetworkResult.ErrorResp -> {
                    dialog__?.dismiss()
                }
                is NetworkResult.Loading -> {
                    dialog__?.show()
                }
                else -> {}
            }
        }
    }

    /**
     * set the values from server
     */
    private fun setValueFromServer() {
        pageEditorModel?.let {

            // An empty server color is replaced in the model so that onColorSelected gets a
            // parseable value and uploadtype becomes "default".
            if (it.brBackground.bgColor.isEmpty()) {
                //no default background color
                it.brBackground.bgColor = defaultBgColor
            }
            // Also sets selectedBgColor and uploadtype, so saving without opening the picker sends
            // the server's color back.
            onColorSelected(it.brBackground.bgColor)
            Log.e(TAG, "$it")
            //if pdf then
            if (it.isPDFBrochure()) {
                setUIForPDFResult()
            } else {
                setUIForImageResult()
            }
        }
    }

    /**
     * use the locally stored pdf file or download it from the URL
     */
    private fun setUIForPDFResult() {
        // At this point downLoadFileUrl still holds the server URL, which is used as the
        // shared-preferences key for the local copy saved by afterDownloadingPDFFile.
        pageEditorModel?.downLoadFileUrl?.let { url ->
            val storedPath = getStrValueStoredInSharedPreferences(url)
            //stored on cache
            if (MasterLibrary.doesFileExistsInLocation(storedPath) && storedPath != null) {
                // A cached file is reused and, with saveToLocal false, the stored path is not
                // written again.
                afterDownloadingPDFFile(filePath = storedPath, false)
            } else {
                // Each pdfId gets its own cache directory, which is emptied before the download so
                // it holds only the new file. The observer is attached before the download starts.
                val sDir = MasterStorageUtils.getPDFFileCacheDirByPDFId(tCtx = this, pdfId = pageEditorModel!!.pdfId)
                val path = sDir.absolutePath
                //clean data in the dir before adding new file
                MasterStorageUtils.cleanUpDirPath(path)
                //set observer
                setPdfObserver()
                //handle pdf file here only
                downloaderViewModel.downloadFileIn(url, sDir)
            }
        }
    }

    /**
     * set up ui for image result
     */
    private fun setUIForImageResult() {
        pageCountViewHandler()
    }

    /**
     * page count handler for pdf or image file
     */
    private fun pageCountViewHandler() {

        // Runs on every page change and on first load. The label is one-based, and both buttons
        // are enabled only where a move is possible.
        pageEditorModel?.let {
            //set textView Label and enable (btn back, forward disable)
            binding.pgEditorPageCountViewLy.isVisible = it.totalNoOfPages > 1
            binding.pgEditorPageCountTv.text = "${presentPageNo + 1}/${it.totalNoOfPages}"

            binding.pgEditorPageCountBackBtn.isEnabled = presentPageNo > 0
            binding.pgEditorPageCountForwardBtn.isEnabled = presentPageNo < it.totalNoOfPages - 1

            //page edit view clear
            clearViewForNewPage()

            // PDF pages may first need rendering to an image, while image brochures load straight
            // from their URL list.
            if (it.isPDFBrochure()) {
                //show the pageImage
                setPresentPDfPageAndStartUI()
            } else {
                setPresentImagePageAndStartUI()
            }
        }

    }

    /**
     * Only detaches the views from the layer. Each EditorItem keeps its ClipArt, so returning to a
     * page re-adds the same views.
     */
    private fun clearViewForNewPage() {
        binding.pgEditorStickerLayout.removeAllViews()
        binding.pgEditorStickerLayout.invalidate()
    }

    /**
     * Set the present page image and start ui
     */
    private fun setPresentImagePageAndStartUI() {
        // In effect shows the dialog whenever it is not already showing; a null dialog makes the
        // safe call do nothing.
        if (dialog__ == null || !dialog__!!.isShowing) {
            dialog__?.show()
        }
        //current page Iurl
        pageEditorModel?.downLoadImageUrlList?.let {
            // A PDF page that could not be rendered has no entry; the dialog then closes as on a
            // failed load.
            val link = it.getOrNull(presentPageNo)
            link?.let {
                // Disk and memory caching are both off, so each visit fetches and decodes the page
                // image again.
                Glide.with(this)
                    .load(link.iUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .listener(object : RequestListener<Drawable> {
                        // On failure only the dialog closes; the sticker layer is not sized and no
                        // stored stickers are added. Returning false leaves the error handling to
                        // Glide.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            dialog__?.dismiss()
                            return false
                        }

                        // Returning false lets Glide set the drawable on the ImageView; the sizing
                        // then waits for the next layout pass.
                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            setEditorUiWithDelay()
                            return false
                        }
                    }).into(binding.pgEditorImageView)
            } ?: dialog__?.dismiss()
        }
    }

    /**
     * Set present page for pdf and start ui
     */
    private fun setPresentPDfPageAndStartUI() {
        //it need to convert first
        val dataObj = pageEditorModel?.getImageUrlFromListForPageNo(presentPageNo)
        // Work is done only when the model has no image for this page yet. downLoadFileUrl now
        // holds the local PDF path set in afterDownloadingPDFFile.
        if (dataObj == null) {
            pageEditorModel?.downLoadFileUrl?.let { url ->
                val sPath = MasterStorageUtils.getPDFPageImagePathWithName(tCtx = this, pageEditorModel!!.pdfId, presentPageNo)
                //page image is already available locally
                if (MasterLibrary.doesFileExistsInLocation(sPath)) {
                    pageEditorModel?.downLoadImageUrlList?.let { list ->
                        val arrayList = pageEditorModel?.downLoadImageUrlList ?: arrayListOf()
                        // The entry is inserted at presentPageNo so that the list index matches
                        // the page number read by getOrNull.
                        list.add(presentPageNo, DownloadLink.createNewDownloadLinkObj(arrayList, arrayListOf(), sPath))
                    }
                }
                //render the page image from the pdf file
                else {
                    // Renders the page into the per-pdfId cache directory. The width is 70% of the
                    // screen, so a 1080 px wide screen gives 756 px.
                    val cacheDir = MasterStorageUtils.getPDFFileCacheDirPathByPDFId(tCtx = this, pageEditorModel!!.pdfId)
                    val fName = MasterStorageUtils.getPDFPageImageName(presentPageNo)
                    //image width is 70% of the screen width
                    val path = MasterLibrary.createImageFileFromPdfForPageNo(
                        pdfFilePath = url,
                        pageNo = presentPageNo,
                        newFilePath = cacheDir,
                        newFileName = fName,
                        width = (screenWidth * 0.7f).toInt()
                    )
                    //add the value in the list for further use
                    path?.let {
                        // If rendering returns a null path, no entry is added and the page shows
                        // no image.
                        pageEditorModel?.downLoadImageUrlList?.let { list ->
                            val arrayList = pageEditorModel?.downLoadImageUrlList ?: arrayListOf()
                            list.add(presentPageNo, DownloadLink.createNewDownloadLinkObj(arrayList, arrayListOf(), it))
                        }
                    }
                }
            }
        }
        // Always runs, whether or not an entry was added; a missing entry only closes the dialog
        // there.
        setPresentImagePageAndStartUI()
    }

    /**
     * setEditorUiWithDelay
     */
    fun setEditorUiWithDelay() {
        // The dialog closes at once, while the sizing itself happens on the next layout pass.
        resizeViewForImageSize()
        dialog__?.dismiss()
    }

    /**
     * resize present page image view and also calculate ratio for link tmpView
     */

    private fun resizeViewForImageSize() {
        // Waits for a layout pass so that the ImageView's imageMatrix already reflects how the
        // bitmap is scaled to fit.
        val vto: ViewTreeObserver = binding.pgEditorImageView.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    // The drawable's intrinsic bounds mapped through imageMatrix give the drawn
                    // size. A 1000x1400 drawable with a 0.5 scale maps to 500x700, which becomes
                    // the sticker layer size and presentContainerSize.
                    val rectf = RectF()
                    // Get the bounds of the bitmap
                    rectf.right = binding.pgEditorImageView.drawable.intrinsicWidth.toFloat()
                    rectf.bottom = binding.pgEditorImageView.drawable.intrinsicHeight.toFloat()
                    // Now get the matrix of the ImageView and call mapRect() to get the new bounds.
                    val matrix: Matrix = binding.pgEditorImageView.imageMatrix
                    matrix.mapRect(rectf)
                    // Finally, update the size of the sticker layout based on the bitmap
                    binding.pgEditorStickerLayout.layoutParams.height = rectf.height().toInt()
                    binding.pgEditorStickerLayout.layoutParams.width = rectf.width().toInt()

                    presentContainerSize = Size(rectf.width().toInt(), rectf.height().toInt())
                    // The listener removes itself after one successful pass, so it runs once per
                    // page load. If an earlier step throws, it stays registered and tries again on
                    // the next layout.
                    vto.removeOnGlobalLayoutListener(this)
                    // The scale is computed from the page size the model holds for this page
                    // against the on-screen container.
                    pageEditorModel?.let { data ->
                        //calculate the size and scale
                        presentScaleFactor = MasterLibrary.getSizeAndScale(
                            displaySize = presentContainerSize,
                            viewSize = data.getPageSizeByPageNo(presentPageNo, presentContainerSize)
                        )

                        // Stored stickers are added only after the scale is known, because their
                        // positions depend on it.
                        if (data.doesContainOldLinksForPage(presentPageNo)) {
                            loadAllOldViewLinks()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * load all old links and display on the layout
     */
    private fun loadAllOldViewLinks() {
        pageEditorModel?.let { data ->

            //load video links for present page number
            if (data.doesContainVideoLinksForPage(presentPageNo)) {
                // Only items for the current page are placed; videos are handled first, then
                // links.
                data.videoContentList.filter {
                    it.pageNo == presentPageNo
                }.forEach { editorView ->
                    //present scale Factor
                    if (!editorView.isLocalView) {
                        editorView.setScale(presentScaleFactor.first, presentScaleFactor.second)
                    }

                    editorView.apply {
                        // The ClipArt is built once from the scaled size and offsets and reused on
                        // later visits. Its page, id and type let the callbacks find the matching
                        // item again.
                        if (this.peClipArtView == null) {
                            this.peClipArtView = ClipArt(
                                this@MasterPageEditorActivity, sWidth.toInt(), sHeight.toInt(), sXOffset.toInt(), sYOffset.toInt()
                            )
                            //view type
                            this.peClipArtView?.setViewType(type)
                            this.peClipArtView?.pageNo = pageNo
                            this.peClipArtView?.viewPlaceId = id
                            this.peClipArtView?.name_view = vUrl
                        }
                    }

                    //load the view now
                    Log.e("TAG", "videoContentList-editorView: -> $editorView")
                    // Also used for stickers created during this session.
                    loadOldEditorView(editorView)
                }
            }

            //load link views for present page number
            if (data.doesContainWebLinksForPage(presentPageNo)) {
                data.hyperLinkContentList.filter {
                    it.pageNo == presentPageNo
                }.forEach { editorView ->
                    //present scale Factor
                    if (!editorView.isLocalView) {
                        editorView.setScale(presentScaleFactor.first, presentScaleFactor.second)
                    }

                    editorView.apply {
                        // Same one-time ClipArt creation as for video items.
                        if (this.peClipArtView == null) {
                            this.peClipArtView = ClipArt(
                                this@MasterPageEditorActivity, sWidth.toInt(), sHeight.toInt(), sXOffset.toInt(), sYOffset.toInt()
                            )
                            //view type
                            this.peClipArtView?.setViewType(type)
                            this.peClipArtView?.pageNo = pageNo
                            this.peClipArtView?.viewPlaceId = id
                            this.peClipArtView?.name_view = vUrl
                        }
                    }

                    //load the view now
                    Log.e("TAG", "hyperLinkContentList-editorView: -> $editorView")
                    loadOldEditorView(editorView)
                }
            }

            //render the last view
            binding.pgEditorStickerLayout.invalidate()
        }
    }

    /**
     * load the old view as per the value provided to the layout
     */
    private fun loadOldEditorView(editorView: EditorItem) {
        // Items without a ClipArt are skipped. A view must be detached from the layer, as
        // clearViewForNewPage does, before it can be added again.
        editorView.apply {
            if (this.peClipArtView != null) {
                binding.pgEditorStickerLayout.addView(this.peClipArtView!!)
            }
        }
    }


    /**
     * when editing or modifying or adding new value to tmpView
     */
    private fun updateValueForClipArt(selectedArt: ClipArt, newValue: String) {
        // Items are matched by page, id and type together. A link sticker is looked up in
        // hyperLinkContentList and any other type in videoContentList. With no match the model is
        // left unchanged.
        if (selectedArt.viewType == MasterConstant.EDITOR_INPUT_TYPE.link.name) {
            pageEditorModel?.let { data ->
                data.hyperLinkContentList.find {
                    it.pageNo == selectedArt.pageNo && it.id == selectedArt.viewPlaceId && it.type == selectedArt.viewType
                }?.apply {
                    //edited here
                    vUrl = newValue
                }
            }
        } else {
            pageEditorModel?.let { data ->
                data.videoContentList.find {
                    it.pageNo == selectedArt.pageNo && it.id == selectedArt.viewPlaceId && it.type == selectedArt.viewType
                }?.apply {
                    //edited here
                    vUrl = newValue
                }
            }
        }
    }


    /**
     * when deleting a custom tmpView then remove it from model as well
     */
    override fun onRemoveClipArt(selectedArt: ClipArt) {
        // The selection is cleared first, so the final toolbar call takes the no-selection branch.
        selectedClipArt = null
        // Only the first item that matches page, id and type is removed from the list.
        if (selectedArt.viewType == MasterConstant.EDITOR_INPUT_TYPE.video.name) {
            pageEditorModel?.let { data ->
                val videoData = data.videoContentList
                videoData.find {
                    it.pageNo == selectedArt.pageNo && it.id == selectedArt.viewPlaceId && it.type == selectedArt.viewType
                }?.apply {
                    //edited here
                    videoData.remove(this)
                }
            }
        } else if (selectedArt.viewType == MasterConstant.EDITOR_INPUT_TYPE.link.name) {
            pageEditorModel?.let { data ->
                val hyperData = data.hyperLinkContentList
                hyperData.find {
                    it.pageNo == selectedArt.pageNo && it.id == selectedArt.viewPlaceId && it.type == selectedArt.viewType
                }?.apply {
                    //edited here
                    hyperData.remove(this)
                }
            }
        } else {
            pageEditorModel?.let { data ->
                // createAndAddNewLinkView keeps every type other than video in the hyperlink list.
                val imageData = data.hyperLinkContentList
                imageData.find {
                    it.pageNo == selectedArt.pageNo && it.id == selectedArt.viewPlaceId && it.type == selectedArt.viewType
                }?.apply {
                    //edited here
                    imageData.remove(this)
                }
            }
        }

        //disable the editing view also
        handleEditorToolbarAndTextView(true)
    }

    /**
     * on Selected tmpView on layout
     */
    override fun onSelectedClipArt(selectedArt: ClipArt) {
        // Selecting a sticker hides the toolbar and opens the input panel filled with its value.
        selectedClipArt = selectedArt
        handleEditorToolbarAndTextView(false)

    }

    /**
     * handleEditorToolbarAndTextViewing
     */
    private fun handleEditorToolbarAndTextView(showToolBar: Boolean) {
        // With no selection the toolbar is always shown, whatever the argument.
        if (selectedClipArt == null) {
            binding.displayBottomToolbarGroup.visibility = View.VISIBLE
            binding.pgEditorDataInputLayout.root.visibility = View.GONE
            return
        }
        if (showToolBar) {
            // The keyboard is closed before the panel is hidden.
            mLib.closeSoftKeyboard(this, binding.pgEditorDataInputLayout.userInputDataETv)
            binding.displayBottomToolbarGroup.visibility = View.VISIBLE
            binding.pgEditorDataInputLayout.root.visibility = View.GONE
        } else {
            // INVISIBLE keeps the toolbar's space in the layout while the panel is shown.
            binding.displayBottomToolbarGroup.visibility = View.INVISIBLE
            binding.pgEditorDataInputLayout.root.visibility = View.VISIBLE
            binding.pgEditorDataInputLayout.userInputDataETv.getEditText()?.setText(selectedClipArt?.name_view)
        }
    }

    /**
     * create new tmpView item and add to layout
     */
    private fun createAndAddNewLinkView(typeObj: MasterConstant.EDITOR_INPUT_TYPE, ipValue: String) {
        //get count value
        val maxId = pageEditorModel?.getMaxIdForType(typeObj.name, presentPageNo) ?: 0
        // A ClipArt built without sizes supplies its initial offset and size, which are copied
        // into the EditorItem below.
        val art = ClipArt(this)
        art.apply {
            viewType = typeObj.name
            pageNo = presentPageNo
            name_view = ipValue
            viewPlaceId = maxId
        }
        // A video sticker's thumbnail address is built from the YouTube ID found in the URL;
        // links, and videos with no ID, get an empty string.
        val iIUrl = if (typeObj == MasterConstant.EDITOR_INPUT_TYPE.video) {
            //get the image url for video from youtube
            YouTubeHelper.extractVideoIdFromUrl(ipValue)?.let { iiUrl ->
                //available condition check
                "https://img.youtube.com/vi/$iiUrl/hqdefault.jpg"

            } ?: ""

        } else {
            ""
        }
        // isLocalView is true so that loadAllOldViewLinks never rescales this item. maxId is used
        // both here and as the ClipArt's viewPlaceId, and later lookups rely on that pairing.
        val editorItem = EditorItem(
            maxId,
            presentContainerSize.width.toDouble(),
            presentContainerSize.height.toDouble(),
            art.initOffX.toDouble(),
            art.initOffY.toDouble(),
            art.initWidth.toDouble(),
            art.initHeight.toDouble(),
            ipValue,
            presentPageNo,
            typeObj.name,
            iIUrl,
            true,
            art
        )
        // Video items go to videoContentList and every other type to hyperLinkContentList.
        if (typeObj == MasterConstant.EDITOR_INPUT_TYPE.video) {
            pageEditorModel?.let { data ->
                data.videoContentList.let { incObj ->
                    incObj.add(editorItem)
                }
            }
        } else {
            pageEditorModel?.let { data ->
                data.hyperLinkContentList.let { incObj ->
                    incObj.add(editorItem)
                }
            }
        }
        // The new view is added to the current page's layer at once.
        loadOldEditorView(editorItem)
    }

    /**
     * show link input dialog
     */
    private fun showEditDialogForInput(typeObj: MasterConstant.EDITOR_INPUT_TYPE) {
        // Each call inflates a new dialog, so no state carries over from an earlier one.
        val ipDialogView = CustomSingleEdittextAlertDialogBinding.inflate(LayoutInflater.from(this))
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setView(ipDialogView.root)
        ipDialogView.mDialogOkayBtn.text = "Add"
        // A null clipboard result does nothing, while an empty one shows a toast.
        ipDialogView.mDialogPastImgBtn.setOnClickListener {
            val result = MasterLibrary.pastCodeFromClipBoard(tCtx = this)
            result?.let {
                if (it.isNotEmpty()) {
                    ipDialogView.mDialogUrlEtv.setText(it)
                } else {
                    Toast.makeText(this, "Nothing to plast", Toast.LENGTH_SHORT).show()
                }
            }
        }
        ipDialogView.mDialogTitle.text = getInputTitleMessage(typeObj)
        val alertDialog = builder.create()
        // A transparent window background lets the custom layout supply its own shape.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()


        // Every check returns from the listener without dismissing, so an invalid entry keeps the
        // dialog open for correction.
        ipDialogView.mDialogOkayBtn.setOnClickListener {
            //check for the available string
            val detailsStr: String = ipDialogView.mDialogUrlEtv.text?.toString() ?: ""

            if (detailsStr.isEmpty()) {
                ipDialogView.mDialogUrlEtv.error = "Enter URL"
                return@setOnClickListener
            }

            if (typeObj == MasterConstant.EDITOR_INPUT_TYPE.video) {
                //only for youTube video
                val vLink = YouTubeHelper.extractVideoIdFromUrl(detailsStr)
                // A video link must yield a YouTube ID longer than three characters.
                if (vLink == null || vLink.length <= 3) {
                    val toast = Toast.makeText(this, "Enter Valid YouTube Link", Toast.LENGTH_SHORT)
                    // The toast is offset by 20% of the screen width on both axes, so a 1080 px
                    // screen gives 216 px.
                    toast.setGravity(Gravity.TOP, (screenWidth * 0.2).toInt(), (screenWidth * 0.2).toInt())
                    toast.show()
                    return@setOnClickListener
                }
            } else {
                //for other web Url
                //valid url or not check
                if (!detailsStr.isValidUrl()) {
                    ipDialogView.mDialogUrlEtv.error = "Enter Valid URL"
                    return@setOnClickListener
                }
            }
            //Go ahead
            alertDialog.dismiss()
            // The sticker is added only after the dialog is dismissed.
            createAndAddNewLinkView(typeObj, detailsStr)
        }

        ipDialogView.mDialogCancelImgBtn.setOnClickListener { alertDialog.dismiss() }
    }

    /**
     * get dialog title by type
     */
    private fun getInputTitleMessage(typeObj: MasterConstant.EDITOR_INPUT_TYPE): String {
        // The when covers every EDITOR_INPUT_TYPE value without an else, so a new enum value needs
        // a branch here before this compiles.
        return when (typeObj) {
            MasterConstant.EDITOR_INPUT_TYPE.video -> "Enter Youtube Link"
            MasterConstant.EDITOR_INPUT_TYPE.link -> "Enter WebSite Link"
            MasterConstant.EDITOR_INPUT_TYPE.image -> "Pick Image"
        }
    }


    /**
     * color picker functions
     */

    /**
     * show ties color picker view
     */
    private fun showColorPickerPopupOptions() {
        //for remove previous instance only
        val previousObj = supportFragmentManager.findFragmentByTag(MasterCustomColorPickerFragment.TAG)
        // Removes a picker that is still attached, so two pickers are never stacked. The commit is
        // asynchronous.
        if (previousObj != null) {
            supportFragmentManager.beginTransaction().remove(previousObj).commit()
        }

        // The picker receives both the default and the current color.
        MasterCustomColorPickerFragment.newInstance(defaultBgColor, selectedBgColor).show(supportFragmentManager, MasterCustomColorPickerFragment.TAG)
    }

    /**
     * on Color selected from the given
     * interface : default or color values
     */
    override fun onColorSelected(selectedColorCode: String) {
        // Exact string comparison decides the upload type: "#282b2f" gives "default", any other
        // string gives "color".
        uploadtype = if (selectedColorCode == defaultBgColor) {
            "default"
        } else {
            "color"
        }

        selectedBgColor = selectedColorCode
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, including
        // a server color that reaches this line through setValueFromServer.
        binding.pgEditorBrBackgroundViewLy.setBackgroundColor(Color.parseColor(selectedColorCode))

    }


    /**
     * get result from server after update
     */
    protected val updateBrochureObserver: Observer<NetworkResult<String>> = Observer {
        // The observer is kept as a field so the same instance can be removed again. The result
        // an earlier save left in the LiveData is handed over on attach and is skipped.
        if (it !== staleUpdateResult) updateBrochureHandler(it)
    }
    /**
     * Null when the LiveData had no value at attach time, so the first real result always passes
     * the identity check.
     */
    private var staleUpdateResult: NetworkResult<String>? = null

    /**
     * update brochure handler
     */
    protected fun updateBrochureHandler(result: NetworkResult<String>) {
        // The dialog closes for every result; Loading shows it again right away.
        dialog__?.dismiss()
        when (result) {
            is NetworkResult.Success -> {
                Toast.makeText(this, result.data, Toast.LENGTH_SHORT).show()
                // The observer is removed after success or error, so the next save attaches it
                // again with a fresh stale snapshot. Loading leaves it attached.
                removeBrochureUpdateObserver()
                refreshAfterSomeTime()
            }
            is NetworkResult.ErrorResp -> {
                Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
                removeBrochureUpdateObserver()
            }
            is NetworkResult.Loading -> {
                dialog__?.let {
                    it.show()
                }
            }
            else -> {
                //nth
            }
        }
    }

    /**
     * close the editor after a successful update
     */
    private fun refreshAfterSomeTime() {
        // Finishes at once, with no delay.
        finish()
    }

    /**
     * set brochure update result observer
     */
    private fun setBrochureUpdateObserver() {
        // The snapshot must be taken before observe, because attaching delivers the current value
        // immediately.
        staleUpdateResult = brViewModel.statusLiveData.value
        brViewModel.statusLiveData.observe(this, this.updateBrochureObserver)
    }

    /**
     * remove / clear observers on live data for brochure register
     */
    private fun removeBrochureUpdateObserver() {
        brViewModel.statusLiveData.removeObserver(this.updateBrochureObserver) //clear
    }

    /**
     * set the observer to the download pdf file process
     */
    private val pdfObserver: Observer<NetworkResult<String>> = Observer { result ->
        when (result) {
            is NetworkResult.Success -> {
                // Removed before handling so that later downloads do not reach this page setup
                // again. A success without a path closes the dialog and shows a message.
                removePdfObserver()
                result.data?.let {
                    afterDownloadingPDFFile(filePath = it, true)
                } ?: run {
                    dialog__?.dismiss()
                    Toast.makeText(this@MasterPageEditorActivity, "No File Found", Toast.LENGTH_SHORT).show()
                }
            }
            is NetworkResult.ErrorResp -> {
                // On failure the editor shows no pages.
                dialog__?.dismiss()
                Toast.makeText(this@MasterPageEditorActivity, result.message, Toast.LENGTH_SHORT).show()
                removePdfObserver()
            }
            is NetworkResult.Loading -> {
                dialog__?.show()
            }
            else -> {
                //nth
            }
        }
    }

    /**
     * Set Observer for download pdf file
     */
    private fun setPdfObserver() {
        // Called only right before a download starts in setUIForPDFResult.
        downloaderViewModel.fileLiveData.observe(this, pdfObserver)
    }

    /**
     * remove the file download process observer
     */
    private fun removePdfObserver() {
        downloaderViewModel.fileLiveData.removeObserver(pdfObserver)
    }

    /**
     * when the file is downloaded execute next set of codes
     */
    private fun afterDownloadingPDFFile(filePath: String, saveToLocal: Boolean = false) {
        // Reached both after a new download and when a cached file is reused.
        Log.e("Path", filePath)
        // Only new downloads are recorded in shared preferences, keyed by the server URL; cached
        // reuse passes false.
        if (saveToLocal) {
            //saving in the userSharedPreference String value
            pageEditorModel?.downLoadFileUrl?.let {
                mLib.saveMyValue(key = it, value = filePath, context = this)
            }
        }

        //set file path and get total page number and close the dialog box
        pageEditorModel?.downLoadFileServerUrl = pageEditorModel?.downLoadFileUrl
        // From here on downLoadFileUrl holds the local path, which page rendering passes to
        // MasterLibrary as the PDF file.
        pageEditorModel?.downLoadFileUrl = filePath
        // The page count read from the file replaces any value from the server.
        pageEditorModel?.totalNoOfPages = MasterLibrary.getPDFTotalPageCount(filePath)


        // A count of zero, or a null model, closes the editor with a message; otherwise the first
        // page is shown.
        if ((pageEditorModel?.totalNoOfPages ?: 0) > 0) {
            pageCountViewHandler()

        } else {
            dialog__?.dismiss()
            closeActivityWithMessage(message = "Incorrect Brochure")
        }
    }

    /**
     * is a valid url or not check
     */
    fun String.isValidUrl(): Boolean {
        // Both checks must pass. A bare host with no scheme can match Patterns.WEB_URL but fails
        // URLUtil.isValidUrl, which requires a known scheme prefix.
        val webUrlPattern = Patterns.WEB_URL.matcher(this).matches() && URLUtil.isValidUrl(this)
        return webUrlPattern
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy, so binding must not be read after this point.
        _binding = null
    }

    private fun closeActivityWithMessage(message: String) {
        // The toast is shown before finish so it stays visible after the activity closes.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        finish()
    }

}
