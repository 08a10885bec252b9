/*
 * Shows a brochure's share link with a QR code and offers email, SMS, a messaging-app route, the
 * system share sheet and saving the QR image. For a plain SHARE_LINK request the screen is filled
 * at once. For any other request type it first asks for a name and phone number and requests a
 * trackable link from BrochureViewModel. It stores that link on the brochure and only then fills
 * the screen. The QR code is rendered with ZXing into a bitmap with a square logo drawn over its
 * centre, and saving it goes through a storage-permission check and MasterStorageUtils.
 */
package com.alnoza.ebrochure.fbrochure

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels

import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.EBrochureEntity
import com.alnoza.ebrochure.databinding.FragmentShareBrochureDialogBinding
import com.alnoza.ebrochure.databinding.MCustomPermissionDialogBinding
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.utility.MasterLibrary
import com.alnoza.ebrochure.view_models.BrochureViewModel
import com.alnoza.masteruilibrary.localstorage.MasterStorageUtils
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.hbb20.CountryCodePicker

import com.alnoza.ebrochure.m_custom_view.MasterCustomFragment
import dagger.hilt.android.AndroidEntryPoint

import java.util.Timer
import java.util.TimerTask

/*---------------------------------------------------------------------------------------
                                    SHARE BROCHURE FRAGMENT
 *---------------------------------------------------------------------------------------*/

private const val ARG_TYPE_OF_REQ = "type_of_request"
private const val ARG_SHARE_BROCHURE = "brochure_to_share"
private const val WRITE_PERMISSION = WRITE_EXTERNAL_STORAGE

@AndroidEntryPoint(MasterCustomFragment::class)
class ShareBrochureFragmentDialog : Hilt_ShareBrochureFragmentDialog(){
    private val brochureViewModel: BrochureViewModel by viewModels()

    private var _binding: FragmentShareBrochureDialogBinding? = null
    private var tBrochure: EBrochureEntity? = null
    /**
     * Selects the channel used by sendCardDetailsTo: 0 is email, 1 is SMS and 2 is the
     * openWhatsApp route. The tapped button sets it just before the dialog is built.
     */
    private var shareCardUrlType = 0
    /**
     * Holds an enum name: only the exact string "SHARE_LINK" takes the direct path, and any other
     * value takes the trackable-link path.
     */
    private var typeOfRequest : String = SHARE_LINK_TYPE.SHARE_LINK.name

    private val binding get() = _binding!!

    /**
     * Kept as Long because 0xFFFFFFFF does not fit an Int literal. toInt() turns them into ARGB
     * ints, so 0xFFFFFFFF becomes -1, which is opaque white.
     */
    val WHITE : Long = 0xFFFFFFFF
    val BLACK : Long = 0xFF000000
    /**
     * Requested QR size in pixels, passed to the ZXing encoder.
     */
    val WIDTH: Int = 500
    val HEIGHT: Int = 500

