/*
 * Lets a user edit a brochure's advanced settings: the SEO form, three ad-tracking IDs, and a
 * branding logo and favicon. On view creation it asks BrochureViewModel for the current config by
 * the brochure's pdfId. The observer stores the result in brConfig, and updateUIForResult then
 * fills the form, or shows the error view when nothing arrived. Image picks go through a
 * storage-permission check, the multipicker ImagePicker and onActivityResult, and land in
 * brConfig's logo or favicon form according to selectedCardMediaType. Saving builds a fresh
 * BrochureAdvanceConfigModel from the widgets and brConfig, copies locally picked images into a
 * cache folder, and sends the model through updateAdvanceBrochureConfig.
 */
package com.alnoza.ebrochure.fbrochure

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.AdWordIdConfiguration
import com.alnoza.ebrochure.data.model.BrandingImages
import com.alnoza.ebrochure.data.model.BrochureAdvanceConfigModel
import com.alnoza.ebrochure.data.model.EBrochureEntity
import com.alnoza.ebrochure.data.model.SEOForm
import com.alnoza.ebrochure.databinding.FragmentBrochureAdvanceConfigBinding
import com.alnoza.ebrochure.databinding.MCustomPermissionDialogBinding
import com.alnoza.ebrochure.m_custom_view.MasterCustomFragment
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.view_models.BrochureViewModel
import com.alnoza.masteruilibrary.localstorage.MasterStorageUtils
import com.kbeanie.multipicker.api.ImagePicker
import com.kbeanie.multipicker.api.Picker
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.core.ImagePickerImpl
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask

/*---------------------------------------------------------------------------------------
                                    BROCHURE ADVANCED CONFIG FRAGMENT
 *---------------------------------------------------------------------------------------*/


private const val ARG_TYPE_OF_REQ = "type_of_request"
/**
 * Argument keys written by newInstance and read back in onCreate.
 */
private const val ARG_SHARE_BROCHURE = "brochure_to_share"

@AndroidEntryPoint(MasterCustomFragment::class)
class BrochureAdvanceConfigFragment : Hilt_BrochureAdvanceConfigFragment(), ImagePickerCallback {
    /**
     * Valid only between onCreateView and onDestroyView; the binding getter's !! throws once
     * _binding has been set back to null.
     */
    private var _binding: FragmentBrochureAdvanceConfigBinding? = null
    private val binding get() = _binding!!
    /**
     * Left unset when the arguments carry no brochure, so every use first checks
     * ::tBrochure.isInitialized.
     */
    private lateinit var tBrochure: EBrochureEntity

    private val brochureViewModel: BrochureViewModel by viewModels()
    private var typeOfRequest: String="edit"
    private var imagePicker: ImagePicker? = null
    /**
     * chooseImageOption sets this to Picker.PICK_IMAGE_DEVICE; onActivityResult hands the result
     * to the picker only while it still holds that value.
     */
    private var chooserType: Int = 0
    /**
     * Decides where a picked image goes: LOGO_IMAGE sends it to the logo form, and any other value
     * sends it to the favicon form. pickLogo and pickFavICon set it before the chooser opens.
     */
    var selectedCardMediaType = MasterConstant.CARD_MEDIA_TYPE.LOGO_IMAGE
    /**
     * Working copy of the server config. It stays null until a successful fetch with data, and
     * while it is null the form stays hidden. The dialog and picker actions change its logo and
     * favicon forms in place, and the save reads those forms back.
     */
    private var brConfig: BrochureAdvanceConfigModel? = null
    /**
     * Handles the save status. The loading dialog is dismissed first for every state and shown
     * again only for Loading. Success toasts the server's message and calls closePresentFragment;
     * an error keeps the screen open so the user can save again.
     */
    private val updateBrochureObserver = Observer<NetworkResult<String>> { resp ->
        dialog__?.dismiss()

        when (resp) {
            is NetworkResult.Success -> {
                Toast.makeText(
                    requireActivity(),
                    resp.data,
                    Toast.LENGTH_SHORT
                ).show()
                mAuthListener?.closePresentFragment()
            }

            is NetworkResult.ErrorResp -> {
                Toast.makeText(
                    requireActivity(),
                    resp.message,
                    Toast.LENGTH_SHORT
                ).show()
            }

            is NetworkResult.Loading -> {
                dialog__?.show()
            }
        }
    }

