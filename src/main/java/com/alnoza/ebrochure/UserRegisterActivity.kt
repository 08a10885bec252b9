/*
 * Runs the sign-up screen, which collects a user name, email, password and phone number. Text
 * watchers keep four validity flags up to date as the user types. A sign-up tap checks those flags
 * in order, then network availability, then a shared tap-delay gate, and only then calls
 * authViewModel.registerUser. The answer comes back through userResponseLiveData: Loading shows
 * the dialog, ErrorResp shows a toast, and Success stores the user values and moves to the home
 * screen.
 */
package com.alnoza.ebrochure

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.databinding.ActivityUserRegisterBinding
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.utility.MasterLibrary
import com.alnoza.ebrochure.view_models.AuthViewModel
import com.alnoza.ebrochure.m_custom_view.MasterCustomActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint(MasterCustomActivity::class)
class UserRegisterActivity : Hilt_UserRegisterActivity() {
    /**
     * Set in onCreate and cleared in onDestroy, so the binding getter throws if it is used before
     * inflation or after destruction.
     */
    private var _binding: ActivityUserRegisterBinding? = null
    private val binding get() = _binding!!
    private val authViewModel: AuthViewModel by viewModels()
    /**
     * All four flags start false and only the text watchers set them, so a field the user never
     * touched keeps its flag false and gets its error on the first sign-up tap.
     */
    var isUserNameValid = false
    var isEmailValid = false
    var isPassWordValid = false
    var isPhoneNoValid = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityUserRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The dialog is prepared before setObservers, so the observer's dialog__ calls have
        // something to show or dismiss.
        initDialogGifView("Loading \nPlease wait....!")
        initViews()
        setObservers()
    }

    private fun initViews() {
        // Links the phone edit text to the country code picker, so isValidFullNumber and
        // fullNumberWithPlus reflect the typed digits together with the chosen country.
        binding.regPhoneNo.editText?.let {
            binding.ccpLoadFullNumber.registerCarrierNumberEditText(it)
        }
        binding.regEmail.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    // Clears the error on all four fields, not just this one, so any edit removes
                    // every error shown.
                    removeErrorOnTextChange()
                    isEmailValid = isEmailValid(p0.toString())
                }
            }
        })
        binding.regPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    removeErrorOnTextChange()
                    isPassWordValid = isPassWordValid(p0.toString())
                }
            }
        })
        binding.regPhoneNo.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    removeErrorOnTextChange()
                    // Validity comes from the country code picker, not from the text p0, because
                    // the number is judged together with the selected country.
                    isPhoneNoValid = binding.ccpLoadFullNumber.isValidFullNumber
                }
            }
        })
        binding.regUserName.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    removeErrorOnTextChange()
                    // The trim applies here and again when the name is sent, so "  ab  " counts as
                    // length 2 and fails, while "abcd" passes.
                    isUserNameValid = it.toString().trim().length >= 4
                }
            }
        })
        binding.apply {
            regSignUpBtn.setOnClickListener {
                // Only the first failing field gets an error on each tap, in the order name,
                // email, password, phone; if the name and email are both invalid, only the name
                // shows an error.
                if (!isUserNameValid) {
                    regUserName.error = "User Name minimum 4 Char"
                } else if (!isEmailValid) {
                    binding.regEmail.error = "Please enter valid email"
                } else if (!isPassWordValid) {
                    binding.regPassword.error = "Password minimum 6 Char"
                } else if (!isPhoneNoValid) {
                    binding.regPhoneNo.error = "Please enter valid PhoneNo"
                } else {
                    if (MasterLibrary().isNetworkAvailable(this@UserRegisterActivity)) {
                        // Ignore repeated taps until the delay has passed
                        if (isTimerForActivity) {
                            isTimerForActivity = false
                            Timer().schedule(object : TimerTask() {
                                override fun run() {
                                    isTimerForActivity = true
                                }
                            }, delayForActivity)
                            // The email and password are sent untrimmed and the name trimmed; the
                            // phone is sent with its leading plus, and the country code is sent
                            // separately.
                            authViewModel.registerUser(
                                email = binding.regEmail.editText?.text.toString(),
                                password = binding.regPassword.editText?.text.toString(),
                                user_name = binding.regUserName.editText?.text.toString().trim(),
                                phone_number = binding.ccpLoadFullNumber.fullNumberWithPlus,
                                code = binding.ccpLoadFullNumber.selectedCountryCode
                            )
                        }
                    } else {
                        Toast.makeText(applicationContext, "No internet Connection", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Legacy HTML mode renders any markup in the string resource as styled text on the
            // button.
            binding.regLoginBtn.text = HtmlCompat.fromHtml(
                getString(R.string.have_acc_btn_txt),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            binding.regLoginBtn.setOnClickListener {
                // The same isTimerForActivity gate as sign-up, so a tap on either button blocks
                // both until the delay passes.
                if (isTimerForActivity) {
                    isTimerForActivity = false
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            isTimerForActivity = true
                        }
                    }, delayForActivity)
                    startActivity(Intent(this@UserRegisterActivity, LoginScreenActivity::class.java))
                    finish()
                }
            }
        }
    }

    /**
     * Each field is cleared only when its error is enabled.
     */
    private fun removeErrorOnTextChange() {
        if (binding.regUserName.isErrorEnabled) {
            binding.regUserName.isErrorEnabled = false
        }
        if (binding.regEmail.isErrorEnabled) {
            binding.regEmail.isErrorEnabled = false
        }
        if (binding.regPhoneNo.isErrorEnabled) {
            binding.regPhoneNo.isErrorEnabled = false
        }
        if (binding.regPassword.isErrorEnabled) {
            binding.regPassword.isErrorEnabled = false
        }
    }

    /**
     * True only when all four flags hold, which is the same condition that lets the sign-up chain
     * reach its request branch.
     */
    private fun isValidForReq(): Boolean {
        return isEmailValid && isPassWordValid && isPhoneNoValid && isUserNameValid
    }

    private fun goToHomeScreen() {
        // The user status is saved before the home screen starts, and finish takes this screen off
        // the back stack.
        mLib.saveMyValue(MasterConstant.USER_STATUS_TAG, true, this)
        startActivity(Intent(this, MasterHomeActivity::class.java))
        overridePendingTransition(R.anim.editor_slide_in_right, R.anim.editor_slide_out_left)
        finish()
    }


    private fun isPassWordValid(pass: String?): Boolean {
        // A null value fails; "12345" fails and "123456" passes.
        return if (pass != null) pass.length >= 6 else false
    }

    private fun isEmailValid(email: CharSequence): Boolean {
        // matches() needs the whole string to fit the email pattern, so trailing spaces make it
        // fail.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun setObservers() {
        // The observer is tied to this activity's lifecycle, so results arriving after destruction
        // are not delivered.
        authViewModel.userResponseLiveData.observe(this, { it ->
            dialog__?.dismiss()
            when (it) {
                is NetworkResult.Success -> {
                    // A Success result must carry data, or the non-null assertions below throw; a
                    // null userModel leaves the stored email and password as they were ("NA").
                    Toast.makeText(this@UserRegisterActivity, it.data!!.msg, Toast.LENGTH_SHORT).show()
                    val data = it.data!!
                    updateValuesToLocal(
                        it.data!!.userModel?.email ?: "NA",
                        it.data!!.userModel?.password ?: "NA",
                        MasterConstant.LOGIN_MODE.EMAIL.name,
                        response = data
                    )
                    goToHomeScreen()
                }
                is NetworkResult.ErrorResp -> {
                    // The flags stay as they were, so the user can tap again once the delay gate
                    // reopens.
                    Toast.makeText(this@UserRegisterActivity, it.message, Toast.LENGTH_SHORT).show()
                }
                is NetworkResult.Loading -> {
                    this.dialog__?.show()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding releases the view hierarchy with the activity.
        _binding = null
    }

}
