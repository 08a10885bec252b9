/*
 * Lets the signed-in user confirm and request deletion of their account. The confirm button checks
 * the password length, then the terms checkbox, then compares the password with gUserPassword, and
 * only then asks AuthViewModel to delete the account using gUserAccessToken. The view model's
 * deleteUserAccountStatus results drive the loading dialog and the toasts. The host activity must
 * implement UserAccountDeleteFragInterface: it gets the logout call after a successful deletion
 * and the close call on cancel. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.alnoza.ebrochure.fsettings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.databinding.FragmentDeleteUserAccountBinding
import com.alnoza.ebrochure.view_models.AuthViewModel
import com.alnoza.ebrochure.m_custom_view.MasterCustomFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(MasterCustomFragment::class)
class DeleteUserAccountFragment : Hilt_DeleteUserAccountFragment() {

    private var _binding: FragmentDeleteUserAccountBinding?=null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    private val authViewModel: AuthViewModel by viewModels()

    /**
     * Set to the host activity in onAttach and cleared in onDetach, so the safe calls skip
     * callbacks while detached.
     */
    private var mListener: UserAccountDeleteFragInterface?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding= FragmentDeleteUserAccountBinding.inflate(inflater, container, false)

        // The dialog is only prepared here; it is shown when a Loading result arrives.
        initDialogGifView("Loading Account details \nPlease wait...!")

        initViews()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViewObserver()
    }

    private fun bindViewObserver(){
        // Using viewLifecycleOwner removes the observer in onDestroyView, so a recreated view does
        // not add a second observer.
        authViewModel.deleteUserAccountStatus.observe(viewLifecycleOwner) { result ->
            dialog__?.dismiss()
            when (result) {
                is NetworkResult.Success -> {
                    Toast.makeText(requireActivity(), result.data, Toast.LENGTH_SHORT).show()

                    // The host handles logout, since the deleted account's session can no longer
                    // be used.
                    mListener?.onLogoutCallback()
                }

                is NetworkResult.ErrorResp -> {
                    Toast.makeText(requireActivity(), result.message, Toast.LENGTH_SHORT).show()
                }

                is NetworkResult.Loading -> {
                    dialog__?.show()
                }
            }
        }
    }

    private fun initViews(){
        binding.accDeleteParentLy.setOnClickListener {
            // to block the click for below layer
        }

        binding.deleteAccCancelBtn.setOnClickListener {
            mListener?.closePresentFragment()
        }

        binding.deleteAccConfirmBtn.setOnClickListener {
            binding.deleteAccPasswordEtv.error= null

            // A missing EditText turns into the text "null", which is 4 characters long and so
            // fails this check.
            if(!isPassWordValid(binding.deleteAccPasswordEtv.editText?.text.toString())){
                binding.deleteAccPasswordEtv.error= "Please enter Password"
                return@setOnClickListener
            }

            // The checks run in order, and the first one that fails stops the click, so no request
            // is sent. For example, "abc" fails the length check even if it matches the stored
            // password.
            if(!binding.deleteAccTermCBtn.isChecked){
                Toast.makeText(requireContext(), "Accept Terms and Conditions",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The password is compared locally with the stored value before any network call is
            // made.
            if(binding.deleteAccPasswordEtv.editText?.text.toString()!= gUserPassword){
                Toast.makeText(requireContext(), "Incorrect Password",Toast.LENGTH_SHORT).show()
                binding.deleteAccPasswordEtv.error= "Incorrect Password"
                return@setOnClickListener
            }

            authViewModel.deleteUserAccount(gUserAccessToken)
        }
    }

    /**
     * Needs at least six characters: "12345" gives false, "123456" gives true, and null gives
     * false.
     */
    fun isPassWordValid(pass: String?)= pass != null && pass.length>= 6

    interface UserAccountDeleteFragInterface{
        fun onLogoutCallback()
        fun closePresentFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host cannot receive the callbacks.
        mListener= if(context is UserAccountDeleteFragInterface){
            context
        }else{
            throw RuntimeException("$context must implement UserAccountDeleteFragInterface")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener= null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding= null
    }

    companion object {

        @JvmStatic
        val TAG= "DeleteUserAccountFragment_TAG"

        @JvmStatic
        fun newInstance()= DeleteUserAccountFragment()
    }
}
