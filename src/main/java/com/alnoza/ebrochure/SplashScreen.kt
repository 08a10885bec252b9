/*
 * Splash activity that reads the app's package and version, then decides where to send the user.
 * With a network connection it starts a remote config fetch. A logged-in user's status is then
 * checked through AuthViewModel, and an observer stores the outcome under USER_STATUS_TAG.
 * Otherwise navigation is scheduled after two seconds using whatever flag is already stored.
 * startSDK reads that flag inside a Handler-delayed task to open the home or login screen. Without
 * a connection, a reload button reruns the whole sequence.
 */
package com.alnoza.ebrochure

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.utility.MasterLibrary
import com.alnoza.ebrochure.view_models.AuthViewModel
import com.alnoza.masteruilibrary.MasterConfigApplication
import com.alnoza.ebrochure.m_custom_view.MasterCustomActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(MasterCustomActivity::class)
class SplashScreen : Hilt_SplashScreen() {
    private val authViewModel by viewModels<AuthViewModel>()
    // Runs the delayed start of the next screen; what is still pending is dropped when the splash is destroyed.
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash_screen)
        initSplashScreen()
    }

    override fun onDestroy() {
        // A null token matches every pending runnable, so a queued startSDK task cannot launch a
        // screen after the splash is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun initSplashScreen() {
        setAppRelatedDetails()
        if (MasterLibrary().isNetworkAvailable(this)) {
            startFireBaseRemoteConfig()
            // Only logged-in users are checked with the server. Others go on after 2000 ms, and
            // whichever screen they reach depends on the USER_STATUS_TAG value already saved.
            if (gUserLoginStatus) {
                setObservers()
                startStatusValidation()
            } else {
                startSDK(2000)
            }
        } else {
            Toast.makeText(applicationContext, "No internet Connection", Toast.LENGTH_SHORT)
                .show()
            initReloadBtn()
        }
    }

    private fun initReloadBtn() {
        val reloadBtn: Button = findViewById(R.id.splashScreenReloadBtn)
        reloadBtn.visibility = View.VISIBLE
        // Each tap rechecks the connection and, on success, hides the button and restarts
        // initSplashScreen from the top.
        reloadBtn.setOnClickListener {
            if (MasterLibrary().isNetworkAvailable(this)) {
                reloadBtn.visibility = View.GONE
                initSplashScreen()
            } else {
                Toast.makeText(applicationContext, "No internet Connection", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    private fun startFireBaseRemoteConfig() {
        // Any failure here, including the application not being a MasterConfigApplication, is only
        // logged and does not stop navigation.
        try {
            (applicationContext as MasterConfigApplication).startRemoteConfigFetch(
                this@SplashScreen,
                true, ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startStatusValidation() {
        authViewModel.getUserStatus(gUserAccessToken, gAUserEmail, gUserPassword)
    }

    private fun setObservers() {
        authViewModel.userResponseLiveData.observe(this, Observer {
            // The dialog is dismissed on every emission and shown again only for Loading, so it
            // stays up while the request is in flight.
            dialog__?.dismiss()

            when (it) {
                is NetworkResult.Success -> {
                    // A Success without data counts the same as an error and stores a false
                    // status.
                    if (it.data != null) {
                        updateValuesToLocal(
                            it.data!!.userModel?.email ?: "NA",
                            it.data!!.userModel?.password ?: "NA",
                            MasterConstant.LOGIN_MODE.EMAIL.name,
                            it.data!!
                        )
                        onLoginStatus(true)
                    } else {
                        onLoginStatus(false)
                    }
                }
                is NetworkResult.ErrorResp -> {
                    onLoginStatus(false)
                }
                is NetworkResult.Loading -> {
                    dialog__?.show()
                }
            }
        })
    }


    private fun onLoginStatus(status: Boolean) {
        // The flag has to be saved before startSDK runs, because the delayed task reads it back
        // from mSharedPreferences to choose the screen.
        mLib.saveMyValue(MasterConstant.USER_STATUS_TAG, status, this)
        startSDK()
    }

    private fun setAppRelatedDetails() {
        try {
            mLib.saveMyValue(MasterConstant.TEMP_APP_PACKAGENAME, packageName, this)
            mLib.saveMyValue(
                MasterConstant.TEMP_APP_VERSION,
                packageManager.getPackageInfo(packageName, 0).versionName,
                this
            )

            // The version shown and stored is the one just saved, read back from shared
            // preferences.
            val lVersionName = mSharedPreferences.getString(MasterConstant.TEMP_APP_VERSION, "")
            if (lVersionName != null) {
                findViewById<TextView>(R.id.versionNameTv).text =
                    String.format(getString(R.string.display_version), lVersionName)
                MasterConstant.app_version = lVersionName
            }

            MasterConstant.app_packageName = packageName
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Opens the home screen for a validated user, otherwise the login screen, after the given delay
    private fun startSDK(delayMillis: Long = 500) {
        // The connection is checked again here. If it has dropped, the splash only closes and no
        // screen is opened.
        if (MasterLibrary().isNetworkAvailable(this)) {
            handler.postDelayed({
                var intent: Intent
                // When no flag has ever been stored, the default of false sends the user to the
                // login screen.
                if (mSharedPreferences.getBoolean(MasterConstant.USER_STATUS_TAG, false)) {
                    intent = Intent(this, MasterHomeActivity::class.java)
                } else {
                    intent = Intent(this, LoginScreenActivity::class.java)
                }

                startActivity(intent)
                overridePendingTransition(R.anim.editor_slide_in_right, R.anim.editor_slide_out_left)
                // Finishing the splash keeps it off the back stack, so pressing back from the next
                // screen does not return here.
                finish()
            }, delayMillis)
        } else {
            Toast.makeText(applicationContext, "No internet Connection", Toast.LENGTH_SHORT)
                .show()
            finish()
        }
    }
}
