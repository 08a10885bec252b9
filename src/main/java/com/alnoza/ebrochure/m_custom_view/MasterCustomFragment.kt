/*
 * Base fragment for screens to extend. On attach it binds the host activity as an
 * AuthenticationInterface, and on detach it drops that binding. It reads user profile data and
 * plan limits from the default SharedPreferences, and it checks share features by comparing stored
 * usage counters with stored limits. Callers check isUserAllowedTOAccess… before a share and call
 * userAccessed… afterwards to raise the counter. Subscription and login requests go to the
 * attached listener, and it builds a loading dialog that callers show and dismiss themselves.
 */
package com.alnoza.ebrochure.m_custom_view

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.databinding.AskUserToTakeSubscriptionDialogViewBinding
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.utility.MasterLibrary
import com.gardaria.utility.view.evoter.api.AuthenticationInterface

open class MasterCustomFragment : Fragment() {
    /**
     * Set only in onAttach and cleared in onDetach. Every callback below uses a safe call, so
     * requests made while detached are dropped without error.
     */
    var mAuthListener: AuthenticationInterface? = null
        protected set

    /**
     * Top bar views for subclasses to assign. Reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var topBarAddBtn: RelativeLayout
    lateinit var topBarLogo: ImageView
    lateinit var topBarSelectAllLy: RelativeLayout
    lateinit var topBarSelectAllBtn: Button
    lateinit var editCardBtn: RelativeLayout
    lateinit var deleteCardBtn: RelativeLayout
    lateinit var editTopBarTitleTv: TextView
    lateinit var backBtn: RelativeLayout
    lateinit var deleteCardImg: ImageView
    lateinit var saveCardBtn: RelativeLayout
    val showSubDialog = false

    var isTimerForFragment: Boolean = true
    var delayForFragment: Long = 2000
        protected set

    /**
     * One scratch object that both screen-size lazies below fill.
     */
    val display: DisplayMetrics = DisplayMetrics()

    var mfLib: MasterLibrary = MasterLibrary()

    /**
     * Computed on first read through requireActivity, so the first access must happen while
     * attached. The value is then cached and not read again.
     */
    val screenWidth: Int by lazy { requireActivity().windowManager.defaultDisplay.getMetrics(display); display.widthPixels}
    val screenHeight: Int by lazy { requireActivity().windowManager.defaultDisplay.getMetrics(display); display.heightPixels}

