/*
 * Runs the email sign-in screen along with its sign-up and forgot-password buttons. Two text
 * watchers update isEmailValid and isPassWordValid on every edit, and the buttons check those
 * flags before doing anything. Sign-in and forgot-password requests go to AuthViewModel, and its
 * LiveData results drive the loading dialog and the toasts. A successful login saves the user
 * locally and moves on to MasterHomeActivity. All three buttons share one isTimerForActivity gate,
 * which a Timer reopens after delayForActivity, so repeated taps inside that window are ignored.
 */
package com.alnoza.ebrochure

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.databinding.ActivityLoginScreenBinding
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.utility.MasterLibrary
import com.alnoza.ebrochure.view_models.AuthViewModel
import com.alnoza.ebrochure.m_custom_view.MasterCustomActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint(MasterCustomActivity::class)
class LoginScreenActivity : Hilt_LoginScreenActivity() {

    /**
     * Set in onCreate and cleared in onDestroy; reading binding outside that span throws from the
     * !! in the getter.
     */
    private var _binding: ActivityLoginScreenBinding? = null
    val binding get() = _binding!!
    /**
     * Both flags start false, so sign-in is refused until the user has typed a valid value into
     * each field.
     */
    var isEmailValid = false
    var isPassWordValid = false
    val TAG = "LoginActivity"

    private val authViewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before any content is set, which is why this comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        _binding = ActivityLoginScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initDialogGifView("Loading \nPlease wait....!")

