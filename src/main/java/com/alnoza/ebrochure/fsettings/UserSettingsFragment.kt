/*
 * Builds the user settings screen: a top bar whose button logs out, tabs that open dialogs or web
 * pages, and a subscription entry shown only for some accounts. A password change goes from a form
 * dialog that checks the three fields, through AuthViewModel, and back through a LiveData observer
 * that shows a loading dialog, an error toast or a success prompt. Logout and account deletion are
 * confirmed in a dialog and then passed to the host activity through UserSettingFragInterface,
 * which onAttach requires. The view binding is only valid between onCreateView and onDestroyView.
 */
package com.alnoza.ebrochure.fsettings

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.databinding.FragmentUserSettingsBinding
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.view_models.AuthViewModel
import com.alnoza.masteruilibrary.databinding.SdkResetPasswordDialogViewBinding
import com.alnoza.masteruilibrary.utility_fun.MGenericFunLib
import com.alnoza.ebrochure.m_custom_view.MasterCustomFragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask

/**
 * The Hilt plugin generates Hilt_UserSettingsFragment as a subclass of MasterCustomFragment, and
 * this class extends that generated type.
 */
@AndroidEntryPoint(MasterCustomFragment::class)
class UserSettingsFragment : Hilt_UserSettingsFragment() {

    companion object {
        @JvmStatic
        val TAG = "UserSettingsFragment_TAG"

        @JvmStatic
        fun newInstance() = UserSettingsFragment()
    }

    /**
     * The host activity must implement this, or onAttach throws; both methods only hand control
     * back to the host.
     */
    interface UserSettingFragInterface {
        fun onLogoutCallback()
        fun startDeleteAccountScreen()
    }

    private var _binding: FragmentUserSettingsBinding? = null
    /**
     * This throws a NullPointerException if read before onCreateView or after onDestroyView,
     * because the backing field is null then.
     */
    private val binding get() = _binding!!
    /**
     * This is null after onDetach, and the ?. calls below then do nothing.
     */
    private var mListener: UserSettingFragInterface? = null

