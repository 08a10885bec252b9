/*
 * Lets a user edit a brochure's basic settings: a lead-capture form with a switch and option
 * checkbox per field, an optional viewing password, and four viewer controls. It fetches the
 * current BrochureDefaultConfigModel by pdfId and keeps it in brConfig. updateUIForResult copies
 * that config onto the widgets before any listener is attached. From then on every switch and
 * checkbox writes straight into brConfig, so the save button only has to validate the password and
 * send brConfig itself through updateDefaultBrochureConfigById. Choices that need a subscription
 * are reverted, with a prompt, when gUserAccountStatus is false.
 */
package com.alnoza.ebrochure.fbrochure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.BrViewControls
import com.alnoza.ebrochure.data.model.BrochureDefaultConfigModel
import com.alnoza.ebrochure.data.model.BrochurePassword
import com.alnoza.ebrochure.data.model.EBrochureEntity
import com.alnoza.ebrochure.data.model.LeadCaptureForm
import com.alnoza.ebrochure.databinding.FragmentBrochureBasicConfigBinding
import com.alnoza.ebrochure.view_models.BrochureViewModel
import com.alnoza.ebrochure.m_custom_view.MasterCustomFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

/*---------------------------------------------------------------------------------------
                                    BROCHURE BASIC CONFIG FRAGMENT
 *---------------------------------------------------------------------------------------*/


private const val ARG_TYPE_OF_REQ = "type_of_request"
/**
 * Argument keys written by newInstance and read back in onCreate.
 */
private const val ARG_SHARE_BROCHURE = "brochure_to_share"

@AndroidEntryPoint(MasterCustomFragment::class)
class BrochureBasicConfigFragment : Hilt_BrochureBasicConfigFragment() {

    private var _binding: FragmentBrochureBasicConfigBinding? = null
    private val binding get() = _binding!!

    /**
     * Shared state that every listener edits in place and that is sent whole on save. It is null
     * until a fetch returns a config with a non-empty pdfId.
     */
    private var brConfig: BrochureDefaultConfigModel? = null

    /**
     * Null when the arguments carry no brochure; then nothing is fetched and the error view is
     * shown.
     */
    private var tBrochure: EBrochureEntity? = null

    private val brochureViewModel: BrochureViewModel by viewModels()
    private var typeOfRequest: String = "edit"

    private val updateBrochureObserver =
        Observer<NetworkResult<String>> { result ->
            updateBrochureHandler(result)
        }