    val sharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(
            requireActivity()
        )
    }

    /**
     * Each lazy profile value reads its key once and caches it, so later preference writes are not
     * seen by this fragment instance. A missing key gives an empty string.
     */
    val gPackageName
            by lazy { sharedPreferences.getString(MasterConstant.TEMP_APP_PACKAGENAME, "").toString() }

    val gVersionName
            by lazy { sharedPreferences.getString(MasterConstant.TEMP_APP_VERSION, "").toString() }

    val gUserEmail
            by lazy { sharedPreferences.getString(MasterConstant.USER_EMAIL_TAG, "").toString() }

    val gUserPassword
            by lazy { sharedPreferences.getString(MasterConstant.USER_PASSWORD_TAG, "").toString() }

    val gUserFName
            by lazy { sharedPreferences.getString(MasterConstant.USER_F_NAME_TAG, "").toString() }

    val gUserLName
            by lazy { sharedPreferences.getString(MasterConstant.USER_L_NAME_TAG, "").toString() }
    /**
     * Joins first and last name with a space, so two empty names give a single space.
     */
    val gUserDisplayName by lazy {
        "$gUserFName $gUserLName"
    }
    val gUserMobile
            by lazy { sharedPreferences.getString(MasterConstant.USER_MOBILE_TAG, "").toString() }
    val gUserAccessToken
            by lazy { sharedPreferences.getString(MasterConstant.USER_TOKEN_TAG, "").toString() }
    /**
     * When the key is absent, the default is 3 for the view and brochure limits and 20 for PDF
     * size and image count. These values are cached like the strings above.
     */
    val gNewBrochureLimit
            by lazy { sharedPreferences.getInt(MasterConstant.USER_BROCHURE_LIMIT_TAG, 3) }
    val gLeadDetailsViewLimit
            by lazy { sharedPreferences.getInt(MasterConstant.USER_LEADS_VIEW_LIMIT_TAG, 3) }
    val gNotificationDetailsViewLimit
            by lazy { sharedPreferences.getInt(MasterConstant.USER_NOTIFICATION_VIEW_LIMIT_TAG, 3) }
    val gPDFFileSizeLimit
            by lazy { sharedPreferences.getInt(MasterConstant.ALLOWED_BROCHURE_PDF_SIZE_TAG, 20) }
    val gMaxNoOfImagePerBroLimit
            by lazy { sharedPreferences.getInt(MasterConstant.ALLOWED_BROCHURE_NO_OF_IMAGES_TAG, 20) }
    /**
     * A plain getter, unlike the lazies above, so every call sees the current subscription status.
     */
    val gUserAccountStatus: Boolean get() = sharedPreferences.getBoolean(MasterConstant.USER_SUBSCRIPTION_STATUS_TAG, false)

    /**
     * A default of -1 means no limit is stored. Both the limit and the counter are read fresh on
     * every call.
     */
    private val gMaxNoOfTraceableShareAllowed: Int
        get() = sharedPreferences.getInt(MasterConstant.ALLOWED_NO_TRACEABLE_SHARE_TAG, -1)

    private val gNoOfTimeTraceableShareAccessed: Int
        get() = sharedPreferences.getInt(MasterConstant.NO_OF_TIME_TRACEABLE_SHARE_ACCESSED_BY_USER_TAG, 0);

    /**
     * Reads the current count and passes count+1 to mfLib under the key the counter getter reads,
     * so a count of 2 is saved as 3.
     */
    fun userAccessedTraceableShare() {
        mfLib.saveMyValue(
            MasterConstant.NO_OF_TIME_TRACEABLE_SHARE_ACCESSED_BY_USER_TAG,
            gNoOfTimeTraceableShareAccessed + 1, requireContext()
        )
    }

    // -1 means no limit is set
    fun isUserAllowedTOAccessTraceableShare() = run {
        // Subscribed users always pass. Otherwise a limit of 5 with 4 uses gives 5-4=1>0, which is
        // allowed, and at 5 uses the result is 0 and is refused. A limit of 0 always refuses, and
        // -1 always allows.
        if (gUserAccountStatus) true
        else {
            if (gMaxNoOfTraceableShareAllowed == -1) true
            else
                if (gMaxNoOfTraceableShareAllowed != 0
                    && (gMaxNoOfTraceableShareAllowed - gNoOfTimeTraceableShareAccessed) > 0
                ) true
                else false
        }
    }

    private val gMaxNoOfShareAllowed: Int
        get() = sharedPreferences.getInt(MasterConstant.ALLOWED_NO_SHARE_TAG, -1)

    private val gNoOfTimeShareAccessed: Int
        get() = sharedPreferences.getInt(MasterConstant.NO_OF_TIME_SHARE_ACCESSED_BY_USER_TAG, 0);

    // -1 means no limit is set
    fun isUserAllowedTOAccessShare() = run {
        // Same rule as the traceable share check, but it uses the plain share limit and counter
        // keys.
        if (gUserAccountStatus) true
        else {
            if (gMaxNoOfShareAllowed == -1) true
            else
                if (gMaxNoOfShareAllowed != 0
                    && (gMaxNoOfShareAllowed - gNoOfTimeShareAccessed) > 0
                ) true
                else false
        }
    }

    /**
     * Must be called after each share, or the limit check above never moves toward refusal.
     */
    fun userAccessedShare() {
        mfLib.saveMyValue(
            MasterConstant.NO_OF_TIME_SHARE_ACCESSED_BY_USER_TAG,
            gNoOfTimeShareAccessed + 1, requireContext()
        )
    }

    var dialog__: Dialog? = null

    /**
     * Builds and configures the dialog into dialog__ but does not show it. Callers must call
     * show() and later dismiss().
     */
    fun initDialogGifView(msg: String?) {
        dialog__ = Dialog(requireActivity())
        dialog__!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog__!!.setContentView(R.layout.progress_dialog_view)
        dialog__!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Glide loads the animated loading resource into the dialog's image view.
        Glide.with(requireActivity()).load(R.raw.loading_img)
            .into(dialog__!!.findViewById<ImageView>(R.id.indeterminateGifImgView))
        // A null message keeps the text set in the layout.
        if (msg != null) {
            dialog__!!.findViewById<TextView>(R.id.indeterminatetext).setText(msg)
        }
        // Back press and outside touches cannot close it, so code must dismiss it.
        dialog__!!.setCancelable(false)
        dialog__!!.setOnDismissListener {
        }
        dialog__!!.setOnShowListener {
        }
    }

    /**
     * When showSubDialog is true, a confirmation dialog appears before the subscription page
     * opens. Otherwise the request goes straight to the listener.
     */
    fun askUserToTakeSubscription(
        title: String? = null,
        msg: String? = null
    ) {
        if (showSubDialog) {
            val infoDialogBinding = AskUserToTakeSubscriptionDialogViewBinding.inflate(
                LayoutInflater.from(
                    requireContext()
                )
            )
            val infoDialogBuilder = AlertDialog.Builder(requireContext())
            infoDialogBuilder.setView(infoDialogBinding.root)
            // A null or empty title or message leaves the layout's default text in place.
            title?.apply {
                if (this.isNotEmpty())
                    infoDialogBinding.infoDialogTitleTv.text = this
            }
            msg?.apply {
                if (this.isNotEmpty())
                    infoDialogBinding.infoDialogMsgTv.text = this
            }

            val infoDialog = infoDialogBuilder.create()
            infoDialog.setCancelable(false)
            infoDialogBinding.infoDialogCloseDialogBtn.setOnClickListener { infoDialog.dismiss() }
            infoDialogBinding.infoDialogActionBtn.setOnClickListener {
                // Dismisses the dialog before handing off, so it does not stay over the
                // subscription page.
                infoDialog.dismiss()
                mAuthListener?.displaySubscriptionPage()
            }
            infoDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            infoDialog.show()
        } else {
            mAuthListener?.displaySubscriptionPage()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement AuthenticationInterface, or attaching fails with a
        // RuntimeException. This keeps mAuthListener non-null for as long as the fragment is
        // attached.
        if (context is AuthenticationInterface) {
            mAuthListener = context
        } else {
            throw RuntimeException("$context must implement AuthenticationInterface")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment stops holding a reference to the activity once detached.
        mAuthListener = null
    }

    /**
     * Forwards to the listener, and does nothing if the fragment is not attached.
     */
    fun gotoLoginForAuthentication() {
        mAuthListener?.unauthorisedUserCallback()
    }

    fun showSubscriptionDialog() {
        mAuthListener?.displaySubscriptionPage()
    }
}