    /**
     * viewModels() scopes the ViewModel to this fragment, so it survives configuration changes but
     * not removal of the fragment.
     */
    private val userViewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUserSettingsBinding.inflate(inflater, container, false)
        // The loading dialog is created before any observer can show it through dialog__.
        initDialogGifView("Loading \nPlease wait...!")
        // Both init calls read binding, so they must follow the inflate above.
        initTopBar()
        initViews()
        return binding.root
    }

    private fun initTopBar() {
        val imgBtnTopBar = binding.settingsTopToolBar
        imgBtnTopBar.editTopBarDoneBtnly.visibility = View.VISIBLE
        imgBtnTopBar.editTopBarDoneBtn.setImageResource(R.drawable.ic_logout)
        // Width and height get the same value from 18F, keeping the logout icon square; params
        // changed before first layout take effect without requestLayout.
        imgBtnTopBar.editTopBarDoneBtn.layoutParams.width = MGenericFunLib.getSizeOrFloatValueInDP(resources, 18F)
        imgBtnTopBar.editTopBarDoneBtn.layoutParams.height = MGenericFunLib.getSizeOrFloatValueInDP(resources, 18F)
        imgBtnTopBar.editTopBarDoneBtnly.setOnClickListener {
            logout()
        }
    }

    private fun initViews() {

        binding.deleteAccountTab.setOnClickListener {
            deleteAccount()
        }

        binding.appVersionTv.text = "eBrochure App Version - V" + MasterConstant.app_version

        binding.settingEmailAndPhoneNoTvTab.setOnClickListener {
            showUserDetails()
        }
        binding.resetPasswordTab.setOnClickListener {
            resetLoginPassword()
        }

        binding.privacyPolicyTab.setOnClickListener {
            openWebLinks(MasterConstant.POLICY_PAGE)
        }
        binding.tAndCTab.setOnClickListener {
            openWebLinks(MasterConstant.APP_TERMS_PAGE)
        }
        binding.contactUsTab.setOnClickListener {
            openWebLinks(MasterConstant.CONTACT_PAGE)
        }
        binding.helpContactTab.setOnClickListener {
            openWebLinks(MasterConstant.HELP_PAGE)
        }
        binding.faqTab.setOnClickListener {
            openWebLinks(MasterConstant.FAQ_PAGE)
        }

        binding.subscriptionTab.setOnClickListener {
            // Tap guard: the flag is cleared at once and set back by a timer after
            // delayForFragment. Taps within that delay do nothing, so the page cannot open
            // twice.
            if (isTimerForFragment) {
                isTimerForFragment = false
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        isTimerForFragment = true
                    }
                }, delayForFragment)
                mAuthListener?.displaySubscriptionPage()
            }
        }

        // gUserAccountStatus is read only here, so a later change is not shown until the view is
        // created again.
        updateSubscriptionUI()
    }

    /** Reset Password */
    private fun resetLoginPassword() {

        val builder = AlertDialog.Builder(requireContext())
        val layoutResetPasswordBinding = SdkResetPasswordDialogViewBinding.inflate(LayoutInflater.from(requireContext()))
        builder.setView(layoutResetPasswordBinding.root)

        val dialog: AlertDialog = builder.create()

        layoutResetPasswordBinding.resetPWClosebtn.setOnClickListener {
            // Close or Cancel dialog box
            dialog.dismiss()
        }

        layoutResetPasswordBinding.resetPWActionBtn.setOnClickListener {

            // A missing EditText or text becomes "", so it fails the empty check rather than
            // throwing; surrounding spaces are trimmed before any check.
            val currentPW = (layoutResetPasswordBinding.resetPWCurrentPasswordEdTv.editText?.text?.toString() ?: "").trim()
            if (currentPW.isEmpty()) {
                layoutResetPasswordBinding.resetPWCurrentPasswordEdTv.editText?.error = "Enter Current Password"
                return@setOnClickListener
            }

            val newPW = (layoutResetPasswordBinding.resetPWNewPasswordEdTv.editText?.text?.toString() ?: "").trim()
            // A five-character entry such as "abcde" fails with the same message as an empty one;
            // six or more trimmed characters pass.
            if (newPW.isEmpty() || newPW.length < 6) {
                layoutResetPasswordBinding.resetPWNewPasswordEdTv.editText?.error = "Enter New Password"
                return@setOnClickListener
            }

            // Both values are trimmed before comparing, so "secret1 " confirms "secret1".
            val confirmNewPW = (layoutResetPasswordBinding.resetPWNewConfirmPasswordEdTv.editText?.text?.toString() ?: "").trim()
            if (confirmNewPW.isEmpty()) {
                layoutResetPasswordBinding.resetPWNewConfirmPasswordEdTv.editText?.error = "Enter Confirm Password"
                return@setOnClickListener
            } else if (newPW != confirmNewPW) {
                layoutResetPasswordBinding.resetPWNewConfirmPasswordEdTv.editText?.error = "Incorrect Confirm Password"
                return@setOnClickListener
            }

            // Update Action
            resetAction(currentPW, newPW)
        }

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.show()
    }

    private fun resetAction(oldPW: String, newPW: String) {
        // The observer is attached before the request starts, so the Loading state shows the
        // loading dialog.
        setResetPWObservers() // Start Observing
        // gUserAccessToken is passed as it stands; the old and new passwords are the trimmed
        // values.
        userViewModel.resetPWForUserAccount(gUserAccessToken, oldPW, newPW)
    }

    private fun setResetPWObservers() {
        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed. Observed once:
        // a further observer would be handed the last result at once.
        if (userViewModel.resetPWReqStatusLiveData.hasObservers()) return
        userViewModel.resetPWReqStatusLiveData.observe(viewLifecycleOwner) {
            // Close or Cancel dialog box
            dialog__?.dismiss()

            // Used as a statement, so any other NetworkResult subtype reaches only the dismiss
            // above.
            when (it) {
                is NetworkResult.Success -> {
                    onPasswordResetSuccess()
                }

                is NetworkResult.ErrorResp -> {
                    Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                }

                is NetworkResult.Loading -> {
                    dialog__?.show()
                }
            }
        }
    }

    private fun onPasswordResetSuccess() {
        // With setCancelable(false), back press and outside taps cannot close it; the only way out
        // is Okay, which asks the host to log out.
        val builder = android.app.AlertDialog.Builder(requireActivity())
        builder.setMessage("Your Password Updated, LOGIN to continue")
            .setCancelable(false)
            .setPositiveButton("Okay") { dialog, id ->
                mListener?.onLogoutCallback()
            }
        val alert = builder.create()
        alert.show()
    }



    /**
     *  Web Links
     * */
    private fun openWebLinks(urlPath: String) {
        // The activity, not the fragment, is passed as the context that opens the link.
        mfLib.openWebLink(requireActivity(), urlPath)
    }

    private fun updateSubscriptionUI() {
        // If gUserAccountStatus is true, both the tab and its divider are hidden; if false, both
        // are shown, so they never disagree.
        binding.subscriptionTab.visibility = if (gUserAccountStatus) View.GONE else View.VISIBLE
        binding.subscriptionTabDivider.visibility = if (gUserAccountStatus) View.GONE else View.VISIBLE
    }

    //DeleteAccount
    private fun deleteAccount() {
        val builder = android.app.AlertDialog.Builder(requireActivity())
        // Confirming only asks the host to open the delete screen; nothing is deleted here.
        builder.setMessage("Are you sure you want to Delete Account?")
            .setPositiveButton("Yes,Delete") { dialog, id ->
                mListener?.startDeleteAccountScreen()
            }
            .setNegativeButton("Cancel") { dialog, id ->
                dialog.cancel()
            }
        val alert = builder.create()
        alert.show()
    }

    //logout
    private fun logout() {
        val builder = android.app.AlertDialog.Builder(requireActivity())
        // Cancel closes the dialog with no other effect; only Logout reaches the host.
        builder.setMessage("Are you sure you want to Logout?")
            .setPositiveButton("Logout") { dialog, id ->
                mListener?.onLogoutCallback()
            }
            .setNegativeButton("Cancel") { dialog, id ->
                dialog.cancel()
            }
        val alert = builder.create()
        alert.show()
    }

    private fun showUserDetails() {
        // Name, email and mobile each go on their own line under a heading.
        val details = "User Details\n${gUserDisplayName}\n${gUserEmail}\n${gUserMobile}"
        val builder = android.app.AlertDialog.Builder(requireActivity())
        builder.setMessage(details)
            .setPositiveButton("Okay") { dialog, id ->
                dialog.cancel()
            }
        val alert = builder.create()
        alert.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checking at attach time means a wrong host fails here with a clear message, not at the
        // first callback.
        if (context is UserSettingFragInterface) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement UserSettingFragInterface")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference stops the fragment from holding the activity after detach.
        mListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the view
        // tree.
        _binding = null
    }
}
