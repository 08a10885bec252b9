/*
 * Lets the user build an image brochure from device pictures, or change the images, their order
 * and deletions of an existing brochure, then sends the result through BrochureViewModel. onCreate
 * reads the request type and brochure from the intent and fills mAddInfoList, either from the
 * picker for a new brochure or from the brochure's image list for an edit. Picked images are
 * checked and appended. The create or edit button copies local images to cache files, MyUpload
 * uploads them in the background, and createBrochureWithFireBaseConfig turns the returned
 * path-to-URL map into a JSON link array for the view model. statusLiveData then closes the
 * progress dialog and, on success, finishes with a REFRESH result. The grid adapter, the upload
 * steps and the limit checks all share mAddInfoList, and mDeletedList gathers removed server
 * images for the update call.
 */
package com.alnoza.ebrochure.fbrochure

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alnoza.ebrochure.adapter.ImageDragAdapter
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.DownloadLink
import com.alnoza.ebrochure.data.model.EBrochureEntity
import com.alnoza.ebrochure.data.model.ImageBrochureDetails
import com.alnoza.ebrochure.databinding.ActivityCreateAndEditImageBrochureBinding
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.view_models.BrochureViewModel
import com.alnoza.masteruilibrary.adapter_helper.ItemMoveCallback
import com.alnoza.masteruilibrary.firestorage.FBStorageHandler
import com.alnoza.masteruilibrary.localstorage.MasterStorageUtils
import com.alnoza.stylebaby.api.MasterFBStorageConfig
import com.kbeanie.multipicker.api.ImagePicker
import com.kbeanie.multipicker.api.Picker
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.core.ImagePickerImpl
import com.alnoza.ebrochure.m_custom_view.MasterCustomActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import org.json.JSONArray

/**
 * Serves as the picker callback and as the grid adapter's listener, so picked images and drag or
 * delete requests from the grid all return here and change mAddInfoList.
 */
@AndroidEntryPoint(MasterCustomActivity::class)
class CreateAndEditImageBrochureActivity : Hilt_CreateAndEditImageBrochureActivity(), ImagePickerCallback, ImageDragAdapter.ImageDragAdapterInterface {


    private var _binding: ActivityCreateAndEditImageBrochureBinding? = null
    /**
     * Valid only from the inflate in onCreate until onDestroy nulls the backing field; reading it
     * outside that window throws NullPointerException.
     */
    private val binding get() = _binding!!
    private val brochureViewModel by viewModels<BrochureViewModel>()
    // One timer thread for the tap delays, ended when the activity is destroyed.
    private val tapTimer = Timer()

    /**
     * Kept so onActivityResult can submit the result to the picker that launched the chooser;
     * rebuilt there if it is null.
     */
    private var imagePicker: ImagePicker? = null

    /**
     * Set by chooseImage; onActivityResult passes the result data to the picker only while this
     * equals PICK_IMAGE_DEVICE.
     */
    private var chooserType: Int = 0

    /**
     * The ordered grid list, handed by reference to the adapter, so changes made here show after
     * notifyDataSetChanged. Its order becomes sort_iid, and entries with isLocalFile are the new
     * images to upload.
     */
    private var mAddInfoList:ArrayList<DownloadLink> = ArrayList()
    /**
     * Server images the user removed, sent as delete_iid; removed local images are dropped without
     * a record.
     */
    private var mDeletedList:ArrayList<DownloadLink> = ArrayList()
    private lateinit var addInfoAdapter: ImageDragAdapter

    private var selectBrochure: EBrochureEntity? = null
    /**
     * Raised when a pick is cut to the limit; updateUIForCardList reads it once and clears it.
     */
    private var userExceededImageLimit = false
    var touchHelper: ItemTouchHelper? = null

    /**
     * "create" means a new brochure; any other value is treated as an edit by isReqForEditBrochure
     * and the button handler.
     */
    internal var requestType:String = "create"
    internal val TAG = "CreateAndEditImageBrochureActivity_TAG"