    /**
     * Attached only when a save starts, not in bindObservers, so save states are observed only
     * after the user has pressed save.
     */
    private fun setBrochureUpdateObserver() {
        brochureViewModel.advanceConfigStatusLD.observe(
            viewLifecycleOwner,
            updateBrochureObserver
        )
    }

    companion object {

        val TAG: String = "BrochureAdvanceConfigFragment_TAG"

        /**
         * Puts the brochure and request type into the arguments bundle so they survive fragment
         * recreation; onCreate reads them back.
         */
        @JvmStatic
        fun newInstance(
            tBrochure_: EBrochureEntity,
            typeOfRequest_: String = "edit"
        ): BrochureAdvanceConfigFragment {
            return BrochureAdvanceConfigFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        ARG_SHARE_BROCHURE,
                        tBrochure_
                    )
                    putString(ARG_TYPE_OF_REQ, typeOfRequest_)

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ADJUST_PAN shifts the window to keep the focused field above the keyboard instead of
        // resizing it. This sets the host activity's window, so the mode stays set after this
        // fragment is gone.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )

        arguments?.apply {
            this.getParcelable<EBrochureEntity>(ARG_SHARE_BROCHURE)
                ?.let { tBrochure_ ->
                    tBrochure = tBrochure_
                }
            // A missing key falls back to "edit".
            this.getString(ARG_TYPE_OF_REQ, "edit").let { type_ ->
                typeOfRequest = type_
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentBrochureAdvanceConfigBinding.inflate(inflater, container, false)
        initDialogGifView("Loading eBrochures Details \nPlease wait...!")
        // initViews reads and wires views through binding, so it must run after _binding is
        // assigned.
        initViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound before the fetch starts so the Loading state and result of this
        // request reach the UI.
        bindObservers()
        when {
            ::tBrochure.isInitialized -> {
                // pdfId is force-unwrapped here, so a brochure with a null id throws.
                brochureViewModel.getAdvanceBrochureConfig(
                    gUserAccessToken,
                    tBrochure.pdfId!!
                )
            }

            else -> {
                // With no brochure there is nothing to fetch, and brConfig is still null, so this
                // shows the error view.
                updateUIForResult()
            }
        }

    }

    /**
     * Receives the fetched config. Every state first dismisses the loading dialog. Success and
     * error both end in updateUIForResult, so the screen leaves the loading state showing either
     * the form or the error view.
     */
    private fun bindObservers() {
        brochureViewModel.brochureAdvanceConfigLiveData.observe(
            viewLifecycleOwner
        ) { resp ->
            dialog__?.dismiss()
            when (resp) {
                is NetworkResult.Success -> {
                    // A success with null data leaves brConfig as it was, so on a first load the
                    // error view is shown.
                    if (resp.data != null) {
                        brConfig = resp.data
                        Toast.makeText(
                            requireActivity(),
                            "Brochures",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            "No Brochure found",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    updateUIForResult()
                }

                is NetworkResult.ErrorResp -> {
                    Toast.makeText(
                        requireActivity(),
                        resp.message,
                        Toast.LENGTH_SHORT
                    ).show()
                    updateUIForResult()
                }

                is NetworkResult.Loading -> {
                    dialog__?.show()

                }
            }
        }
    }

    private fun initViews() {
        // Tapping the inner edit text of the Google ad ID field only shows a toast.
        binding.brAdConfigGoogleAdIdETv.editText?.setOnClickListener {
            Toast.makeText(requireContext(), "tx Clicked", Toast.LENGTH_SHORT).show()
        }
        binding.brAdConfigCloseBtn.setOnClickListener {
            mAuthListener?.closePresentFragment()
        }

        binding.advConfigParentLy.setOnClickListener {
            // consumes clicks so they don't pass through to the views behind
        }
        binding.brAdConfigSaveBtn.setOnClickListener {
            saveConfigAction()
        }
        binding.advConfigLogoBtn.setOnClickListener {
            pickLogo()
        }
        binding.advConfigFavIconBtn.setOnClickListener {
            pickFavICon()
        }
        // The header thumbnail and title come from the passed brochure, not from the fetched
        // config, so they show even when the fetch fails.
        if (::tBrochure.isInitialized) {
            tBrochure.thumbnail_image?.let { img_ ->
                Glide.with(requireContext()).load(img_)
                    .into(binding.brAdConfigImgView)
            }
            binding.brAdConfigTitleTv.text = tBrochure.title

        }
    }

    /**
     * Marks the logo as the target first. If READ_EXTERNAL_STORAGE is granted, or the device is
     * below API 23 where that permission is granted at install, it opens the chooser at once.
     * Otherwise it asks for the permission, and the launcher callback opens the chooser on a grant
     * with the target still set.
     */
    private fun pickLogo() {
        selectedCardMediaType = MasterConstant.CARD_MEDIA_TYPE.LOGO_IMAGE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                requestStoragePermission()
            } else {
                // get image option
                chooseImageOption()
            }
        } else {
            // get image option
            chooseImageOption()
        }
    }

    /**
     * Marks the favicon as the target and opens the chooser without the storage-permission check
     * that pickLogo performs.
     */
    private fun pickFavICon() {
        selectedCardMediaType = MasterConstant.CARD_MEDIA_TYPE.FAV_ICON_IMAGE
        chooseImageOption()
    }

    /**
     * Switches between the error view and the data layout depending on whether brConfig holds a
     * config. With a config, it copies the SEO, ad-ID, logo and favicon parts onto their widgets
     * and then wires the SEO switch.
     */
    private fun updateUIForResult() {
        when {
            brConfig == null -> {
                binding.brDConfErrorTv.visibility = View.VISIBLE
                binding.brAdConfigDataLy.visibility = View.GONE
            }

            else -> {
                binding.brDConfErrorTv.visibility = View.GONE
                binding.brAdConfigDataLy.visibility = View.VISIBLE
                brConfig?.let { br_ ->
                    setSEOForm(br_.seoForm)
                    setAdWordIdConfig(br_.adWordIdConfiguration)
                    setBandingLogo(br_.logoForm)
                    setBandingFavIcon(br_.favIconForm)

                }
                // The listener is attached after setSEOForm has set the switch, so that first
                // isChecked assignment does not run updateSeoView.
                setUpdateAction()
            }
        }
    }

    private fun setUpdateAction() {
        binding.brAdConfigSEOSwBtn.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                // updateSEOView
                updateSeoView(isChecked)
            }
        })
    }

    /**
     * The switch and field visibility follow googleIndex. The three text fields are filled only
     * when indexing is on; otherwise they keep whatever they already held.
     */
    private fun setSEOForm(seoForm: SEOForm) {

        binding.brAdConfigSEOSwBtn.isChecked = seoForm.googleIndex
        binding.brAdConfigSEOFormFieldLy.visibility =
            if (seoForm.googleIndex) View.VISIBLE else View.GONE
        if (seoForm.googleIndex) {
            binding.brAdConfigSEOTitleETv.editText?.setText(seoForm.seoTitle)
            binding.brAdConfigSEODescETv.editText?.setText(seoForm.seoDescription)
            binding.brAdConfigSEOTagETv.editText?.setText(seoForm.seoKeyword)
        }
    }

    /**
     * Turning SEO off wipes the three fields. Turning it back on shows them empty, because the
     * fetched values are not put back.
     */
    private fun updateSeoView(isChecked: Boolean) {
        binding.brAdConfigSEOFormFieldLy.visibility = if (isChecked) View.VISIBLE else View.GONE
        if (!isChecked) {
            binding.brAdConfigSEOTitleETv.editText?.setText("")
            binding.brAdConfigSEODescETv.editText?.setText("")
            binding.brAdConfigSEOTagETv.editText?.setText("")
        }
    }

    /**
     * Fills the three ad-ID fields straight from the fetched config; the save reads them back from
     * these fields.
     */
    private fun setAdWordIdConfig(adWordIdConfig: AdWordIdConfiguration) {
        binding.brAdConfigGoogleAdIdETv.editText?.setText(adWordIdConfig.googleKey)
        binding.brAdConfigFBIdETv.editText?.setText(adWordIdConfig.fbpixelKey)
        binding.brAdConfigTiktokETv.editText?.setText(adWordIdConfig.tiktokKey)

    }

    /**
     * Shows either the logo image or the pick button. An empty imagePath means no logo, so the
     * image is hidden and the button shown. With a path, Glide loads it, whether it is a server
     * path or a picked local URI string, and tapping the image opens showLogoImgOption.
     */
    private fun setBandingLogo(logo: BrandingImages) {
        if (logo.imagePath.isEmpty()) {
            binding.advConfigBandingLogoImgView.visibility = View.GONE
            binding.advConfigLogoBtn.visibility = View.VISIBLE
        } else {
            binding.advConfigBandingLogoImgView.visibility = View.VISIBLE
            Glide.with(requireContext())
                .load(logo.imagePath)
                .into(binding.advConfigBandingLogoImgView)
            binding.advConfigLogoBtn.visibility = View.GONE
            binding.advConfigBandingLogoImgView.setOnClickListener {
                showLogoImgOption()
            }
        }
    }

    /**
     * Offers two choices for an existing logo. Change LOGO reopens the picker through pickLogo.
     * Set Default marks the logo for reset (setToDefault true, isLocal false, empty path) and
     * redraws, which now shows the pick button. Nothing is sent until save, which copies these
     * three fields into the request.
     */
    private fun showLogoImgOption() {
        val builder = AlertDialog.Builder(
            requireContext(),
            android.R.style.Theme_Material_Dialog_Alert
        )
        builder.setTitle("Brand LOGO")
        builder.setMessage("Are you sure, Want to change LOGO?")
            .setPositiveButton("Change LOGO",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog!!.cancel()
                        pickLogo()
                    }
                }).setNegativeButton(
                "Set Default",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog!!.cancel()
                        brConfig?.let { br ->
                            br.logoForm.setToDefault = true
                            br.logoForm.isLocal = false
                            br.logoForm.imagePath = ""
                            setBandingLogo(br.logoForm)
                        }
                    }

                })
        builder.create().show()
    }

    /**
     * Offers the same two choices as the logo dialog, applied to favIconForm and routed through
     * pickFavICon.
     */
    private fun showFavIconImgOption() {
        val builder = AlertDialog.Builder(
            requireContext(),
            android.R.style.Theme_Material_Dialog_Alert
        )
        builder.setTitle("Brand FavIcon")
        builder.setMessage("Are you sure, Want to change FavIcon?")
            .setPositiveButton("Change Icon",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog!!.cancel()
                        pickFavICon()
                    }
                }).setNegativeButton(
                "Set Default",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog!!.cancel()
                        brConfig?.let { br ->
                            br.favIconForm.setToDefault = true
                            br.favIconForm.isLocal = false
                            br.favIconForm.imagePath = ""
                            setBandingFavIcon(br.favIconForm)
                        }
                    }

                })
        builder.create().show()
    }

    /**
     * Favicon version of setBandingLogo, with the same empty-path rule: an empty imagePath hides
     * the image and shows the pick button.
     */
    private fun setBandingFavIcon(logo: BrandingImages) {
        if (logo.imagePath.isEmpty()) {
            binding.advConfigBandingFavIconImgView.visibility = View.GONE
            binding.advConfigFavIconBtn.visibility = View.VISIBLE
        } else {
            binding.advConfigBandingFavIconImgView.visibility = View.VISIBLE
            Glide.with(requireContext())
                .load(logo.imagePath)
                .into(binding.advConfigBandingFavIconImgView)
            binding.advConfigBandingFavIconImgView.setOnClickListener {
                showFavIconImgOption()
            }
            binding.advConfigFavIconBtn.visibility = View.GONE
        }
    }

    private fun saveConfigAction() {
        // Throttles saves. The flag stays false until the timer fires after delayForFragment,
        // so taps made during that delay do nothing. The TimerTask runs on the Timer's own thread,
        // not the UI thread.
        if (isTimerForFragment) {
            isTimerForFragment = false
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    isTimerForFragment = true
                }
            }, delayForFragment)
            // Only accounts where gUserAccountStatus is true can save; other accounts get the
            // subscription prompt and nothing is sent.
            if (gUserAccountStatus) {
                saveConfigDataAndSendReq()
            } else {
                askUserToTakeSubscription(msg = "Please Subscribe to Configure Advance feature")
            }

        }
    }

    private fun saveConfigDataAndSendReq() {
        // Starts from a new model rather than from brConfig, so only the values copied below reach
        // the request.
        val advanceConfigModel = BrochureAdvanceConfigModel.getAdvanceConfigFromJObj(null)
        advanceConfigModel.seoForm.googleIndex = binding.brAdConfigSEOSwBtn.isChecked
        // The SEO text is read only while the switch is on; with the switch off, the new model's
        // SEO text fields keep the values they were built with.
        if (advanceConfigModel.seoForm.googleIndex) {
            advanceConfigModel.seoForm.seoTitle =
                binding.brAdConfigSEOTitleETv.editText?.text.toString()
            advanceConfigModel.seoForm.seoDescription =
                binding.brAdConfigSEODescETv.editText?.text.toString()
            advanceConfigModel.seoForm.seoKeyword =
                binding.brAdConfigSEOTagETv.editText?.text.toString()
        }
        advanceConfigModel.adWordIdConfiguration.googleKey =
            binding.brAdConfigGoogleAdIdETv.editText?.text.toString()
        advanceConfigModel.adWordIdConfiguration.fbpixelKey =
            binding.brAdConfigFBIdETv.editText?.text.toString()
        advanceConfigModel.adWordIdConfiguration.tiktokKey =
            binding.brAdConfigTiktokETv.editText?.text.toString()
        // set local image path
        brConfig?.logoForm?.let { logoForm_ ->
            advanceConfigModel.logoForm.isLocal = logoForm_.isLocal
            // Path, local flag and default flag are copied together so the server gets a
            // consistent logo state: a new pick, a reset to default, or the unchanged server path.
            advanceConfigModel.logoForm.imagePath = logoForm_.imagePath
            advanceConfigModel.logoForm.setToDefault = logoForm_.setToDefault
        }
        // A locally picked image is held only as a content URI string. It is copied into the
        // TEMP_UPLOAD_IMAGE_FILE_DIR_NAME cache folder, and the model's path becomes that file's
        // absolute path. If the copy returns null, the URI string stays as the path. A path with
        // isLocal false is sent unchanged.
        brConfig?.let { currentConfig_ ->
            if (currentConfig_.logoForm?.isLocal == true) {
                val file = MasterStorageUtils.saveImageInCacheAndGetPath(
                    requireContext(), Uri.parse(
                        advanceConfigModel.logoForm.imagePath
                    ),
                    MasterStorageUtils.TEMP_UPLOAD_IMAGE_FILE_DIR_NAME
                )
                file?.let { file_ ->
                    advanceConfigModel.logoForm.imagePath = file_.absolutePath
                }
            }

        }
        // The favicon fields are copied the same way as the logo's, including the cache copy below
        // for a local pick.
        brConfig?.let { br_ ->
            br_.favIconForm?.let { favForm_ ->
                advanceConfigModel.favIconForm.isLocal = favForm_.isLocal
                advanceConfigModel.favIconForm.imagePath = favForm_.imagePath
                advanceConfigModel.favIconForm.setToDefault = favForm_.setToDefault
            }
        }
        brConfig?.let { currentConfig_ ->
            if (currentConfig_.favIconForm?.isLocal == true) {
                val file = MasterStorageUtils.saveImageInCacheAndGetPath(
                    requireContext(), Uri.parse(
                        advanceConfigModel.favIconForm.imagePath
                    ),
                    MasterStorageUtils.TEMP_UPLOAD_IMAGE_FILE_DIR_NAME
                )
                file?.let { file_ ->
                    advanceConfigModel.favIconForm.imagePath = file_.absolutePath
                }
            }

        }
        Log.e("AdvConfig", "${advanceConfigModel}")
        updateBrochureAdvConfigAction(advanceConfigModel)
    }

    /**
     * Registers the status observer, then sends the update keyed by pdfId. LiveData ignores a
     * second observe of the same observer with the same owner, so repeated saves do not stack
     * callbacks. With no brochure or a null pdfId, no request is made.
     */
    private fun updateBrochureAdvConfigAction(config: BrochureAdvanceConfigModel) {
        setBrochureUpdateObserver()
        if (::tBrochure.isInitialized) {
            tBrochure.pdfId?.let {
                brochureViewModel.updateAdvanceBrochureConfig(
                    gUserAccessToken,
                    it, config
                )
            }
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }

    /**
     * Shows a custom non-cancelable explanation dialog first when the system says a rationale
     * should be shown. Allow then launches the system request and Deny only closes the dialog.
     * When no rationale is needed, the system request is launched directly.
     */
    private fun requestStoragePermission(): Unit {
        // Check if we should show an explanation
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {

            val permissionDialog = Dialog(requireContext())
            val binding = MCustomPermissionDialogBinding.inflate(
                LayoutInflater.from(requireContext())
            )

            // Show an explanation to the user *asynchronously* -- don't block
            // this thread waiting for the user's response! After the user
            // sees the explanation, try again to request the permission.
            // Set Title, Message and Image
            binding.permissionSubTitleTv.setText(R.string.logo_permission_hint)
            /**
             * set listeners
             */
            binding.allowPermissionBtn.setOnClickListener {
                permissionDialog.dismiss()
                askUserPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            binding.denyPermissionBtn.setOnClickListener {
                permissionDialog.dismiss()
            }
            binding.permissionReadMoreBtn.setOnClickListener {
                mfLib.openWebLink(requireActivity(), MasterConstant.POLICY_PAGE)
            }
            binding.permissionLogoImgView
                .setImageResource(R.drawable.ic_storage_permission_logo)
            permissionDialog.setContentView(binding.root)
            permissionDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Not cancelable, so the dialog closes only through Allow or Deny; Read more leaves it
            // open.
            permissionDialog.setCancelable(false)
            permissionDialog.show()

        } else {
            // No explanation needed; Ask for the permission and the result
            // of the request is handled in a callback
            askUserPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /** Permission get Callback and process**/

    private fun askUserPermission(reqPermission: String): Unit {
        requestPermissionLauncher.launch(reqPermission)
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires. A grant goes straight to the chooser, and the target
     * chosen earlier is still in selectedCardMediaType.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Permission granted
                chooseImageOption()
            } else {
                Toast.makeText(
                    requireContext(), "Permission denied",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    /**GET IMAGE **/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // PICK_IMAGE_DEVICE is the value chooseImageOption stores in chooserType. If imagePicker is
        // null when the result arrives, it is rebuilt so submit() has a picker wired to this
        // fragment's callback.
        if (requestCode == Picker.PICK_IMAGE_DEVICE && resultCode == Activity.RESULT_OK) {
            val impl = when {
                chooserType == Picker.PICK_IMAGE_DEVICE -> {
                    if (imagePicker == null) {
                        imagePicker = reinitializeImageChooser()
                    }
                    // The cast exposes submit(), which hands the returned intent to the picker so
                    // it can call onImagesChosen or onError.
                    imagePicker as ImagePickerImpl
                }

                else -> null
            }
            // The dialog shown here is closed by onImagesChosen or onError.
            dialog__?.show()
            impl?.submit(data)
        }
    }

    /**
     * Creates a picker that reports back to this fragment's onImagesChosen and onError, with
     * thumbnail generation turned off.
     */
    private fun reinitializeImageChooser(): ImagePicker {
        return ImagePicker(this).apply {
            setDebugglable(MasterConstant.isDebug_)
            shouldGenerateThumbnails(false)
            setFolderName(".EBrochure.nomedia")
            setImagePickerCallback(this@BrochureAdvanceConfigFragment)
        }
    }

    /**
     * Each call replaces any earlier picker with a fresh one. chooserType is set first so
     * onActivityResult accepts the result.
     */
    private fun chooseImageOption() {
        chooserType = Picker.PICK_IMAGE_DEVICE
        imagePicker = reinitializeImageChooser()
        imagePicker!!.pickImage()
    }

    /**
     * Dismisses the loading dialog and shows a generic toast through runOnUiThread; the reason
     * text is not shown to the user.
     */
    override fun onError(reason: String?) {
        dialog__?.dismiss()

        requireActivity().runOnUiThread {
            Toast.makeText(requireActivity(), "Not found", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only the first image's originalPath is checked before each image is verified in turn. Each
     * valid image writes to the same form, so when several arrive, the last valid one is the one
     * kept.
     */
    override fun onImagesChosen(images: List<ChosenImage>) {
        dialog__?.dismiss()
        if (images.get(0).originalPath != null) {
            images.forEach { path_ ->
                verifyImagePath(path_)
            }
        } else {
            Toast.makeText(requireContext(), "Sorry!! Some thing went wrong ,try again",
                Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Accepts the image only when MasterStorageUtils.isImageFileValid approves its URI, then sends
     * it to the logo or favicon form according to selectedCardMediaType. A rejected image changes
     * nothing and shows a toast.
     */
    private fun verifyImagePath(imagePath: ChosenImage) {
        if (MasterStorageUtils.isImageFileValid(
                requireContext(),
                Uri.parse(imagePath.originalPath)
            )
        ) {
            // then it's valid
            when {
                selectedCardMediaType == MasterConstant.CARD_MEDIA_TYPE.LOGO_IMAGE -> {
                    setLogoImage(imagePath.originalPath)
                }
                else -> {
                    setFavIconImage(imagePath.originalPath)
                }
            }

        } else {
            Toast.makeText(requireContext(), "Please select proper image", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Marks the logo as a local pick (isLocal true, not default), so the save copies it into the
     * cache folder before upload. With brConfig null, the safe calls make this do nothing.
     */
    private fun setLogoImage(imgPath: String) {
        // so set the Image
        brConfig?.logoForm?.imagePath = imgPath
        brConfig?.logoForm?.isLocal = true
        brConfig?.logoForm?.setToDefault = false
        brConfig?.logoForm?.let { logo_ ->
            setBandingLogo(logo_)
        }
    }


    /**
     * Favicon version of setLogoImage; it sets the same three flags so the save copies the picked
     * file.
     */
    private fun setFavIconImage(imgPath: String) {
        // so set the Image
        brConfig?.favIconForm?.imagePath = imgPath
        brConfig?.favIconForm?.isLocal = true
        brConfig?.favIconForm?.setToDefault = false
        brConfig?.favIconForm?.let { favIcon_ ->
            setBandingFavIcon(favIcon_)
        }
    }

}
