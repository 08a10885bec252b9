/*
 * Serves as a base activity that gives its subclasses shared helpers: cached preference values and
 * screen size, a loading dialog, login redirection, fragment back-stack handling, saving a login
 * response to preferences, and a remote-config version check. It also watches connectivity while
 * it is in the foreground. The network callback is registered in onResume and unregistered in
 * onPause, so a full-screen dialog that blocks use of the activity appears only while it is
 * resumed. The values read with "by lazy" are read once per activity instance, so values saved
 * later by updateValuesToLocal show up only in a new instance.
 */
package com.alnoza.ebrochure.m_custom_view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.alnoza.ebrochure.LoginScreenActivity
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.databinding.NetworkConnectionStatusViewDialogBinding
import com.alnoza.ebrochure.repository.UserRepository
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.utility.MasterLibrary
import com.alnoza.masteruilibrary.MasterConfigApplication
import com.alnoza.masteruilibrary.databinding.SdkAppUpdateDialogViewBinding
import com.alnoza.masteruilibrary.firestorage.MasterFireBaseUtility

open class MasterCustomActivity : AppCompatActivity() {
    /**
     * Holds the dialog built by initDialogGifView; it stays null until that method runs.
     */
    var dialog__: Dialog? = null
    private var networkDialog: Dialog? = null
    var isTimerForActivity: Boolean = true
    /**
     * Only subclasses can change this value, because the setter is protected.
     */
    var delayForActivity: Long = 1000
        protected set
    /**
     * Both screenWidth and screenHeight fill this one shared object through getMetrics and then
     * read their own field from it.
     */
    val displayMetrics: DisplayMetrics = DisplayMetrics()
    val mSharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(this)
    }
    val screenWidth: Int by lazy {
        this.windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.widthPixels
    }
    val screenHeight: Int by lazy{
        this.windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.heightPixels
    }
    /**
     * Each preference-backed value is read on first access and then cached, and a missing string
     * key becomes an empty string.
     */
    val gPackageName: String by lazy { mSharedPreferences.getString(MasterConstant.TEMP_APP_PACKAGENAME,"").toString() }
   val gVersionName: String by lazy { mSharedPreferences.getString(MasterConstant.TEMP_APP_VERSION,"").toString() }
    val gUserAccessToken: String by lazy { mSharedPreferences.getString(MasterConstant.USER_TOKEN_TAG,"").toString() }
    val gAUserEmail: String by lazy { mSharedPreferences.getString(MasterConstant.USER_EMAIL_TAG,"").toString() }
    val gUserPassword: String by lazy { mSharedPreferences.getString(MasterConstant.USER_PASSWORD_TAG,"").toString() }
    val gUserLoginStatus: Boolean by lazy { mSharedPreferences.getBoolean(MasterConstant.USER_STATUS_TAG,false) }
    /**
     * This falls back to 20 when the key was never saved, while updateValuesToLocal saves 10 under
     * the same key when the response has no userModel.
     */
    val gMaxNoOfImagePerBroLimit: Int by lazy { mSharedPreferences.getInt(MasterConstant.ALLOWED_BROCHURE_NO_OF_IMAGES_TAG,20) }

    var mLib = MasterLibrary()

    /**
     * Builds the loading dialog but does not show it, so callers must call show() on dialog__
     * themselves; the dialog cannot be cancelled by back press or outside touch.
     */
    fun initDialogGifView(msg: String?) {
        dialog__ = Dialog(this)
        dialog__!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog__!!.setContentView(R.layout.progress_dialog_view)
        dialog__!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Glide loads the raw animated resource into the dialog's image view, which is why it
        // works with this activity's lifecycle.
        Glide
            .with(this)
            .load(R.raw.loading_img)
            .into(dialog__!!.findViewById<ImageView>(R.id.indeterminateGifImgView))

        // When msg is null, the text view keeps whatever text its layout defines.
        if (msg != null) {
            dialog__!!.findViewById<TextView>(R.id.indeterminatetext).apply {
                this.text = msg
            }
        }
        dialog__!!.setCancelable(false)
        dialog__!!.setOnDismissListener {
        }
        dialog__!!.setOnShowListener {
        }
    }

    /**
     * Finishing after startActivity takes this activity off the stack, so pressing back from the
     * login screen does not return here.
     */
    fun gotoLoginForAuthentication() {
        startActivity(Intent(this, LoginScreenActivity::class.java))
        overridePendingTransition(R.anim.editor_old_fragment_slide_right_enter, R.anim.editor_old_fragment_slide_right_exit)
        finish()
    }

    /**
     * Returns null, not an empty string, when the key is missing.
     */
    fun getStrValueStoredInSharedPreferences(key: String): String? {
        return mSharedPreferences.getString(key, null)
    }
    fun getIntValueStoredInSharedPreferences(key: String,defaultValue:Int=0): Int {
        return mSharedPreferences.getInt(key, defaultValue)
    }

    /**
     * Returns the name of the top back-stack entry. After startLoadMyFragmentAndBackStack this
     * name is the tag that was passed in. It returns null when the stack is empty, when the entry
     * has no name, or when an exception is thrown.
     */
    open fun getCurrentFragment(): String? {
        var fragmentName: String? = null
        try {
            val fragmentManager: FragmentManager = supportFragmentManager
            if (fragmentManager.backStackEntryCount > 0) {
                val backStackEntry: FragmentManager.BackStackEntry =
                    fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)

                fragmentName = backStackEntry.name
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return fragmentName
    }


    /**
     * Saves a login response to preferences through mLib. Email, password and login mode are
     * skipped when they equal "NA", so their stored values stay as they were. Every userModel
     * field is written on each call, and the numeric limits fall back to fixed defaults when
     * userModel is null.
     */
    open fun updateValuesToLocal(


        email: String, password: String, loginMode: String,
        response: UserRepository.UserResponse
    ) {

        if (email != "NA")
            mLib.saveMyValue(MasterConstant.USER_EMAIL_TAG, email, this)

        if (password != "NA")
            mLib.saveMyValue(MasterConstant.USER_PASSWORD_TAG, password, this)

        if (loginMode != "NA")
            mLib.saveMyValue(MasterConstant.USER_LOGIN_MODE_TAG, loginMode, this)

        // The user id from the response is stored under the token key, and this is what
        // gUserAccessToken reads back.
        mLib.saveMyValue(MasterConstant.USER_TOKEN_TAG, response.userModel?.userId, this)
        mLib.saveMyValue(MasterConstant.USER_LOGIN_USER_TYPE_TAG, response.userType, this)
        mLib.saveMyValue(
            MasterConstant.USER_SUBSCRIPTION_STATUS_TAG,
            response.activeSubscription,
            this
        )
        mLib.saveMyValue(
            MasterConstant.USER_BROCHURE_LIMIT_TAG,
            response.userModel?.brochureLimit ?: 3,
            this
        )
        mLib.saveMyValue(
            MasterConstant.USER_LEADS_VIEW_LIMIT_TAG,
            response.userModel?.leadLimit ?: 3,
            this
        )
        mLib.saveMyValue(
            MasterConstant.USER_NOTIFICATION_VIEW_LIMIT_TAG,
            response.userModel?.notificationLimit ?: 3,
            this
        )
        mLib.saveMyValue(MasterConstant.USER_F_NAME_TAG, response.userModel?.fName, this)
        mLib.saveMyValue(MasterConstant.USER_L_NAME_TAG, response.userModel?.lName, this)
        mLib.saveMyValue(MasterConstant.USER_MOBILE_TAG, response.userModel?.mobileNo, this)
        mLib.saveMyValue(
            MasterConstant.ALLOWED_BROCHURE_PDF_SIZE_TAG,
            response.userModel?.pdfSize ?: 10,
            this
        )

        mLib.saveMyValue(
            MasterConstant.ALLOWED_BROCHURE_NO_OF_IMAGES_TAG,
            response.userModel?.noOfImages ?: 10,
            this
        )
        mLib.saveMyValue(
            MasterConstant.ALLOWED_NO_SHARE_TAG,
            response.userModel?.shareLimit ?: -1,
            this
        )

        mLib.saveMyValue(MasterConstant.ALLOWED_NO_TRACEABLE_SHARE_TAG, response.userModel?.t_shareLimit ?: -1, this)
    }

    /*** @Method Desc: checkVersion() method is used to check the current apk version from
     *  firebase remote config get the actual apk version name.
     *  */
    protected fun checkVersion() {
        // Uses this activity's own package name to read the installed versionName, which can be
        // null; in that case no check is done.
        val pInfo = packageManager.getPackageInfo(packageName, 0)
        val version = pInfo.versionName

        if (version != null) {
            // This cast expects the application object to be a MasterConfigApplication; with any
            // other Application class it throws ClassCastException.
            val mFirebaseRemoteConfig =
                (applicationContext as MasterConfigApplication).remoteConfig
            if (mFirebaseRemoteConfig != null) {
                val changedVersion =
                    mFirebaseRemoteConfig.getString(MasterFireBaseUtility.PLAY_STORE_APP_VERSION)
                validVersionAndShowDialog(version, changedVersion)
            }
        }
    }

    /*** @Method Desc: validVersionAndShowDialog() is used to compare the app current
     * version name and firebase remote config version name.*/
    private fun validVersionAndShowDialog(pVersion: String, playStoreVersion: String) {
        // The dialog is shown only when the comparison returns exactly -1; any other result does
        // nothing.
        if (MasterFireBaseUtility.compareVersionNames(pVersion, playStoreVersion) == -1) {
            val updateDialog = Dialog(this)
            updateDialog.setCancelable(false)
            val binding: SdkAppUpdateDialogViewBinding =
                SdkAppUpdateDialogViewBinding.inflate(LayoutInflater.from(this))
            val playStoreUri = "market://details?id=$packageName"
            // Finishes the activity first and then opens the market URI, so the user cannot return
            // to the outdated screen through this activity.
            binding.updateDialogUpdateAppBtn.setOnClickListener {
                finish()
                val viewIntent = Intent("android.intent.action.VIEW", Uri.parse(playStoreUri))
                startActivity(viewIntent)
            }
            updateDialog.setContentView(binding.root)
            updateDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            updateDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            updateDialog.setCancelable(false)
            updateDialog.show()
        }
    }

    /**
     * Adds the fragment on top of the existing ones without replacing them, and uses the tag as
     * the back-stack name. It commits allowing state loss, so it can still run after the state has
     * been saved.
     */
    protected fun startLoadMyFragmentAndBackStack(parentLayoutId: Int, frag: Fragment, tag: String) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.editor_old_fragment_slide_left_enter, R.anim.editor_old_fragment_slide_left_exit,
                R.anim.editor_old_fragment_slide_right_enter, R.anim.editor_old_fragment_slide_right_exit
            )
            .add(parentLayoutId, frag, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    /**
     * Asks for a network that has internet capability and uses either Wi-Fi or cellular transport.
     */
    val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()

    // The callbacks come on the system's connectivity thread; the dialog and toast are handled on the UI thread.
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            runOnUiThread { closeNetworkDialog() }
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // The result of this check is not used.
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        }

        // Shows a short toast and then the blocking dialog; only a later onAvailable or onDestroy
        // dismisses that dialog.
        override fun onLost(network: Network) {
            super.onLost(network)
            runOnUiThread {
                Toast.makeText(applicationContext, "No Internet connection", Toast.LENGTH_SHORT).show()
                showNetworkLostDialog()
            }
        }
    }

    private fun closeNetworkDialog() {
        networkDialog?.dismiss()
    }

    /**
     * Reuses one Dialog instance, dismissing it if it already exists, and inflates a fresh layout
     * into it each time. It fills the whole screen and cannot be cancelled, so the user must wait
     * for the connection to come back.
     */
    private fun showNetworkLostDialog() {
        if (networkDialog == null) {
            networkDialog = Dialog(this)
        } else {
            networkDialog!!.dismiss()
        }
        if (networkDialog != null) {
            val networkBinding: NetworkConnectionStatusViewDialogBinding =
                NetworkConnectionStatusViewDialogBinding.inflate(LayoutInflater.from(this))
            networkDialog!!.setContentView(networkBinding.root)
            networkDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            networkDialog!!.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            networkDialog!!.setCancelable(false)
            networkDialog!!.show()
        }

    }

    /**
     * Before API 23 the service is fetched by name and cast, because the class-based
     * getSystemService overload is only used from that level on.
     */
    private fun configNetworkStatus() {
        val connectivityManager =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getSystemService(ConnectivityManager::class.java)
            } else {
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }
        connectivityManager.requestNetwork(networkRequest, networkCallback)
    }

    /**
     * Must unregister the same networkCallback object that configNetworkStatus registered.
     */
    private fun removeConfigNetworkStatus() {
        val connectivityManager =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getSystemService(ConnectivityManager::class.java)
            } else {
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Registration happens on every resume, and onPause undoes it each time, so the callback is
     * never registered twice.
     */
    override fun onResume() {

        super.onResume()
        configNetworkStatus()
    }

    override fun onPause() {
        // Unregistering before super.onPause stops any callbacks from arriving while the activity
        // is not in the foreground.
        removeConfigNetworkStatus()
        super.onPause()
    }

    override fun onDestroy() {
        // Dismissing the dialog here keeps it from outliving the activity window when the activity
        // is destroyed while the network dialog is showing.
        networkDialog?.dismiss()
        super.onDestroy()
    }


}