    companion object{
        /**
         * @param selectionOption :create or update for create and edit brochure
         * @param selectBrochure : It is a nullable parameter needs to set while editing the brochure
         * */
        @JvmStatic
        fun newInstance(sContext: Context, selectionOption:String, selectBrochure:EBrochureEntity?) =
            Intent(sContext, CreateAndEditImageBrochureActivity::class.java).apply {
                // The brochure extra is added only when non-null; onCreate reads it back with
                // getParcelable, so a create request simply leaves selectBrochure null.
                putExtra(INTENT_REQUEST_TYPE, selectionOption)
                if (selectBrochure != null) {
                    putExtra(INTENT_REQUEST_DATA, selectBrochure)
                }
            }

        const val INTENT_REQUEST_TYPE = "intent_request_type_value"
        const val INTENT_REQUEST_DATA = "intent_request_data"
        const val REFRESH = "refreshBrochureList"
    }




    /**
     * Uploads the cached files and passes the outcome on as a string: "OK" for success, a message
     * for a toast, or null after an exception. pdfId and broDetails are needed only for the
     * "IMAGE_UPDATE" type.
     */
    inner class MyUpload(public val userID:String, public val title: String, public val fileList: ArrayList<String>, val typeOfBrochure:String, val pdfId:String? = null, var broDetails:ImageBrochureDetails? = null): AsyncTask<String, String, String>() {

        /**
         * Maps each local file path to its uploaded URL. It is filled in doInBackground and read
         * in onPostExecute on the main thread.
         */
        var imgHandler: HashMap<String,String>? = null

        override fun onPreExecute() {


            dialog__?.show()
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: String?):String? {
            try{
                // The LinkedHashSet drops duplicate paths but keeps their order, so [a, b, a]
                // becomes {a, b} and the first element is still the first file.
                val apiUploadedFileID: LinkedHashSet<String> = LinkedHashSet()
                for (mm in fileList!!){
                    apiUploadedFileID.add(mm)
                }
                if (apiUploadedFileID.isNotEmpty()){

                    val mFirebaseStorageHandler = FBStorageHandler(this@CreateAndEditImageBrochureActivity, MasterFBStorageConfig.Companion.STORAGETYPE.user, userID)
                    // A null return becomes an empty map, which then fails the completeness check
                    // below and yields "Please try again".
                    imgHandler = mFirebaseStorageHandler.startUpload(apiUploadedFileID, object: FBStorageHandler.TotalUploadViewHandler{
                        override fun getValues(completeFlag: Int, retryCount: Long, progress: Double) {
                            // Progress is only logged, scaled by 0.9, so 50.0 logs as 45.
                            val pr = (progress*0.9).toInt()
                            Log.d(TAG, "Progress ---> $pr")
                        }
                    }) ?: HashMap()

                    val url = imgHandler?.get(apiUploadedFileID.first().toString())
                    if (url != null) {
                        Log.d(TAG, url)
                    }
                    // onPostExecute treats only "OK" as success. Any other non-null string is
                    // shown as a toast, and null means an exception occurred. A file that did
                    // not upload fails the whole request.
                    return if (apiUploadedFileID.all { imgHandler!!.containsKey(it) }) "OK" else "Please try again"
                }else{
                    return "No Files Selected"
                }


            }catch (e:Exception)
            {
                e.printStackTrace()
                return null
            }
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

            // On success the progress dialog stays open; the statusLiveData observer closes it
            // once the view model reports.
            if (result != null && result=="OK"){
                createBrochureWithFireBaseConfig(title, imgHandler!!, fileList, typeOfBrochure, pdfId, broDetails)
            }else if (result != null){

                dialog__?.dismiss()
                Toast.makeText(this@CreateAndEditImageBrochureActivity, result, Toast.LENGTH_SHORT).show()

            }else{
                dialog__?.dismiss()
                Toast.makeText(this@CreateAndEditImageBrochureActivity, "Please try again", Toast.LENGTH_SHORT).show()
            }
        }
    }


