/*
 * Base fragment that runs the per-brochure actions (delete, rename and PDF replacement), uploads
 * PDFs for new or replaced brochures, and checks the storage permission before image brochure
 * creation. Each action follows one pattern: a dialog collects input, a set…Observer method
 * attaches a handler to the matching view model LiveData, and the view model request is made. Each
 * handler toggles dialog__ around Loading, shows the outcome as a toast and, on success, reloads
 * the brochure list a second later. PDF replacement goes through the file picker:
 * startReplacePDFOfBrochure stores the target, onActivityResult forwards the pick to FilePicker,
 * and onFilesChosen opens a confirmation dialog that starts MyUpload. MyUpload renders a
 * first-page thumbnail, uploads the files through FBStorageHandler and passes the returned URL map
 * to createBrochureWithFireBaseConfig.
 */
package com.alnoza.ebrochure.fbrochure

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.BrochureEditOption
import com.alnoza.ebrochure.data.model.EBrochureEntity
import com.alnoza.ebrochure.databinding.CreatePdfBrochurePopupViewBinding
import com.alnoza.ebrochure.databinding.MCustomPermissionDialogBinding
import com.alnoza.ebrochure.databinding.UserTwoInputFormViewTwoBinding
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.utility.MasterLibrary
import com.alnoza.ebrochure.view_models.BrochureViewModel
import com.alnoza.masteruilibrary.firestorage.FBStorageHandler
import com.alnoza.masteruilibrary.localstorage.MasterStorageUtils
import com.alnoza.stylebaby.api.MasterFBStorageConfig
import com.kbeanie.multipicker.api.CacheLocation
import com.kbeanie.multipicker.api.FilePicker
import com.kbeanie.multipicker.api.Picker
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.alnoza.ebrochure.m_custom_view.MasterCustomFragment
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint(MasterCustomFragment::class)
open class BrochureActionAndFragHandler : Hilt_BrochureActionAndFragHandler(), FilePickerCallback {
    val TAG: String = "BrochureActionAndFragHandler_TAG"
    /**
     * Activity-scoped, so this instance is shared with the host activity and its other fragments.
     * It carries the list, delete, create and replace requests and their status LiveData.
     */
    protected val brochureViewModel: BrochureViewModel by activityViewModels()
    /**
     * Scoped to this fragment. In this class, only the rename request and its status go through
     * this instance rather than the shared one.
     */
    protected val updateBrViewModel: BrochureViewModel by viewModels() //for rename
    /**
     * Holds the most recently built picker. onActivityResult submits the result to whichever
     * instance is stored here, and every pickFilesSingle call replaces it.
     */
    private var filePicker: FilePicker? = null

    /**
     * The brochure whose PDF is being replaced. It is set before the picker opens and read when a
     * file comes back. It is never cleared, so a later pick reuses it until
     * startReplacePDFOfBrochure stores another.
     */
    private var replaceBrochure: EBrochureEntity? = null

    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached; every
     * use goes through ?.
     */
    protected var mListener: BrochureListFragmentInterface? = null

    protected fun initToGetBrochureList() {
        // Reloads the list through the shared view model. refreshAfterSomeTime calls this after
        // each successful action.
        brochureViewModel.getBrochures(gUserAccessToken)
    }

    //***************** Delete Brochure
    protected fun deleteBrochureHandler(result: NetworkResult<String>) {
        // The progress dialog is dismissed on every emission and shown again only for Loading, so
        // it is up exactly while the request is pending.
        dialog__?.dismiss()
        when (result) {
            is NetworkResult.Success -> {
                Toast.makeText(requireActivity(), result.data, Toast.LENGTH_SHORT).show()
                refreshAfterSomeTime()
            }
            is NetworkResult.ErrorResp -> {
                Toast.makeText(requireActivity(), result.message, Toast.LENGTH_SHORT).show()
            }
            is NetworkResult.Loading -> {
                dialog__?.show()
            }
        }
    }