        initViews()
        setObservers()
    }

    private fun setObservers() {
        // Every result first dismisses the loading dialog, and Loading then shows it again, so at
        // most one dialog is visible for each request.
        authViewModel.userResponseLiveData.observe(this, Observer {
            dialog__?.dismiss()
            when (it) {
                is NetworkResult.Success -> {
                    // A Success is taken to carry data; a null userModel leaves the stored email
                    // and password as they were ("NA").
                    Toast.makeText(this, it.data!!.msg, Toast.LENGTH_SHORT).show()

                    val email = it.data.userModel?.email ?: "NA"
                    val password = it.data.userModel?.password ?: "NA"

                    //UPDATE USER DATA TO LOCAL
                    updateValuesToLocal(
                        email,
                        password,
                        MasterConstant.LOGIN_MODE.EMAIL.name,
                        it.data
                    )

                    // Runs only after the local save above, so the home screen starts with the
                    // stored user data already in place.
                    goToHomeScreen()
                }
                is NetworkResult.ErrorResp -> {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }
                is NetworkResult.Loading -> {
                    dialog__?.show()
                }
            }
        })
    }

    private fun initViews() {
        binding.editTextUserEmailAddress.editText?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Revalidates on each keystroke, so the flag always reflects the current text
                    // rather than the last click.
                    isEmailValid = isEmailValid(s.toString())
                }
            }
        })

        binding.editTextUserPassword.editText?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    isPassWordValid = isPassWordValid(s.toString())
                }
            }
        })
        //SIGN_IN BUTTON CLICK....
        binding.signInButton.setOnClickListener {
            // The email is checked before the password, so at most one field error appears per
            // click; with both fields invalid, only the email error is set.
            when {
                !isEmailValid -> {
                    binding.editTextUserEmailAddress.error = "Please enter valid email"
                }
                !isPassWordValid -> {
                    binding.editTextUserPassword.error = "Please enter Password"
                }
                else -> {
                    // Network is checked before the gate, so a click with no connection leaves
                    // isTimerForActivity untouched and the next click can try again.
                    if (MasterLibrary().isNetworkAvailable(this@LoginScreenActivity)) {
                        // While the gate is false the click is silently dropped; the TimerTask
                        // sets it back to true after delayForActivity milliseconds.
                        if (isTimerForActivity) {
                            //CALL REST API FOR LOGIN!
                            isTimerForActivity = false
                            Timer().schedule(object : TimerTask() {
                                override fun run() {
                                    isTimerForActivity = true
                                }
                            }, delayForActivity)

                            // The field text is read again at click time, so the values sent are
                            // exactly those on screen when the button was pressed.
                            authViewModel.loginUser(
                                binding.editTextUserEmailAddress.editText?.text.toString(),
                                binding.editTextUserPassword.editText?.text.toString()
                            )
                        }
                    } else {
                        Toast.makeText(
                            applicationContext,
                            "No internet Connection",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }


        //SIGN_UP BTN CLICK...
        binding.signUpBtn.text = HtmlCompat.fromHtml(
            getString(R.string.signup_acc_btn_txt),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // Uses the same gate as sign-in, so a sign-up tap just after a sign-in tap is ignored
        // until the delay ends.
        binding.signUpBtn.setOnClickListener {
            if (isTimerForActivity) {
                isTimerForActivity = false
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        isTimerForActivity = true
                    }
                }, delayForActivity)
                startActivity(Intent(this, UserRegisterActivity::class.java))
                // Finishing removes the login screen from the back stack, so Back from
                // registration does not return here.
                finish()
            }
        }

        //FORGOT PASSWORD BTN CLICK...
        binding.forgotPasswordBtn.setOnClickListener {
            // Only the email flag is checked here; the password field plays no part in a reset
            // request.
            when {
                !isEmailValid -> {
                    binding.editTextUserEmailAddress.error = "Please enter valid email"
                }
                else -> {
                    if (isTimerForActivity) {
                        //CALL REST API FOR FORGOT PASSWORD!
                        isTimerForActivity = false
                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                isTimerForActivity = true
                            }
                        }, delayForActivity)

                        binding.editTextUserEmailAddress.editText?.text.toString()?.let { email ->
                            sendReqForForgotPassword(email)
                        }
                    }
                }
            }
        }
    }

    /**
     * Accepts six or more characters: "abc123" gives true, "abc12" gives false, and null gives
     * false.
     */
    fun isPassWordValid(pass: String?): Boolean {
        pass?.let {
            return pass.length >= 6
        } ?: kotlin.run {
            return false
        }
    }

    fun isEmailValid(email: CharSequence?): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }


    private fun goToHomeScreen() {
        // Stores the signed-in status flag as true before leaving, then finishes so Back cannot
        // return to the login screen.
        mLib.saveMyValue(MasterConstant.USER_STATUS_TAG, true, this@LoginScreenActivity)
        startActivity(Intent(this, MasterHomeActivity::class.java))
        overridePendingTransition(R.anim.editor_slide_in_right, R.anim.editor_slide_out_left)
        finish()
    }

    //SEND REQUEST API FOR FORGOT PASSWORD...
    fun sendReqForForgotPassword(userEmail: String) {
        // The observer is attached before the request starts, so the Loading state from this call
        // reaches it.
        setForgotPWObservers()
        authViewModel.forgotPWForUserAccount(userEmail)
    }

    private fun setForgotPWObservers() {
        // Observed once: a further observer would be handed the last result at once.
        if (authViewModel.forgotPWReqStatus.hasObservers()) return
        authViewModel.forgotPWReqStatus.observe(this, Observer {
            dialog__?.dismiss()
            when (it) {
                is NetworkResult.Success -> {
                    // On success the server's message is shown both in a dialog and in a toast.
                    it.data?.let {
                        showDialogMessage(it)
                    }
                    Toast.makeText(this, it.data, Toast.LENGTH_SHORT).show()
                }
                is NetworkResult.ErrorResp -> {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }
                is NetworkResult.Loading -> {
                    dialog__?.show()
                }
            }
        })
    }

    /**
     * Shows a modal message whose only button, "Okay", just cancels the dialog.
     */
    private fun showDialogMessage(msg: String) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(msg)
            .setPositiveButton("Okay",
                DialogInterface.OnClickListener { dialog, id ->
                    dialog.cancel()
                })
        builder.create().show()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding reference so the destroyed view hierarchy is no longer held by the
        // activity.
        _binding = null
    }

}