    private fun setObservers() {
        // Every emission first closes the dialog, and Loading reopens it, so the dialog is visible
        // exactly while a request is pending.
        brochureViewModel.statusLiveData.observe(this) { result ->
            dialog__?.dismiss()
            when (result) {
                is NetworkResult.Success -> {
                    Toast.makeText(this, result.data, Toast.LENGTH_SHORT).show()
                    onSuccessCallBack()
                }
                is NetworkResult.ErrorResp -> {
                    Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
                }
                is NetworkResult.Loading -> {
                    dialog__?.show()
                }
            }
        }
    }

    private fun onSuccessCallBack() {
        val intent = Intent()
        // The caller receives REFRESH both as key and value, marking that its brochure list should
        // reload.
        intent.putExtra(REFRESH, REFRESH)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        _binding = ActivityCreateAndEditImageBrochureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initDialogGifView("Loading \nPlease wait....!")
        intent.extras?.apply {
            // Falls back to "create" when the extra is missing; with no extras at all the field
            // keeps its default.
            getString(INTENT_REQUEST_TYPE, "create")?.let { requestType = it }
        }
        intent.extras?.apply {
            getParcelable<EBrochureEntity>(INTENT_REQUEST_DATA)?.apply {
                selectBrochure = this
            }
        }
        // Must run before updateUIForCardList below, because addInfoAdapter is lateinit and
        // touching it earlier throws UninitializedPropertyAccessException.
        initDragAdapterView()
        initViews()

        if(requestType=="create"){
            // A new brochure opens the picker straight away.
            chooseImage()
        }
        else{

            selectBrochure?.apply {
                mAddInfoList.addAll(this.downLoadImageUrlList);

                binding.brochureNameETv.editText?.setText(this.title)

                // The name is locked for edits because the update calls use the brochure's stored
                // title, not this field.
                binding.brochureNameETv.isEnabled = false;
                updateUIForCardList()
            }

        }
        setObservers()

    }

    private fun isReqForEditBrochure(): Boolean {
        return requestType !="create"
    }

    private fun initViews() {

        binding.imgBroCloseBtn.setOnClickListener {

            onBackPressed()
        }
        binding.imgBroAddImageBtn.setOnClickListener {
            // Debounce: the flag is cleared at once and the timer thread sets it back after
            // delayForActivity, so taps in between are ignored.
            if (isTimerForActivity){
                isTimerForActivity = false;
                // Block repeated taps until the delay has passed
                tapTimer.schedule(object : TimerTask() {
                    override fun run() {
                        isTimerForActivity = true;
                    }
                }, delayForActivity)
                chooseImage()
            }
        }

        if (isReqForEditBrochure()){
            binding.imgBroCreateBtn.text = "Edit Brochure"
            binding.createEditTitleTv.text = "Edit Brochure"
        }else{
            binding.imgBroCreateBtn.text = "Create Brochure"
            binding.createEditTitleTv.text = "Create Brochure"
        }



        binding.imgBroCreateBtn.setOnClickListener {
            // Trimmed only for the check, so a name of spaces alone is refused;
            // initCreateBrochureAction sends the field's text untrimmed.
            val brochureName = binding.brochureNameETv.editText?.text?.toString()?.trim()
            if (brochureName.isNullOrEmpty()){
                Toast.makeText(this,"Enter Brochure Name", Toast.LENGTH_SHORT).show()
                binding.brochureNameETv.editText?.error = "Enter Brochure Name"
            }else{
                if (isTimerForActivity){
                    isTimerForActivity = false;
                    // Block repeated taps until the delay has passed
                    tapTimer.schedule(object : TimerTask() {
                        override fun run() {
                            isTimerForActivity = true;
                        }
                    }, delayForActivity)
                    if(requestType=="create")
                        initCreateBrochureAction()
                    else
                        initUpdateBrochureAction()
                }
            }


        }

    }