    /**
     * Held as a field so the same Observer object is passed on every registration. LiveData
     * ignores a repeated observe call with the same observer and the same owner.
     */
    protected val deleteBrochureObserver = Observer<NetworkResult<String>> { result ->
        deleteBrochureHandler(result)
    }

    protected fun setBrochureDeleteObserver() {
        try {
            // Registration is skipped while the LiveData already has an active observer, so
            // repeated deletes do not stack observers. viewLifecycleOwner throws when the fragment
            // has no view, and the catch absorbs that.
            if (!brochureViewModel.deleteBroStatusLiveData.hasActiveObservers()) {
                brochureViewModel.deleteBroStatusLiveData.observe(viewLifecycleOwner, deleteBrochureObserver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //***************** ReName Brochure
    protected fun renameBrochureHandler(result: NetworkResult<String>) {
        // Same dismiss, show and delayed refresh sequence as deleteBrochureHandler, fed by the
        // rename status of updateBrViewModel.
        dialog__?.dismiss()
        when (result) {
            is NetworkResult.Success -> {
                Toast.makeText(requireActivity(), result.data, Toast.LENGTH_SHORT).show()
                refreshAfterSomeTime()
            }
            is NetworkResult.ErrorResp -> {
                Toast.makeText(requireActivity(), result.message, Toast.LENGTH_SHORT).show()
            }
            is NetworkResult.Loading -> {
                dialog__?.show()
            }
        }
    }

    protected val renameBrochureObserver = Observer<NetworkResult<String>> { result ->
            renameBrochureHandler(result)
    }

    protected fun setBrochureReNameObserver() {
        try {
            // Unlike the other setters, this one has no hasActiveObservers guard and observes the
            // fragment-scoped updateBrViewModel. It passes the same observer instance on each
            // call.
            updateBrViewModel.renameStatusLiveData.observe(viewLifecycleOwner, renameBrochureObserver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun replacePDFOfBrochureHandler(result: NetworkResult<String>) {
        // Same sequence as deleteBrochureHandler, fed by the replace-PDF status that follows a
        // PDF_UPDATE upload.
        dialog__?.dismiss()
        when (result) {
            is NetworkResult.Success -> {
                Toast.makeText(requireActivity(), result.data, Toast.LENGTH_SHORT).show()
                refreshAfterSomeTime()
            }
            is NetworkResult.ErrorResp -> {
                Toast.makeText(requireActivity(), result.message, Toast.LENGTH_SHORT).show()
            }
            is NetworkResult.Loading -> {
                dialog__?.show()
            }
        }
    }

    protected val replacePDFOfBrochureObserver = Observer<NetworkResult<String>> { result ->
            replacePDFOfBrochureHandler(result)
    }

    protected fun setBrochureReplacePDFObserver() {
        try {
            if (!brochureViewModel.replacePDFStatusLiveData.hasActiveObservers()) {
                brochureViewModel.replacePDFStatusLiveData.observe(viewLifecycleOwner, replacePDFOfBrochureObserver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //****************** Create PDF brochure handler
    protected fun createPDFBrochureHandler(result: NetworkResult<String>) {
        // Same sequence as deleteBrochureHandler, fed by the create status that follows a PDF
        // upload.
        dialog__?.dismiss()
        when (result) {
            is NetworkResult.Success -> {
                Toast.makeText(requireActivity(), result.data, Toast.LENGTH_SHORT).show()
                refreshAfterSomeTime()
            }
            is NetworkResult.ErrorResp -> {
                Toast.makeText(requireActivity(), result.message, Toast.LENGTH_SHORT).show()
            }
            is NetworkResult.Loading -> {
                dialog__?.show()
            }
        }
    }

    protected val createPDFOfBrochureObserver = Observer<NetworkResult<String>> { result ->
        createPDFBrochureHandler(result)
    }

    protected fun setCreatePDFBrochureObserver() {
        try {
            if (!brochureViewModel.createPDFStatusLiveData.hasActiveObservers()) {
                brochureViewModel.createPDFStatusLiveData.observe(viewLifecycleOwner, createPDFOfBrochureObserver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshAfterSomeTime() {
        // Each call creates a new Timer whose task runs once, 1000 ms later, on the Timer's own
        // background thread. For example, a delete that succeeds at t=0 triggers getBrochures at
        // about t=1s.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                initToGetBrochureList()
            }
        }, 1000)
    }
    //***********************************

    private fun deleteBrochureAction(tBrochure: EBrochureEntity) {
        // A brochure with a null pdfId is dropped here, with no request and no message.
        val pdfId = tBrochure.pdfId ?: return
        // The observer is attached before the request so the Loading and result emissions reach
        // deleteBrochureHandler.
        setBrochureDeleteObserver()
        brochureViewModel.deleteBrochureByBrochureId(gUserAccessToken, pdfId)
    }

    protected fun getDeleteBrochureConfirmation(tBrochure: EBrochureEntity) {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireContext(), android.R.style.Theme_Material_Dialog_Alert)
        builder.setTitle("Delete " + tBrochure.title)
        builder.setMessage("Are you sure?\n" + "All data related to this brochure like Leads, Analytics, notifications etc will be completely removed")
            .setPositiveButton("Yes,Delete") { dialog, id ->
                dialog.cancel()
                // The confirmation dialog is cancelled first. Deletion starts only from this
                // positive button; Cancel just closes the dialog.
                deleteBrochureAction(tBrochure)
            }
            .setNegativeButton("Cancel") { dialog, id ->
                dialog.cancel()
            }
        builder.create().show()
    }

    protected fun renameBrochureOptionDialog(brochure: EBrochureEntity) {
        // Built from the two-input form layout. Only the name field is visible for the rename.
        val ipDialogView = UserTwoInputFormViewTwoBinding.inflate(LayoutInflater.from(requireContext()))
        val builder = androidx.appcompat.app.AlertDialog.Builder(requireContext())
        builder.setView(ipDialogView.root)

        ipDialogView.userTwoIPTitleTv.text = "Rename Brochure"
        // The phone field is hidden. Its input is still set up as a phone number linked to
        // ccpLoadFullNumber below, but this method never reads its value.
        ipDialogView.userTwoIPFirstEditTvParent.visibility = View.GONE
        ipDialogView.userTwoIPFirstEditTv.editText?.inputType = InputType.TYPE_CLASS_PHONE
        ipDialogView.ccpLoadFullNumber.visibility = View.VISIBLE
        ipDialogView.userTwoIPFirstEditTv.editText?.let {
            ipDialogView.ccpLoadFullNumber.registerCarrierNumberEditText(
                it
            )
        }
        ipDialogView.userTwoIPFirstEditTv.hint = "Enter Phone Number"
        ipDialogView.userTwoIPUserNameEditTv.editText?.setText(brochure.title)
        // OK is enabled only when the name is non-empty and differs from the current title. With
        // title "Spring", typing "Spring" keeps OK disabled and "Spring 2" enables it. The text is
        // not trimmed here, so " Spring" counts as different.
        ipDialogView.userTwoIPUserNameEditTv.editText?.doAfterTextChanged { editable ->
            ipDialogView.userTwoIPOkayBtn.isEnabled =
                editable.toString().isNotEmpty() && editable.toString() != brochure.title
        }

        val alertDialog = builder.create()
        // Not cancellable, so the dialog closes only through Cancel or a valid OK.
        alertDialog.setCancelable(false)

        ipDialogView.userTwoIPCancelBtn.setOnClickListener {
            alertDialog.dismiss()
        }

        ipDialogView.userTwoIPOkayBtn.setOnClickListener {
            // The emptiness check uses the trimmed text, so a name made only of spaces is
            // rejected. The name passed to renameBrochureAction below is the field's full text,
            // spaces included.
            val txt = ipDialogView.userTwoIPUserNameEditTv.editText?.text?.toString()?.trim()
            if (txt.isNullOrEmpty()) {
                ipDialogView.userTwoIPUserNameEditTv.error = "Enter Name"
            } else {
                alertDialog.dismiss()
                ipDialogView.userTwoIPUserNameEditTv.editText?.let {
                    renameBrochureAction(
                        brochure,
                        it.text.toString()
                    )
                }
            }
        }

        alertDialog.show()
    }

    private fun renameBrochureAction(brochure: EBrochureEntity, newName: String) {
        // The observer is registered before the pdfId check, so it is attached even when a null
        // pdfId stops the request.
        setBrochureReNameObserver()
        val pdfId = brochure.pdfId ?: return
        updateBrViewModel.renameBrochureById(gUserAccessToken, pdfId, newName)
    }

    private fun initReplacePDFBrochureDialog(pdfChosenFile: ChosenFile, eBrochureEntity: EBrochureEntity) {
        val pdfDialog = Dialog(requireContext())
        val binding = CreatePdfBrochurePopupViewBinding.inflate(LayoutInflater.from(requireContext()))
        // The size is read from originalPath. That one value decides both the message shown now
        // and whether the upload button proceeds.
        val pdfFileSizeInMB = MasterLibrary.getPDFFileSizeInMB(pdfChosenFile.originalPath)
        val errorMsg = "* Selected PDF Not Allowed, Max size allowed : ${gPDFFileSizeLimit} Mb"
        // The accepted range is above 0 and at most gPDFFileSizeLimit MB. With a limit of 10, a
        // 9.8 MB file shows the replace message, while 12.5 or 0.0 shows errorMsg.
        if (pdfFileSizeInMB > 0.0 && pdfFileSizeInMB <= gPDFFileSizeLimit) {
            binding.brochureReplaceMsgTv.visibility = View.VISIBLE
            binding.brochureSizeMsgTv.visibility = View.GONE
        } else {
            binding.brochureSizeMsgTv.visibility = View.VISIBLE
            binding.brochureSizeMsgTv.text = errorMsg
            binding.brochureReplaceMsgTv.visibility = View.GONE
        }

        // Shows the picker's display name when it has one, otherwise the full path.
        if (pdfChosenFile.displayName != null) {
            binding.brochurePathETv.editText?.setText(pdfChosenFile.displayName)
        } else {
            binding.brochurePathETv.editText?.setText(pdfChosenFile.originalPath)
        }
        binding.brochureNameETv.editText?.setText(eBrochureEntity.title)
        // The name field shows the current title and is disabled, so a replace keeps the
        // brochure's title.
        binding.brochureNameETv.editText?.isEnabled = false
        binding.createPdfbrochureBtn.text = "Change PDF"

        // Choosing again closes this dialog and reopens the picker. replaceBrochure stays set, so
        // the new file opens a dialog for the same brochure.
        binding.choosePdfBtn.setOnClickListener {
            pdfDialog.dismiss()
            pickFilesSingle()
        }

        binding.closePopBtn.setOnClickListener { pdfDialog.dismiss() }

        binding.createPdfbrochureBtn.setOnClickListener {
            val title = binding.brochureNameETv.editText?.text.toString()
            // Because the field is disabled, the title checked here is the brochure's own. The
            // else-if that follows repeats the size range test in negated form: above 0 and not
            // above the limit.
            if (title.isEmpty()) {
                binding.brochureNameETv.editText?.error = "Enter Brochure Name"
            } else if (!(pdfFileSizeInMB <= 0.0) && !(pdfFileSizeInMB > gPDFFileSizeLimit)) {
                pdfDialog.dismiss()
                // Starts the upload as PDF_UPDATE with the single chosen path. pdfId!! throws if
                // the brochure has no pdfId.
                MyUpload(
                    gUserAccessToken,
                    title, arrayListOf(pdfChosenFile.originalPath), "PDF_UPDATE",
                    eBrochureEntity.pdfId!!
                ).execute()
            } else {
                Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_SHORT).show()
            }
        }
        pdfDialog.setContentView(binding.root)
        pdfDialog.window?.run {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        pdfDialog.setCancelable(false)
        pdfDialog.show()
    }

    protected fun startReplacePDFOfBrochure(brochure: EBrochureEntity) {
        // The target is stored first because the chosen file arrives later, through
        // onActivityResult and onFilesChosen.
        replaceBrochure = brochure
        pickFilesSingle()
    }

    private fun initReplacePDFOption(pdfChosenFile: ChosenFile) {
        // Nothing happens if no target brochure was stored.
        replaceBrochure?.run {
            initReplacePDFBrochureDialog(pdfChosenFile, this)
        }
    }

    open fun pickFilesSingle() {
        // A fresh picker is built and stored on each call, so onActivityResult submits to the
        // instance that launched this pick.
        filePicker = getFilePicker()
        filePicker?.pickFile()
    }

    open fun getFilePicker(): FilePicker? {
        // Limits the pick to application/pdf and caches into the external cache dir. Since this
        // method is open, a subclass may return a different picker.
        filePicker = FilePicker(this)
        filePicker?.setFilePickerCallback(this)
        filePicker?.setMimeType("application/pdf")
        filePicker?.setCacheLocation(CacheLocation.EXTERNAL_CACHE_DIR)
        return filePicker
    }

    override fun onFilesChosen(files: List<ChosenFile>) {
        // Only the first chosen file is used, and an empty list is ignored.
        if (files.isNotEmpty()) {
            initReplacePDFOption(files.first())
        }
    }

    override fun onError(message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    //to handle File Picker Request Activity Result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with the picker's request code is forwarded. submit then
        // reports back through onFilesChosen or onError. filePicker must have been set by
        // pickFilesSingle, or !! throws.
        if (requestCode == Picker.PICK_FILE && resultCode == Activity.RESULT_OK) {
            filePicker!!.submit(data)
        }
    }

    //************Image Brochure Creation
    protected fun startImageBrochureCreation() {
        // Image brochure creation needs READ_EXTERNAL_STORAGE. When it is already granted, the
        // host is told straight away to open creation mode with no selected brochure.
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mListener?.imageBrochureCreateAndEditOption("create", null)
        } else {
            requestStoragePermission()
        }
    }

    private fun requestStoragePermission() {
        // When the system asks for a rationale, a custom dialog explains the permission and
        // requests it only on Allow; Deny closes without asking. Otherwise the system prompt
        // launches immediately.
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            val permissionDialog = Dialog(requireContext())
            val binding = MCustomPermissionDialogBinding.inflate(
                LayoutInflater.from(
                    requireContext()
                )
            )
            binding.allowPermissionBtn.setOnClickListener {
                permissionDialog.dismiss()
                askUserPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            binding.denyPermissionBtn.setOnClickListener { permissionDialog.dismiss() }
            binding.permissionReadMoreBtn.setOnClickListener {
                // Read more opens the policy page and leaves the dialog open.
                mfLib.openWebLink(requireActivity(), MasterConstant.POLICY_PAGE)
            }
            binding.permissionLogoImgView.setImageResource(R.drawable.ic_storage_permission_logo)
            permissionDialog.setContentView(binding.root)
            permissionDialog.window?.run {
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
            permissionDialog.setCancelable(false)
            permissionDialog.show()
        } else {
            askUserPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * Registered in a field initializer, so the launcher exists before the fragment is created,
     * which registerForActivityResult requires. A grant leads to the same host call as the
     * already-granted path in startImageBrochureCreation.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            mListener?.imageBrochureCreateAndEditOption("create", null)
        } else {
            Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
        }
    }

    private fun askUserPermission(reqPermission: String) {
        requestPermissionLauncher.launch(reqPermission)
    }

    /**
     * An inner class, so it can reach the fragment's context, dialog__ and
     * createBrochureWithFireBaseConfig. userID is handed to FBStorageHandler, and the shown caller
     * passes gUserAccessToken. The String result drives onPostExecute: "OK" continues, any other
     * text is shown as a toast, and null means an exception.
     */
    inner class MyUpload(
        val userID: String,
        val title: String,
        val fileList: ArrayList<String>,
        val typeOfBrochure: String,
        val pdfId: String? = null
    ) : AsyncTask<String, String, String>() {
        /**
         * The URL map returned by the upload, keyed by local file path. It is set on the
         * background thread and read in onPostExecute.
         */
        var imgHandler: HashMap<String, String>? = null
        /**
         * Local path of the thumbnail file: the rendered first-page image for PDF types, otherwise
         * the first file. It stays unset on the early error returns, and onPostExecute reads it
         * only after "OK".
         */
        private lateinit var thumbnail: String

        override fun onPreExecute() {
            // The dialog stays up through the upload and, on "OK", until the view model handlers
            // dismiss it.
            dialog__?.show()
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: String): String? {
            try {
                // Copying into a set means duplicate paths upload once. mutableSetOf keeps
                // insertion order, so the first element is still fileList's first path, which is
                // the key looked up after the upload.
                val fileToBeUploaded: MutableSet<String> = mutableSetOf()
                //*********************put file paths
                for (filePath in fileList) {
                    fileToBeUploaded.add(filePath)
                }
                var canContinue = false

                //*********************process each type
                when (typeOfBrochure) {
                    "PDF", "PDF_UPDATE" -> {//PDF
                        //**************Thumbnail Creation -- From PDF first page
                        val imgFileName = "thumbnail_" + MasterStorageUtils.getMobileDateAsString(MasterConstant.thumbNailImageDateFormat) + "_" + MasterStorageUtils.getPDFPageImageName(0)
                        val dateStr = MasterStorageUtils.getMobileDateAsString(MasterConstant.thumbNailImageDateFormat)
                        val cachePath = File(
                            requireContext().cacheDir, MasterStorageUtils.TEMP_UPLOAD_PDF_FILE_DIR_NAME
                        ).absolutePath
                        // Renders page 0 of the first file into the cache subfolder as an image
                        // 70% of screenWidth wide, for example 756 px for a 1080 px screen. A null
                        // path ends the task with a message that onPostExecute shows as a toast.
                        val pageFilePath = MasterLibrary.createImageFileFromPdfForPageNo(
                            fileList.first(),
                            0,
                            cachePath,
                            imgFileName,
                            (screenWidth * 0.7f).toInt()
                        )
                        if (pageFilePath != null) {
                            fileToBeUploaded.add(pageFilePath)
                            thumbnail = pageFilePath
                            canContinue = true
                        }
                        if (!canContinue) {
                            return "Please select Proper PDF File"
                        }
                    }
                    else -> {
                        // Other types use their first file as the thumbnail, so it is uploaded
                        // with the list rather than rendered.
                        thumbnail = fileList.first()
                    }
                }

                //*********************start upload
                return if (fileToBeUploaded.isNotEmpty()) {
                    // A null result becomes an empty map, and "OK" is returned either way. Missing
                    // URLs are caught later by createBrochureWithFireBaseConfig.
                    imgHandler =
                        FBStorageHandler(requireActivity(), MasterFBStorageConfig.Companion.STORAGETYPE.user, userID).startUpload(fileToBeUploaded,
                            object : FBStorageHandler.TotalUploadViewHandler {
                                override fun getValues(
                                    pos: Int, total: Long, TotalFullUploadProgress: Double
                                ) {
                                    // Logs 90% of the reported progress, so 50.0 is logged as 45.
                                    Log.d(TAG, "Progress ---> " + ((TotalFullUploadProgress * 0.9).toInt()))
                                }
                            }) ?: HashMap()
                    //log the uploaded url of the first file
                    val imgKey = fileToBeUploaded.first().toString()
                    imgHandler?.get(imgKey)?.let { imgUrl ->
                        Log.d(TAG, imgUrl)
                    }
                    "OK"
                } else {
                    //no file selected
                    "No Files Selected"
                }
            } catch (e: Exception) {
                // Any failure returns null, including first() on an empty fileList, and
                // onPostExecute turns that into "Please try again".
                e.printStackTrace()
                return null
            }
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // On "OK" the dialog stays up for the brochure request that follows; every other
            // outcome dismisses it and shows a toast. imgHandler is non-null here because
            // doInBackground replaces a null map with an empty one.
            if (result != null && result == "OK") {
                createBrochureWithFireBaseConfig(
                    title,
                    imgHandler!!,
                    fileList,
                    typeOfBrochure,
                    thumbnail,
                    pdfId
                )
            } else if (result != null) {
                dialog__?.dismiss()
                Toast.makeText(requireContext(), result, Toast.LENGTH_SHORT).show()
            } else {
                dialog__?.dismiss()
                Toast.makeText(requireContext(), "Please try again", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * it will create brochure according to brochure type
     */
    fun createBrochureWithFireBaseConfig(
        title: String,
        imgHandler: HashMap<String, String>,
        fileList: ArrayList<String>,
        typeOfBrochure: String,
        thumbnail: String,
        pdfId: String? = null
        ) {
        // The upload map is keyed by local file path, so the thumbnail and the PDF URLs are looked
        // up by the paths that were uploaded. Without either of them nothing is created.
        val thumbnailImgURL = imgHandler[thumbnail]
        val pdfURL = imgHandler[fileList[0]]
        // For a PDF update, fileList[0] is the chosen PDF and thumbnail is the rendered page
        // image; both must have URLs to continue.
        if (thumbnailImgURL != null && pdfURL != null) {
            when (typeOfBrochure) {
                "PDF" -> {
                    // The observer is attached first, then the request is made, so the create
                    // status reaches createPDFBrochureHandler.
                    setCreatePDFBrochureObserver()
                    brochureViewModel.createPDFBrochure(
                        gUserAccessToken,
                        title,
                        pdfURL,
                        thumbnailImgURL
                    )
                }
                "PDF_UPDATE" -> {
                    // pdfId!! throws for a PDF_UPDATE without an id; the replace dialog always
                    // passes one. Here the observer is attached after the request, and LiveData
                    // hands a newly active observer its latest value.
                    brochureViewModel.replacePDFForPDFBrochure(
                        gUserAccessToken,
                        pdfId!!,
                        title,
                        pdfURL,
                        thumbnailImgURL
                    )
                    setBrochureReplacePDFObserver()
                }
                else -> {
                    Toast.makeText(requireContext(), "Sorry!! Unable to Continue", Toast.LENGTH_SHORT)
                            .show()
                }
            }
        } else {
            // If either URL is missing, the flow ends here with the progress dialog closed.
            dialog__?.dismiss()
            Toast.makeText(requireContext(), "Unable to create brochure and thumbnail", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement BrochureListFragmentInterface; any other host makes
        // attach fail with a RuntimeException.
        mListener = if (context is BrochureListFragmentInterface) {
            context
        } else {
            throw RuntimeException(
                context.toString() + " must implement BrochureListFragmentInterface"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Callbacks the host activity implements. This class calls only
     * imageBrochureCreateAndEditOption, always with "create" and a null brochure.
     */
    interface BrochureListFragmentInterface {
        fun showPdf()
        fun imageBrochureCreateAndEditOption(typeOfRequest: String, selectBrochure: EBrochureEntity?)
        fun loadShareQRCodeFrag(tBrochure: EBrochureEntity, typeOfRequest: String)
        fun onMBrochureSelectedCallbackListener(option: BrochureEditOption)
    }
}