    /**
     * Kept in a field so resetPasswordForSubscription can detach and reattach this same instance.
     */
    private val broPasswordCheckListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        brochurePasswordHandler(isChecked)
    }

    /**
     * Handles the save status. The loading dialog is dismissed for every state and shown again
     * only for Loading. Success toasts the server message and calls closePresentFragment; an error
     * only toasts, so the user can edit and save again.
     */
    private fun updateBrochureHandler(result: NetworkResult<String>) {
        dialog__?.dismiss()
        when (result) {
            is NetworkResult.Success -> {
                Toast.makeText(requireActivity(), result.data, Toast.LENGTH_SHORT).show()
                mAuthListener?.closePresentFragment()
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
     * Attached when a save starts; LiveData ignores a repeated observe of the same observer and
     * owner, so repeated saves add no duplicate callbacks.
     */
    protected fun setBrochureUpdateObserver() {
        brochureViewModel.basicConfigStatusLD.observe(viewLifecycleOwner, updateBrochureObserver)
    }

    protected fun removeBrochureUpdateObserver() {
        brochureViewModel.basicConfigStatusLD.removeObserver(updateBrochureObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            tBrochure = it.getParcelable(ARG_SHARE_BROCHURE)
            // A missing request type falls back to "edit".
            typeOfRequest = it.getString(ARG_TYPE_OF_REQ, "edit")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBrochureBasicConfigBinding.inflate(inflater, container, false)
        initDialogGifView("Loading eBrochures Details \nPlease wait...!")
        // initViewS wires views through binding, so it runs only after _binding is assigned.
        initViewS()
        return binding.root
    }

    private fun initViewS() {
        // Consume clicks so they don't reach views behind this fragment
        binding.basicConfigParentLy.setOnClickListener {}
        binding.basicConfigCloseBtn.setOnClickListener {
            mAuthListener?.closePresentFragment()
        }
        // The header thumbnail and title come from the passed brochure, so they show even when the
        // config fetch fails.
        tBrochure?.let { bro ->
            bro.thumbnail_image?.let {
                Glide.with(requireContext()).load(it).into(binding.basicConfigImgView)
            }
            binding.basicConfigTitleTv.text = bro.title
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindObservers()
        // pdfId must be non-null whenever a brochure is present; the !! throws otherwise.
        if (tBrochure != null) {
            brochureViewModel.getDefaultBrochureConfig(
                gUserAccessToken, tBrochure?.pdfId!!
            )
        } else {
            updateUIForResult()
        }
    }

    /**
     * Receives the fetched config. It counts as found only if its pdfId is non-empty; a null or
     * empty result leaves brConfig unchanged and toasts that nothing was found. Success and error
     * both end in updateUIForResult.
     */
    private fun bindObservers() {
        brochureViewModel.brochureDefaultConfigLiveData.observe(viewLifecycleOwner) { result ->
            dialog__?.dismiss()
            when (result) {
                is NetworkResult.Success -> {
                    result.data?.let { brdConfig ->
                        if (brdConfig.pdfId.length > 0) {
                            brConfig = brdConfig
                            Toast.makeText(
                                requireActivity(), "Brochures", Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                requireActivity(), "No Brochure found", Toast.LENGTH_SHORT
                            ).show()
                        }
                    } ?: Toast.makeText(
                        requireActivity(), "No Brochure found", Toast.LENGTH_SHORT
                    ).show()
                    updateUIForResult()
                }
                is NetworkResult.ErrorResp -> {
                    Toast.makeText(
                        requireActivity(), result.message, Toast.LENGTH_SHORT
                    ).show()
                    updateUIForResult()
                }
                is NetworkResult.Loading -> {
                    dialog__?.show()
                }
            }
        }
    }

    /**
     * Wires every edit control. It is called only after the widgets were filled, so the initial
     * isChecked assignments do not write back into brConfig. Each field switch sets its Enabled
     * flag. Turning a switch off also hides and unchecks its checkbox and clears the matching
     * option flag, so an option is never left set for a disabled field.
     */
    private fun setUpdateAction() {
        binding.leadFormSwBtn.setOnCheckedChangeListener { _, isChecked ->
            leadView(isChecked)
        }
        binding.leadFormNameSwBtn.setOnCheckedChangeListener { _, isChecked ->
            brConfig?.leadCaptureForm?.nameEnabled = isChecked
            if (!isChecked) {
                binding.leadFormNameCheckBoxBtn.visibility = View.GONE
                binding.leadFormNameCheckBoxBtn.isChecked = false
                brConfig?.leadCaptureForm?.nameOption = false
            } else {
                binding.leadFormNameCheckBoxBtn.visibility = View.VISIBLE
            }
        }
        // The checkboxes use click listeners, not checked-change listeners, so they react only to
        // taps and not to the programmatic isChecked changes made by the switches. On a tap the
        // box has already toggled. When a non-subscriber ticks it, the box is reverted, the prompt
        // is shown, and the option flag is left as it was.
        binding.leadFormNameCheckBoxBtn.setOnClickListener {
            (it as CheckBox).let { checkBox ->
                if (checkBox.isChecked) {
                    if (!gUserAccountStatus) {
                        checkBox.isChecked = false
                        askUserToTakeSubscription(msg = "Please Subscribe to Configure Lead capture form")
                    } else {
                        brConfig?.leadCaptureForm?.nameOption = true
                    }
                } else {
                    brConfig?.leadCaptureForm?.nameOption = false
                }
            }
        }
        binding.leadFormEmailSwBtn.setOnCheckedChangeListener { _, isChecked ->
            brConfig?.leadCaptureForm?.emailEnabled = isChecked
            if (!isChecked) {
                binding.leadFormEmailCheckBoxBtn.visibility = View.GONE
                binding.leadFormEmailCheckBoxBtn.isChecked = false
                brConfig?.leadCaptureForm?.emailoption = false
            } else {
                binding.leadFormEmailCheckBoxBtn.visibility = View.VISIBLE
            }
        }
        // Same pattern as the name checkbox, except that the non-subscriber branch also writes
        // emailoption false explicitly.
        binding.leadFormEmailCheckBoxBtn.setOnClickListener {
            (it as CheckBox).let { checkBox ->
                val isChecked = checkBox.isChecked
                if (isChecked) {
                    if (!gUserAccountStatus) {
                        checkBox.isChecked = false
                        brConfig?.leadCaptureForm?.emailoption = false
                        askUserToTakeSubscription(msg = "Please Subscribe to Configure Lead capture form")
                    } else {
                        brConfig?.leadCaptureForm?.emailoption = isChecked
                    }
                } else {
                    brConfig?.leadCaptureForm?.emailoption = isChecked
                }
            }
        }
        binding.leadFormPhoneSwBtn.setOnCheckedChangeListener { _, isChecked ->
            brConfig?.leadCaptureForm?.mobileEnabled = isChecked
            if (!isChecked) {
                binding.leadFormPhoneCheckBoxBtn.visibility = View.GONE
                binding.leadFormPhoneCheckBoxBtn.isChecked = false
                brConfig?.leadCaptureForm?.mobileoption = false
            } else {
                binding.leadFormPhoneCheckBoxBtn.visibility = View.VISIBLE
            }
        }
        // Phone option checkbox, with the same subscription gate as the name checkbox.
        binding.leadFormPhoneCheckBoxBtn.setOnClickListener {
            (it as CheckBox).let { checkBox ->
                if (checkBox.isChecked) {
                    if (!gUserAccountStatus) {
                        checkBox.isChecked = false
                        askUserToTakeSubscription(msg = "Please Subscribe to Configure Lead capture form")
                    } else {
                        brConfig?.leadCaptureForm?.mobileoption = true
                    }
                } else {
                    brConfig?.leadCaptureForm?.mobileoption = false
                }
            }
        }

        binding.leadFormPlaceSwBtn.setOnCheckedChangeListener { _, isChecked ->
            brConfig?.leadCaptureForm?.placeEnabled = isChecked
            if (!isChecked) {
                binding.leadFormPlaceCheckBoxBtn.visibility = View.GONE
                binding.leadFormPlaceCheckBoxBtn.isChecked = false
                brConfig?.leadCaptureForm?.placeoption = false
            } else {
                binding.leadFormPlaceCheckBoxBtn.visibility = View.VISIBLE
            }
        }
        // Place option checkbox, with the same subscription gate as the name checkbox.
        binding.leadFormPlaceCheckBoxBtn.setOnClickListener {
            (it as CheckBox).let { checkBox ->
                if (checkBox.isChecked) {
                    if (!gUserAccountStatus) {
                        checkBox.isChecked = false
                        askUserToTakeSubscription(msg = "Please Subscribe to Configure Lead capture form")
                    } else {
                        brConfig?.leadCaptureForm?.placeoption = true
                    }
                } else {
                    brConfig?.leadCaptureForm?.placeoption = false
                }
            }
        }
        binding.leadFormNoteSwBtn.setOnCheckedChangeListener { _, isChecked ->
            brConfig?.leadCaptureForm?.notesEnabled = isChecked
            if (!isChecked) {
                binding.leadFormNoteCheckBoxBtn.visibility = View.GONE
                binding.leadFormNoteCheckBoxBtn.isChecked = false
                brConfig?.leadCaptureForm?.notesoption = false
            } else {
                binding.leadFormNoteCheckBoxBtn.visibility = View.VISIBLE
            }
        }
        // Notes option checkbox, with the same subscription gate as the name checkbox.
        binding.leadFormNoteCheckBoxBtn.setOnClickListener {
            (it as CheckBox).let { checkBox ->
                if (checkBox.isChecked) {
                    if (!gUserAccountStatus) {
                        checkBox.isChecked = false
                        askUserToTakeSubscription(msg = "Please Subscribe to Configure Lead capture form")
                    } else {
                        brConfig?.leadCaptureForm?.notesoption = true
                    }
                } else {
                    brConfig?.leadCaptureForm?.notesoption = false
                }
            }
        }
        // The skip switch has no option checkbox; only skipEnabled is stored.
        binding.leadFormSkipSwBtn.setOnCheckedChangeListener { _, isChecked ->
            brConfig?.leadCaptureForm?.skipEnabled = isChecked
        }

        binding.broPWSwBtn.setOnCheckedChangeListener(broPasswordCheckListener)
        // The four viewer-control switches map one-to-one onto fields of brConfig.controls, with
        // no subscription check.
        binding.controlDownloadSwBtn.setOnCheckedChangeListener { _, isChecked ->
            brConfig?.controls?.download = isChecked
        }
        binding.controlFullScreenSwBtn.setOnCheckedChangeListener { _, isChecked ->
            brConfig?.controls?.fullScreen = isChecked
        }
        binding.controlPageSwBtn.setOnCheckedChangeListener { _, isChecked ->
            brConfig?.controls?.pagMode = isChecked
        }

        binding.controlSoundSwBtn.setOnCheckedChangeListener { _, isChecked ->
            brConfig?.controls?.sound = isChecked
        }
        // With password protection on, an invalid password blocks the save and moves focus to the
        // field. Otherwise brConfig, already updated by the listeners, is sent as it is. With
        // brConfig null, the button does nothing.
        binding.basicConfigSaveBtn.setOnClickListener {

            brConfig?.let { msBrConfig ->
                if (msBrConfig.broPassword.passwordStatus && !brochurePasswordValidationAndApply()) {

                    binding.editTextBroPassword.editText?.error = "Password Should be mini 6 Char"
                    binding.editTextBroPassword.editText?.requestFocus()
                    return@setOnClickListener
                }
                updateBrochureConfigAction(msBrConfig)
            }
        }
    }

    /**
     * Turning the switch on needs a subscription. A non-subscriber gets the switch flipped back
     * and a prompt, and passwordStatus is not set. A subscriber gets passwordStatus true and the
     * field shown. Turning it off clears both the text field and the stored passwordValue.
     */
    private fun brochurePasswordHandler(isChecked: Boolean) {
        if (isChecked) {
            if (!gUserAccountStatus) {
                resetPasswordForSubscription()
                askUserToTakeSubscription(msg = "Please Subscribe to Config Password authentication")

                return
            }
            brConfig?.broPassword?.passwordStatus = isChecked
            binding.editTextBroPassword.visibility = View.VISIBLE
        } else {
            brConfig?.broPassword?.passwordStatus = isChecked
            binding.editTextBroPassword.visibility = View.GONE
            binding.editTextBroPassword.editText?.setText("")
            brConfig?.broPassword?.passwordValue = ""
        }
    }

    // Unchecks the switch without re-triggering the password handler
    private fun resetPasswordForSubscription() {
        binding.broPWSwBtn.setOnCheckedChangeListener(null)
        binding.broPWSwBtn.isChecked = false
        binding.broPWSwBtn.setOnCheckedChangeListener(broPasswordCheckListener)
    }

    /**
     * Attaches the status observer first, then sends the request keyed by pdfId. With no brochure
     * or a null id, the request is skipped.
     */
    private fun updateBrochureConfigAction(brchureConfig: BrochureDefaultConfigModel) {

        setBrochureUpdateObserver()
        tBrochure?.pdfId?.let {
            brochureViewModel.updateDefaultBrochureConfigById(gUserAccessToken, it, brchureConfig)
        }

    }

    /**
     * Requires at least six characters and copies the text into brConfig only when it is valid.
     * For example, "abc12" (5 characters) returns false and leaves passwordValue untouched, while
     * "abc123" is stored and returns true.
     */
    private fun brochurePasswordValidationAndApply(): Boolean {
        try {
            val brPassword = binding.editTextBroPassword.editText?.text.toString()
            if (brPassword.isNullOrEmpty() || brPassword.length < 6) {
                return false
            }
            brConfig?.broPassword?.passwordValue = brPassword
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Turning the whole form off resets it. leadCaptureForm is replaced by
     * LeadCaptureForm.getControlObject(null), and each field switch is then unchecked. Their
     * listeners are attached by then, so they write false flags into that new object and hide the
     * checkboxes.
     */
    private fun leadView(isDisplay: Boolean) {
        binding.leadFormFieldLy.visibility = if (isDisplay) View.VISIBLE else View.GONE
        brConfig?.leadCaptureForm?.formEnabled = isDisplay
        if (!isDisplay) {
            brConfig?.leadCaptureForm = LeadCaptureForm.getControlObject(null)
            binding.leadFormNameSwBtn.isChecked = false
            binding.leadFormEmailSwBtn.isChecked = false
            binding.leadFormPhoneSwBtn.isChecked = false
            binding.leadFormPlaceSwBtn.isChecked = false
            binding.leadFormNoteSwBtn.isChecked = false
            binding.leadFormSkipSwBtn.isChecked = false
        }

    }

    private fun updateUIForResult() {
        if (brConfig == null) {
            binding.brDConfErrorTv.visibility = View.VISIBLE
            binding.brDConfigDataLy.visibility = View.GONE
        } else {
            binding.brDConfErrorTv.visibility = View.GONE
            binding.brDConfigDataLy.visibility = View.VISIBLE
            brConfig?.let {
                // For non-subscribers all five option flags are cleared before binding, so the
                // checkboxes show unticked and a later save sends them cleared.
                if (!gUserAccountStatus) {
                    it.leadCaptureForm.notesoption = false
                    it.leadCaptureForm.placeoption = false
                    it.leadCaptureForm.mobileoption = false
                    it.leadCaptureForm.emailoption = false
                    it.leadCaptureForm.nameOption = false
                }
                setLeadCaptureForm(it.leadCaptureForm)
                setBrPasswordUI(it.broPassword)
                setViewControlForm(it.controls)
            }
            setUpdateAction()
        }
    }

    /**
     * Only the master switch and container visibility are set when the form is disabled. The field
     * rows are filled only while the form is enabled, each checkbox shown only if its field is
     * enabled.
     */
    private fun setLeadCaptureForm(lcForm: LeadCaptureForm) {
        binding.leadFormSwBtn.isChecked = lcForm.formEnabled
        binding.leadFormFieldLy.visibility = if (lcForm.formEnabled) View.VISIBLE else View.GONE
        if (lcForm.formEnabled) {
            binding.leadFormNameSwBtn.isChecked = lcForm.nameEnabled
            binding.leadFormNameCheckBoxBtn.visibility =
                if (lcForm.nameEnabled) View.VISIBLE else View.GONE
            binding.leadFormNameCheckBoxBtn.isChecked = lcForm.nameOption

            binding.leadFormEmailSwBtn.isChecked = lcForm.emailEnabled
            binding.leadFormEmailCheckBoxBtn.isChecked = lcForm.emailoption
            binding.leadFormEmailCheckBoxBtn.visibility =
                if (lcForm.emailEnabled) View.VISIBLE else View.GONE

            binding.leadFormPhoneSwBtn.isChecked = lcForm.mobileEnabled
            binding.leadFormPhoneCheckBoxBtn.isChecked = lcForm.mobileoption
            binding.leadFormPhoneCheckBoxBtn.visibility =
                if (lcForm.mobileEnabled) View.VISIBLE else View.GONE

            binding.leadFormPlaceSwBtn.isChecked = lcForm.placeEnabled
            binding.leadFormPlaceCheckBoxBtn.isChecked = lcForm.placeoption
            binding.leadFormPlaceCheckBoxBtn.visibility =
                if (lcForm.placeEnabled) View.VISIBLE else View.GONE

            binding.leadFormNoteSwBtn.isChecked = lcForm.notesEnabled
            binding.leadFormNoteCheckBoxBtn.isChecked = lcForm.notesoption
            binding.leadFormNoteCheckBoxBtn.visibility =
                if (lcForm.notesEnabled) View.VISIBLE else View.GONE

            binding.leadFormSkipSwBtn.isChecked = lcForm.skipEnabled
        }
    }

    private fun setViewControlForm(brVControl: BrViewControls) {
        binding.controlDownloadSwBtn.isChecked = brVControl.download
        binding.controlFullScreenSwBtn.isChecked = brVControl.fullScreen
        binding.controlPageSwBtn.isChecked = brVControl.pagMode
        binding.controlSoundSwBtn.isChecked = brVControl.sound
    }

    /**
     * The password field is shown and filled only when protection is on; otherwise it is hidden
     * and keeps its text.
     */
    private fun setBrPasswordUI(brPW: BrochurePassword) {
        binding.broPWSwBtn.isChecked = brPW.passwordStatus
        if (brPW.passwordStatus) {
            binding.editTextBroPassword.visibility = View.VISIBLE
            binding.editTextBroPassword.editText?.setText(brPW.passwordValue)
        } else {
            binding.editTextBroPassword.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }

    companion object {

        val TAG = "BrochureBasicConfigFragment_TAG"

        /**
         * Stores the brochure and request type in the arguments so they survive recreation;
         * onCreate reads them back with the same keys.
         */
        @JvmStatic
        fun newInstance(
            tBrochure: EBrochureEntity,
            typeOfRequest: String = "edit"
        ): BrochureBasicConfigFragment {
            return BrochureBasicConfigFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_SHARE_BROCHURE, tBrochure)
                    putString(ARG_TYPE_OF_REQ, typeOfRequest)
                }
            }
        }

    }
}