     /**
      * Builds three comma-separated id strings from the grid: new images to append, server images
      * to delete, and every image in its current order. New images are uploaded first unless there
      * are none. joinToString separates with ", " and the replace strips all spaces, so ids 3 and
      * 7 give "3,7".
      */
     fun initUpdateBrochureAction() {

         val apiUploadedFileID: ArrayList<String> = ArrayList()
         val fullAppendList = mAddInfoList.filter {
             it.isLocalFile
         }

         fullAppendList.forEach {
             // Each new image is copied to the cache; a copy that fails is skipped, so
             // apiUploadedFileID can hold fewer paths than fullAppendList has items.
             val file = MasterStorageUtils.saveImageInCacheAndGetPath(this, Uri.parse(it.iUrl), MasterStorageUtils.TEMP_UPLOAD_IMAGE_FILE_DIR_NAME)
             if (file != null) {
                 apiUploadedFileID.add(file.absolutePath)
             }
         }

        val append_iid = fullAppendList.joinToString {
            "${it.iid}"
        }.replace(" ","")

        // An empty string stands for no deletions.
        val delete_iid = if(mDeletedList.isNotEmpty()){
            mDeletedList.joinToString {
                "${it.iid}"
            }.replace(" ","")
        }else ""

        val sort_iid = mAddInfoList.joinToString {
            "${it.iid}"
        }.replace(" ","")

        Log.e("Update", "append_iid: ${append_iid}" )
        Log.e("Update", "delete_iid: ${delete_iid}" )
        Log.e("Update", "sort_iid: ${sort_iid}" )

        val brDetails = ImageBrochureDetails(append_iid,delete_iid,sort_iid)

        // An empty grid only shows a toast. A null selectBrochure sends nothing and shows nothing.
        if (mAddInfoList.isNotEmpty()){
            selectBrochure?.apply {
                // Without new images an empty link array is sent and the first item's URL is the
                // thumbnail. New images that all failed to cache go to the upload, which answers
                // "No Files Selected".
                if (fullAppendList.isEmpty()){
                    brochureViewModel.updateAndSortImageBrochure(gUserAccessToken!!, this.pdfId!!,this.title,append_iid, delete_iid, sort_iid, JSONArray(), mAddInfoList.first().iUrl)
                }else{
                    MyUpload(gUserAccessToken!!,this.title ?: "",apiUploadedFileID,"IMAGE_UPDATE", this.pdfId!!, brDetails).execute()
                }
            }
        }else{
            Toast.makeText(this,"No Image Found", Toast.LENGTH_SHORT).show()
        }
    }