    /**
     * Lazy so that requireContext() is called only once the fragment is attached.
     */
    val inflater by lazy {
        LayoutInflater.from(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // These keys come from the companion constants, which hold the same strings that
            // newInstance writes.
            tBrochure = it.getParcelable(TO_SHARE_BROCHURE_KEY)
            typeOfRequest = it.getString(TYPE_OF_REQUEST , SHARE_LINK_TYPE.SHARE_LINK.name)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShareBrochureDialogBinding.inflate(inflater, container, false)
        initDialogGifView("Loading \nplease wait...!")
        initTopBar()
        checkForTypeOfRequest()
        return binding.root
    }

    private fun checkForTypeOfRequest() {
        if(typeOfRequest == SHARE_LINK_TYPE.SHARE_LINK.name){
            initViews()
        }
        else{
            // The observer is bound before the name and phone dialog opens, so the request's
            // Loading state and result are caught.
            bindObservers()
            getUserDetailsToGenerateTackAbleLink()
        }
    }

    private fun sendRequestForTrackAbleLink(
        userName: String,
        phoneNo: String
    ) {
        Toast.makeText(requireContext(), "$userName, $phoneNo", Toast.LENGTH_SHORT).show()
        tBrochure?.let {
            // pdfId must be non-null here; the !! throws otherwise.
            brochureViewModel.getTrackAbleShareLink(gUserAccessToken, it.pdfId!!,
                userName, phoneNo)
        }
    }

    /**
     * Receives the trackable link. A non-empty link is stored on tBrochure.trackableLinkToShare
     * and the screen is built. An empty or null link, or an error, toasts and calls
     * closePresentFragment, since there is nothing to share.
     */
    private fun bindObservers() {
        brochureViewModel.trackAbleLinkStatusLiveData.observe(viewLifecycleOwner,{requestName ->
            dialog__?.dismiss()
            when(requestName){
                is NetworkResult.Success->{
                    if(requestName.data != null && requestName.data!!.isNotEmpty()){
                        tBrochure?.trackableLinkToShare = requestName.data
                        initViews()
                    }else{
                        Toast.makeText(requireActivity(), "Try After some time", Toast.LENGTH_SHORT).show()
                        mAuthListener?.closePresentFragment()
                    }
                }
                is NetworkResult.ErrorResp->{
                    Toast.makeText(requireActivity(), requestName.message, Toast.LENGTH_SHORT).show()
                    mAuthListener?.closePresentFragment()
                }
                is NetworkResult.Loading->{
                    dialog__?.show()
                }
            }
        })
    }

    /**
     * Runs once for SHARE_LINK, or after the trackable link arrives. The displayed, copied, shared
     * and encoded link all come from getShareLinkByTypeOfRequest(typeOfRequest), so all four
     * always match.
     */
    private fun initViews() {
        tBrochure?.let { brochure ->
            binding.shareLinkEditTv.setText(brochure.getShareLinkByTypeOfRequest(typeOfRequest))

            binding.copyShareLinkBtn.setOnClickListener {
                MasterLibrary.copyCodeToClipBoard(requireContext(), null, brochure.getShareLinkByTypeOfRequest(typeOfRequest))
            }
        }

        // Taps on the QR code area are consumed without any action
        binding.qrCodeParentLy.setOnClickListener { }

        // Each share button is throttled the same way: isTimerForFragment is cleared and set again
        // by a TimerTask after delayForFragment, so taps made within that delay are ignored.
        binding.shareEmailBtnLy.setOnClickListener {
            if (isTimerForFragment) {
                isTimerForFragment = false
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        isTimerForFragment = true
                    }
                }, delayForFragment)
                shareCardUrlType = 0
                sendCardDetailsTo()
            }
        }
        binding.shareSMSBtnLy.setOnClickListener {
            if (isTimerForFragment) {
                isTimerForFragment = false
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        isTimerForFragment = true
                    }
                }, delayForFragment)

                shareCardUrlType = 1
                sendCardDetailsTo()
            }
        }

        binding.shareWhatsAppBtnLy.setOnClickListener {
            if (isTimerForFragment) {
                isTimerForFragment = false
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        isTimerForFragment = true
                    }
                }, delayForFragment)

                shareCardUrlType = 2
                sendCardDetailsTo()
            }
        }

        binding.shareShareLinkBtnLy.setOnClickListener {
            if (isTimerForFragment) {
                isTimerForFragment = false
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        isTimerForFragment = true
                    }
                }, delayForFragment)
                // The chooser is started only when resolveActivity finds a handler; otherwise the
                // tap does nothing.
                val shareIntent = ShareCompat.IntentBuilder.from(requireActivity())
                    .setType("text/plain")
                    .setText(tBrochure!!.getShareLinkByTypeOfRequest(typeOfRequest))
                    .setChooserTitle("Share your eBrochure")
                    .createChooserIntent()
                if (shareIntent.resolveActivity(requireActivity().packageManager) != null) {
                    startActivity(shareIntent)
                }
            }
        }

        binding.shareDownloadBtnLy.setOnClickListener {
            saveQRCodeToGallery()
        }

        tBrochure?.let {
            setQRCOde(it.getShareLinkByTypeOfRequest(typeOfRequest))
        }

        // Counting differs by type: a plain share also reports a share event for the pdfId to the
        // server.
        if(typeOfRequest == SHARE_LINK_TYPE.SHARE_LINK.name){
            userAccessedShare()
            sendBasicShareCountEventToServer()
        }else{
            userAccessedTraceableShare()
        }
    }

    private fun sendBasicShareCountEventToServer() {
        tBrochure?.let {
            it.pdfId?.let { id ->
                brochureViewModel.updateShareEventToServerByPDFId(gUserAccessToken,
                    id
                )
            }
        }
    }

    /**
     * The logo drawable is cast to BitmapDrawable. If that cast or the encoding fails, the
     * exception is printed and the image view stays empty.
     */
    private fun setQRCOde(data: String?) {
        try {
            binding.generatedQRCodeImgView.setImageBitmap(
                encodeAsBitmap(data, requireContext(), (ResourcesCompat.getDrawable(resources, R.drawable.e_brochure_logo_sq, null) as BitmapDrawable).bitmap)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Encodes str as a WIDTH by HEIGHT QR code at error-correction level H, the highest, which
     * gives enough redundancy for the centre logo to cover part of the code. ZXing's
     * IllegalArgumentException, for example on empty content, yields null; a WriterException
     * passes to the caller.
     */
    @Throws(WriterException::class)
    fun encodeAsBitmap(str: String?, context: Context, overlayBitmap: Bitmap?): Bitmap? {
        val result: BitMatrix
        try {
            result = MultiFormatWriter().encode(
                str,
                BarcodeFormat.QR_CODE, WIDTH, HEIGHT,
                mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H)
            )
        } catch (iae: IllegalArgumentException) {
            return null
        }

        val w = result.width
        val h = result.height
        // Pixels are stored row by row at index y * w + x, so with w = 500 the module at x = 3, y
        // = 2 lands at index 1003.
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            val offset = y * w
            for (x in 0 until w) {
                pixels[offset + x] = if (result.get(
                        x,
                        y
                    )
                ) BLACK.toInt() else WHITE.toInt()
            }
        }

        var bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)

        overlayBitmap?.let{
            bitmap = bitmap.addOverlayToCenter(it)
        }

        return bitmap
    }

    /**
     * Draws the overlay unscaled onto this bitmap in place and returns the same instance. The
     * margins centre it: a 500 by 500 code with a 100 by 100 logo gives 250 - 50 = 200 on each
     * side. An overlay larger than the code gets negative margins and is cropped. Canvas(this)
     * needs a mutable bitmap, which createBitmap provides.
     */
    fun Bitmap.addOverlayToCenter(overlayBitmap: Bitmap): Bitmap {

        val bitmap2Width = overlayBitmap.width
        val bitmap2Height = overlayBitmap.height

        val marginLeft = (this.width * 0.5 - bitmap2Width * 0.5f).toFloat()
        val marginTop = (this.height * 0.5 - bitmap2Height * 0.5f).toFloat()


        val canvas = Canvas(this)
        canvas.drawBitmap(this, Matrix(), null)
        canvas.drawBitmap(overlayBitmap, marginLeft, marginTop, null)
        return this
    }

    /**
     * Collects a name and phone number for the trackable link. The dialog cannot be cancelled by
     * back or outside taps; Cancel closes the whole fragment, since no link can be made without
     * these details.
     */
    private fun getUserDetailsToGenerateTackAbleLink() {
        val editAlertDialog = inflater.inflate(R.layout.user_two_input_form_view_two, null, false)
        val dialog = AlertDialog.Builder(requireContext())
        dialog.setView(editAlertDialog)

        val countryCodePicker = editAlertDialog.findViewById<CountryCodePicker>(R.id.ccp_loadFullNumber)
        val userTwoIPFirstEditTv = editAlertDialog.findViewById<TextInputLayout>(R.id.userTwoIPFirstEditTv)
        val userTwoIPUserNameEditTv = editAlertDialog.findViewById<TextInputLayout>(R.id.userTwoIPUserNameEditTv)
        val userTwoIPOkayBtn = editAlertDialog.findViewById<Button>(R.id.userTwoIPOkayBtn)
        val userTwoIPCancelBtn = editAlertDialog.findViewById<Button>(R.id.userTwoIPCancelBtn)

        userTwoIPFirstEditTv.editText?.inputType = InputType.TYPE_CLASS_PHONE
        
        countryCodePicker.visibility = View.VISIBLE
        userTwoIPFirstEditTv.editText?.let { countryCodePicker.registerCarrierNumberEditText(it) }

        userTwoIPFirstEditTv.hint = "Enter Phone Number"

        userTwoIPFirstEditTv.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Okay is enabled only while the country picker reports a valid full number and
                // the raw text matches Patterns.PHONE.
                userTwoIPOkayBtn.isEnabled = countryCodePicker.isValidFullNumber &&
                        Patterns.PHONE.matcher(s.toString()).matches()
            }
        })

        val alertDialog = dialog.create()
        alertDialog.setCancelable(false)

        userTwoIPCancelBtn.setOnClickListener {
            alertDialog.dismiss()
            mAuthListener?.closePresentFragment()
        }

        userTwoIPOkayBtn.setOnClickListener{

            // A name is required; the dialog stays open with an error until one is entered.
            if(userTwoIPUserNameEditTv.editText?.text.toString().isEmpty()){
                userTwoIPUserNameEditTv.error = "Enter Name"
                return@setOnClickListener
            }

            alertDialog.dismiss()
            // The number sent is the picker's full international form with a leading plus, not the
            // raw text that was typed.
            userTwoIPUserNameEditTv.editText?.let {
                sendRequestForTrackAbleLink(
                    it.text.toString(), countryCodePicker.fullNumberWithPlus
                )
            }
        }
        alertDialog.show()
    }

    /**
     * Builds the message from the display name, the title and the share link. A %s placeholder
     * after the link is filled later by String.format with the optional note. For example, a note
     * "Call me" becomes "\n\nNote : \nCall me\n", while an empty note fills the placeholder with
     * nothing.
     */
    internal fun sendCardDetailsTo(){
        var note = ""

        val preFilledMsg = "Hi,\n\nThis is ${gUserDisplayName}'s ${tBrochure!!.title} eBrochure\n\nOpen Link to view :\n ${tBrochure!!.getShareLinkByTypeOfRequest(typeOfRequest)} %s \n\nSent by: sharing-app.example"

        //USING CUSTOM VIEW
        val editAlertDialog = inflater.inflate(R.layout.user_two_input_form_view, null, false)
        val dialog = AlertDialog.Builder(requireContext())
        dialog.setView(editAlertDialog)


        val countryCodePicker = editAlertDialog.findViewById<CountryCodePicker>(R.id.ccp_loadFullNumber)
        val userTwoIPFirstEditTv = editAlertDialog.findViewById<TextInputLayout>(R.id.userTwoIPFirstEditTv)
        val userTwoIPSecondEditTv = editAlertDialog.findViewById<TextInputLayout>(R.id.userTwoIPSecondEditTv)
        val userTwoIPOkayBtn = editAlertDialog.findViewById<Button>(R.id.userTwoIPOkayBtn)
        val userTwoIPCancelBtn = editAlertDialog.findViewById<Button>(R.id.userTwoIPCancelBtn)

        // Email input for type 0, phone input for SMS and the messaging-app route.
        userTwoIPFirstEditTv.editText?.inputType = when(shareCardUrlType){
            0 ->{
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            else ->{
                InputType.TYPE_CLASS_PHONE
            }
        }

        // The phone types register the country picker on the first field so that
        // fullNumberWithPlus reflects what is typed.
        when(shareCardUrlType){
            0 ->{
                countryCodePicker.visibility = View.GONE
                userTwoIPFirstEditTv.hint = "Enter Email Address"
            }
            else ->{
                countryCodePicker.visibility = View.VISIBLE
                userTwoIPFirstEditTv.editText?.let { countryCodePicker.registerCarrierNumberEditText(it) }

                userTwoIPFirstEditTv.hint = "Enter Phone Number"
            }
        }


        userTwoIPFirstEditTv.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Unlike the trackable-link dialog, phone numbers here are checked only against
                // Patterns.PHONE, not against the picker's validity.
                userTwoIPOkayBtn.isEnabled = if(shareCardUrlType == 0) {
                    Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()
                }
                else{
                    Patterns.PHONE.matcher(s.toString()).matches()
                }
            }
        })

        val alertDialog = dialog.create()

        userTwoIPCancelBtn.setOnClickListener {
            alertDialog.dismiss()
        }

        // note is local to this call, so each dialog's note goes only into its own message.
        userTwoIPOkayBtn.setOnClickListener{
            userTwoIPSecondEditTv?.editText?.let{
                if(it.text.isNotEmpty()){
                    note = "\n\nNote : \n" + it.text + "\n"
                }
            }

            alertDialog.dismiss()

            userTwoIPFirstEditTv?.editText?.let {
                // Email gets the typed address. The phone routes use the picker's full number, and
                // type 1 or any other value falls to SMS.
                if(shareCardUrlType == 0){
                    mfLib.textEmail(requireActivity(), it.text.toString(),"View ${gUserDisplayName}'s eBrochure", String.format(preFilledMsg, note))
                }
                else if(shareCardUrlType == 2){
                    mfLib.openWhatsApp(requireContext(),  countryCodePicker.fullNumberWithPlus, String.format(preFilledMsg, note))

                }
                else{
                    mfLib.textSMS(requireContext(), countryCodePicker.fullNumberWithPlus, String.format(preFilledMsg, note))
                }
            }

        }

        alertDialog.show()

    }

    companion object {
        val TAG = "ShareBrochureFragmentDialog_TAG"
        private const val TO_SHARE_BROCHURE_KEY = "brochure_to_share"
        private const val TYPE_OF_REQUEST = "type_of_request"

        /**
         * Stores the brochure and request type under the companion keys that onCreate reads.
         */
        @JvmStatic
        fun newInstance(tBrochure: EBrochureEntity, typeOfRequest: String) =
            ShareBrochureFragmentDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(TO_SHARE_BROCHURE_KEY, tBrochure)
                    putString(TYPE_OF_REQUEST, typeOfRequest)
                }
            }

        val REQ_CODE = 1245

        /**
         * Its names are the strings that typeOfRequest holds and compares against.
         */
        enum class SHARE_LINK_TYPE(){
            SHARE_LINK, SHARE_TRACKABLE_LINK
        }

    }


    private fun initTopBar() {
        binding.shareQrCodeTopToolBar.editTopBarLogo.visibility = View.GONE
        binding.shareQrCodeTopToolBar.editTopBarTitleTv.visibility = View.VISIBLE
        binding.shareQrCodeTopToolBar.editTopBarDoneBtnly.visibility = View.VISIBLE
        binding.shareQrCodeTopToolBar.editTopBarDoneBtn.setImageResource(R.drawable.ic_close_accent)
        // The close button calls closePresentFragment instead of dismissing a dialog.
        binding.shareQrCodeTopToolBar.editTopBarDoneBtn.setOnClickListener { view: View? -> mAuthListener?.closePresentFragment() }
        binding.shareQrCodeTopToolBar.editTopBarTitleTv.text = "eBrochure QR Code"
    }

    /**
     * Saves whatever the QR image view currently shows, with a name built from the title. For
     * example, a title "Spring Menu" gives "Spring Menu-ebrochure-qr-code", and a null title falls
     * back to "Brochure". "Saved" is toasted only when the call returns non-null.
     */
    private fun saveQRCodeAction() {
        if(MasterStorageUtils.downloadImageWithMediaStoreToSdCard(
                requireContext(),
                binding.generatedQRCodeImgView,
                (tBrochure?.title ?: "Brochure") + "-ebrochure-qr-code")
            != null){
            Toast.makeText(requireContext(), "Saved", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Saves at once when WRITE_EXTERNAL_STORAGE is granted. Otherwise it requests the permission,
     * and the launcher saves on a grant.
     */
    private fun saveQRCodeToGallery() {
        when {
            ContextCompat.checkSelfPermission(
                requireContext(), WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED -> {
                saveQRCodeAction()
            }
            else -> {
                requestStoragePermission()
            }
        }
    }

    /**
     * Shows the custom non-cancelable explanation dialog when the system says a rationale is due,
     * and otherwise launches the request directly. Deny only closes the dialog, and Read more
     * leaves it open.
     */
    private fun requestStoragePermission() {
        if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
            val permissionDialog = Dialog(requireContext())
            val permissionViewBinding = MCustomPermissionDialogBinding.inflate(
                LayoutInflater.from(requireContext()))

            permissionViewBinding.allowPermissionBtn.setOnClickListener {
                permissionDialog.dismiss()
                askUserPermission(WRITE_EXTERNAL_STORAGE)
            }

            permissionViewBinding.denyPermissionBtn.setOnClickListener {
                permissionDialog.dismiss()
            }

            permissionViewBinding.permissionLogoImgView.setImageResource(R.drawable.ic_storage_permission_logo)

            permissionViewBinding.permissionReadMoreBtn.setOnClickListener{
                mfLib.openWebLink(requireActivity(), MasterConstant.POLICY_PAGE)
            }

            permissionDialog.setContentView(permissionViewBinding.root)
            permissionDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            permissionDialog.setCancelable(false)
            permissionDialog.show()
        } else {
            askUserPermission(WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun askUserPermission(reqPermission: String) {
        requestPermissionLauncher.launch(reqPermission)
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, as
     * registerForActivityResult requires; a grant goes straight to saving.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Permission is granted, save the QR code
                saveQRCodeAction()
            } else {
                Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }
}