     /**
      * Copies every grid image to the cache and uploads the copies as a new "IMAGE" brochure;
      * images that fail to copy are left out, and if none copy, nothing is uploaded.
      */
     fun initCreateBrochureAction() {

        val apiUploadedFileID: ArrayList<String> = ArrayList()

        mAddInfoList.forEach {
            val file = MasterStorageUtils.saveImageInCacheAndGetPath(this, Uri.parse(it.iUrl), MasterStorageUtils.TEMP_UPLOAD_IMAGE_FILE_DIR_NAME)

            if (file != null) {

                apiUploadedFileID.add(file.absolutePath)
            }
        }
        if (apiUploadedFileID.isNotEmpty()){
            binding.brochureNameETv.editText?.text?.let {
                MyUpload(gUserAccessToken!!,it.toString(),apiUploadedFileID,"IMAGE").execute()
            }
        }else{
            Toast.makeText(this,"No Image Found", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Looks up each cached path in the upload map in fileList order, so the JSON link array
     * follows the grid order. MyUpload answers "OK" only when every path has a URL, so no entry is
     * null.
     */
    fun createBrochureWithFireBaseConfig(title:String, imgHandler:HashMap<String,String>, fileList: ArrayList<String>, typeOfBrochure:String, pdfID:String? = null, broDetails:ImageBrochureDetails? = null) {



        when(typeOfBrochure){
            "IMAGE" -> {

                val DownloadLinks = JSONArray()
                fileList!!.forEach {
                    DownloadLinks.put(imgHandler.get(it))

                }

                // Cannot be empty here, because MyUpload returns "OK" only for a non-empty path
                // set.
                val thumbnailURL = DownloadLinks.getString(0)

                brochureViewModel.createImageBrochure(gUserAccessToken!!,title,DownloadLinks,thumbnailURL)
            }

            "IMAGE_UPDATE" -> {
                if (broDetails != null) {
                    val DownloadLinks = JSONArray()
                    fileList!!.forEach {
                        DownloadLinks.put(imgHandler.get(it))
                    }
                    var MediaThumbUrl: String? = null
                    // The thumbnail is the first uploaded link when the grid's first item is a new
                    // image, since fileList keeps the grid order of new items; otherwise the first
                    // item's existing URL is kept.
                    if (mAddInfoList.first().isLocalFile){
                        MediaThumbUrl = DownloadLinks.getString(0)
                    }else{
                        MediaThumbUrl = mAddInfoList.first().iUrl
                    }

                    brochureViewModel.updateAndSortImageBrochure(gUserAccessToken!!, pdfID!!, title, broDetails.append_iid,broDetails.delete_iid, broDetails.sort_iid, DownloadLinks, MediaThumbUrl)


                }else{
                    Toast.makeText(this, "No Image Found", Toast.LENGTH_SHORT).show()
                }

            }
            else -> {
                Toast.makeText(this, "No Image Found", Toast.LENGTH_SHORT).show()

            }
        }

    }


    /**
     * Refreshes the whole grid and swaps the empty-list message in or out. The limit note appears
     * after a cut pick and stays until the list empties.
     */
    private fun updateUIForCardList() {



        addInfoAdapter.notifyDataSetChanged()

        if (mAddInfoList.isEmpty()) {
            binding.brochureImgLimitMsgTv.visibility = View.GONE
           binding.errorMsgTv.visibility = View.VISIBLE
            binding.imgBroImageRyView.visibility = View.GONE
        } else {
            binding.errorMsgTv.visibility = View.GONE
            binding.imgBroImageRyView.visibility = View.VISIBLE
            if (userExceededImageLimit) {
                userExceededImageLimit = false
                binding.brochureImgLimitMsgTv.visibility = View.VISIBLE
                binding.brochureImgLimitMsgTv.text = "* Only " + gMaxNoOfImagePerBroLimit +" Images allowed for brochure"
            }
        }
    }

    private fun initDragAdapterView() {
        addInfoAdapter = ImageDragAdapter(this@CreateAndEditImageBrochureActivity, mAddInfoList, this@CreateAndEditImageBrochureActivity)
        binding.imgBroImageRyView.apply {
            // Images are laid out four to a row.
            layoutManager = GridLayoutManager(this@CreateAndEditImageBrochureActivity, 4)
            adapter = addInfoAdapter
        }
        val callback: ItemTouchHelper.Callback = ItemMoveCallback(addInfoAdapter)
        // The helper stays in touchHelper because requestDrag starts drags through it.
        touchHelper = ItemTouchHelper(callback)
        touchHelper!!.attachToRecyclerView(binding.imgBroImageRyView)
    }

    override fun requestDrag(viewHolder: RecyclerView.ViewHolder) {
        touchHelper!!.startDrag(viewHolder)
    }

    /**
     * Asks before deleting. Only a server image is recorded for delete_iid, and both kinds leave
     * the grid at once.
     */
    override fun onDeleteAction(imgItem: DownloadLink) {
        AlertDialog.Builder(this).apply {
            setMessage("Are you sure you want to delete?")
            setPositiveButton("Delete") { _, _ ->
                if (!imgItem.isLocalFile) {

                    mDeletedList!!.add(imgItem)
                }
                mAddInfoList!!.remove(imgItem)
                updateUIForCardList()
            }
            setNegativeButton("No") {
                dialog, _ -> dialog.cancel()
            }
        }.create().show()
    }

     fun chooseImage() {
         chooserType = Picker.PICK_IMAGE_DEVICE
         // A fresh picker is built for each pick and kept for onActivityResult.
         imagePicker = reinitializeImageChooser()
         imagePicker!!.pickImage()
    }
    private fun reinitializeImageChooser(): ImagePicker {

        // Allows multiple selection, makes thumbnails and reports back to this activity's
        // onImagesChosen and onError.
        val picker = ImagePicker(this)
        picker.setDebugglable(MasterConstant.isDebug_)
        picker!!.allowMultiple()
        val bundle = Bundle()
        bundle.putInt(MediaStore.EXTRA_DURATION_LIMIT, 5)
        picker!!.setExtras(bundle)
        picker!!.shouldGenerateThumbnails(true)
        picker!!.setFolderName(".eBrochure.nomedia")
        picker!!.setImagePickerCallback(this)
        return picker
    }

    override fun onError(reason: String) {
        dialog__?.dismiss()

        // runOnUiThread posts the toast when called off the main thread and runs it at once on it.
        runOnUiThread {
            Toast.makeText(this, "image not found..", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Takes only as many images as room remains. With a limit of 10, 7 present and 5 picked, 3 are
     * kept and the limit note is flagged. Only the first image's originalPath is checked for
     * success.
     */
    override fun onImagesChosen(images_: List<ChosenImage>) {


        dialog__?.dismiss()
        val tempFiles = ArrayList<ChosenImage>()
        if (getMaxImagesAllowed() >= images_.size){
            tempFiles.addAll(images_)
            userExceededImageLimit = false
        }else{
            tempFiles.addAll(images_.subList(0, getMaxImagesAllowed()))
            userExceededImageLimit = true
        }

        if (tempFiles.isNotEmpty() && tempFiles[0].originalPath != null){
            for (Med in tempFiles){
                // Invalid files are dropped here, so fewer images may be added than tempFiles
                // holds.
                verifyImagePath(Med);
            }
            updateUIForCardList()
        }
        else{
            if(images_.isNotEmpty() && images_[0].originalPath != null) {
                // Reached when no room was left but the pick itself worked.
                Toast.makeText(this@CreateAndEditImageBrochureActivity, "Only ${gMaxNoOfImagePerBroLimit} images allowed per brochure", Toast.LENGTH_SHORT).show()
                updateUIForCardList()
            }
            else Toast.makeText(this@CreateAndEditImageBrochureActivity, "Sorry!! Some thing went wrong ,try again", Toast.LENGTH_SHORT).show()
        }

    }



    /**
     * Adds the image only when the storage helper accepts the file. The new link is built against
     * both lists.
     */
    private fun verifyImagePath(imagePath: ChosenImage) {
        val TargetFile = Uri.parse(imagePath.originalPath)
        if (MasterStorageUtils.isImageFileValid(this, TargetFile)) {
            mAddInfoList.add(DownloadLink.createNewDownloadLinkObj(mAddInfoList, mDeletedList, imagePath.originalPath!!))
        }
    }

    private fun getPresentImages(): Int {
        return mAddInfoList.size;
    }

    /**
     * Room left under the limit; 0 once the grid is full.
     */
    private fun getMaxImagesAllowed(): Int {
        return gMaxNoOfImagePerBroLimit - getPresentImages();
    }


    private fun showMessageOKCancel(message:String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("OK", okListener)
            .create()
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful device pick is handled; a cancelled one goes to super. The dialog
        // shown here is closed by onImagesChosen or onError.
        if (requestCode == Picker.PICK_IMAGE_DEVICE && resultCode == RESULT_OK) {
            var picker: ImagePickerImpl? = null
            if (chooserType == Picker.PICK_IMAGE_DEVICE) {
                if (imagePicker == null) {
                    // Rebuilds the picker when it is null so a result arriving then still has a
                    // picker to receive it.
                    imagePicker = reinitializeImageChooser()
                }
                picker = imagePicker

            }

            dialog__?.show()
            picker?.submit(data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
        // Cancelling ends the timer thread and drops any pending re-enable task; a cancelled Timer
        // cannot schedule again.
        tapTimer.cancel()
    }
    /**
     * The close button comes here too; the activity closes only when Exit is chosen.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this).apply {
            setMessage("Are you sure you want to exit?")
            setPositiveButton("Exit") { dialog, _ ->
                dialog.cancel()
                super.onBackPressed()
            }
            setNegativeButton("No") { dialog, _ ->
                dialog.cancel()
            }
        }.create().show()
    }


}
