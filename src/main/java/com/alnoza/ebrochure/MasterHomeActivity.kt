/*
 * Hosts the app's main screen: one container whose fragments form a back stack, plus a bottom tab
 * bar that switches between the brochure list, leads, analytics, settings and notifications.
 * Callbacks from the hosted fragments arrive through the implemented interfaces and become
 * fragment pushes, activity launches or brochure list refreshes. Each tab tap, and each list
 * refresh, first pops the back stack down to one entry before loading its target, and the name of
 * the top entry decides which tab is highlighted and whether the bar shows at all. Tab debouncing
 * and bar updates run as delayed tasks on one shared Timer, with setBottomToolBar moving the view
 * work back to the UI thread. The three result launchers are registered in onCreate, and the PDF,
 * image brochure and subscription results are passed on to the BrochureListFragment only while it
 * is the fragment in the container.
 */
package com.alnoza.ebrochure

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import com.alnoza.ebrochure.data.model.BrochureEditOption
import com.alnoza.ebrochure.data.model.EBrochureEntity
import com.alnoza.ebrochure.data.model.LeadModel
import com.alnoza.ebrochure.data.model.NotificationModel
import com.alnoza.ebrochure.fanalytics.BrochureAnalyticsFragment
import com.alnoza.ebrochure.fbrochure.BrochureActionAndFragHandler.BrochureListFragmentInterface
import com.alnoza.ebrochure.fbrochure.BrochureAdvanceConfigFragment
import com.alnoza.ebrochure.fbrochure.BrochureBasicConfigFragment
import com.alnoza.ebrochure.fbrochure.BrochureListFragment
import com.alnoza.ebrochure.fbrochure.BrochureViewModeFragment
import com.alnoza.ebrochure.fbrochure.CreateAndEditImageBrochureActivity
import com.alnoza.ebrochure.fbrochure.ShareBrochureFragmentDialog
import com.alnoza.ebrochure.flead.LeadListFragment
import com.alnoza.ebrochure.flead.LeadListFragment.LeadsListFragmentInterface
import com.alnoza.ebrochure.flead.LeadViewDetailsAndEditFragment
import com.alnoza.ebrochure.fnotification.NotificationViewAndEditFragment
import com.alnoza.ebrochure.fnotification.NotificationsFragment
import com.alnoza.ebrochure.fnotification.NotificationsFragment.NotificationsFragmentInterface
import com.alnoza.ebrochure.fsettings.DeleteUserAccountFragment
import com.alnoza.ebrochure.fsettings.DeleteUserAccountFragment.UserAccountDeleteFragInterface
import com.alnoza.ebrochure.fsettings.UserSettingsFragment
import com.alnoza.ebrochure.fsettings.UserSettingsFragment.UserSettingFragInterface
import com.alnoza.ebrochure.msubscription.SubscriptionHandlerActivity
import com.alnoza.ebrochure.page_editor.MasterPageEditorActivity
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.view_models.AuthViewModel
import com.alnoza.masteruilibrary.MasterConfigApplication
import com.alnoza.masteruilibrary.localstorage.MasterStorageUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.gardaria.utility.view.evoter.api.AuthenticationInterface
import com.alnoza.ebrochure.m_custom_view.MasterCustomActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask

/**
 * The base class is given to Hilt here, so the generated Hilt_MasterHomeActivity sits between this
 * activity and MasterCustomActivity, and injection is done before onCreate's body runs.
 */
@AndroidEntryPoint(MasterCustomActivity::class)
class MasterHomeActivity : Hilt_MasterHomeActivity(), AuthenticationInterface,
    UserSettingFragInterface, UserAccountDeleteFragInterface, LeadsListFragmentInterface,
    NotificationsFragmentInterface, BrochureListFragmentInterface {

    /**
     * Scoped to this activity through viewModels(), so it outlives configuration changes; here it
     * is only used to send the FCM token to the server.
     */
    private val authViewModel: AuthViewModel by viewModels()
    // One timer thread for the tap and toolbar delays, ended when the activity is destroyed.
    private val tapTimer = Timer()

    private lateinit var mainHomeScBottomToolBar: View
    private lateinit var hsHomeTv: RelativeLayout
    private lateinit var hsAnalyticsTvLy: RelativeLayout
    private lateinit var hsLeadTvLy: RelativeLayout
    private lateinit var hsSettingTv: RelativeLayout
    private lateinit var hsNotificationTv: RelativeLayout

    private lateinit var hsHomeImg: ImageView
    private lateinit var hsAnalyticsTvImg: ImageView
    private lateinit var hsLeadTvImg: ImageView
    private lateinit var hsSettingImg: ImageView
    private lateinit var hsNotificationImg: ImageView

    private lateinit var hsHomeTxt: TextView
    private lateinit var hsLeadTvTxt: TextView
    private lateinit var hsAnalyticsTvTxt: TextView
    private lateinit var hsSettingTxt: TextView
    private lateinit var hsNotificationTxt: TextView

    /**
     * Stays null until initImageBrochureActivityForResult runs in onCreate; while it is null,
     * imageBrochureCreateAndEditOption does nothing because of the safe call.
     */
    private var createImageBrochureReq: ActivityResultLauncher<Intent>? = null

    /**
     * Registered in onCreate; showSubscriptionActivity launches through it with a safe call, so
     * nothing opens while it is null.
     */
    private var startSubscriptionActivityReq: ActivityResultLauncher<Intent>? = null
    /**
     * True when no toolbar update is waiting. The back stack listener sets it to false when it
     * schedules an update, and the timer task sets it back to true, so a burst of back stack
     * changes within delayForActivity leads to only one setBottomToolBar call.
     */
    internal var setToolBarTint = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Has to come before setContentView, because a window feature can't be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)//will hide the title
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_master_home)
        //init gif view to show loading process.....
        initDialogGifView("Loading eBrochures \nPlease wait....!")

        // Registers the back stack listener and binds every view setBottomToolBar touches, so it
        // has to run before the first fragment is pushed; otherwise the first delayed toolbar
        // update could reach unassigned lateinit views.
        initBottomToolBarViews()
        loadCardListFrag()
        // All three launchers are registered while the activity is being created;
        // registerForActivityResult throws if it is called once the activity is STARTED, so these
        // calls can't be moved to a later callback.
        initStartActivityForResult()
        initImageBrochureActivityForResult()
        initSubscriptionActivityForResult()

        //check version....
        checkVersion()
        //init firebase remote config
        initFireRemoteConfig()
        //send fcm id to server
        sendFcmIDTOServer()//send fcm id to the server...
    }

    private fun initFireRemoteConfig() {
        // Any failure, including the cast when the application object isn't a
        // MasterConfigApplication, is only printed, so startup carries on without remote config.
        try {
            //init firebase remote configuration....
            (applicationContext as MasterConfigApplication).startRemoteConfigFetch(
                this,
                true,
                ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling discards pending unlock and toolbar tasks so none of them runs after the
        // activity is gone; a cancelled Timer rejects new tasks, so nothing may call schedule on
        // it after this point.
        tapTimer.cancel()
    }

    override fun onBackPressed() {
        // Zero or one entry means the root screen, normally the brochure list, is showing; back
        // then asks to leave the app instead of popping the last fragment and leaving the
        // container empty.
        if (supportFragmentManager.backStackEntryCount <= 1) {
            val builder = MaterialAlertDialogBuilder(this)
            builder.setMessage("Are you sure you want to exit?")
                .setPositiveButton("Exit", object : DialogInterface.OnClickListener{
                    override fun onClick(di: DialogInterface?, i: Int) {
                        // The launching intent is returned with RESULT_OK, so a caller that
                        // started this screen for a result gets that intent back.
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }).setNegativeButton("No", object : DialogInterface.OnClickListener{
                    override fun onClick(di: DialogInterface, i: Int) {
                        di.cancel()
                    }
                })
            //show the dialog
            val dialog = builder.create()
            dialog.show()
        } else {
            // Pops synchronously, so the back stack listener runs at once and schedules the tab
            // bar update for the screen now on top.
            supportFragmentManager.popBackStackImmediate()
        }
    }

    private fun loadCardListFrag() {
        // Pops everything above the first entry; for example, with 3 entries, 2 are removed.
        closeOtherViewCallBack()
        val currentFragment = getCurrentFragment()
        // If the single remaining entry is already a brochure list, as after the back stack is
        // restored on recreation, it is removed so that pushing a fresh one below does not stack
        // two lists.
        if (currentFragment != null && currentFragment == BrochureListFragment.TAG){
            supportFragmentManager.popBackStackImmediate()
        }
        // Every load method pushes under the fragment's TAG; getCurrentFragment reads back stack
        // entry names and compares them with these TAG values to choose the highlighted tab and
        // the toolbar visibility.
        startLoadMyFragmentAndBackStack(
            R.id.homeScreenParentContainer,
            BrochureListFragment.newInstance(),
            BrochureListFragment.TAG
        )
    }

    internal fun loadBrochureLeadListFrag(){
        startLoadMyFragmentAndBackStack(
            R.id.homeScreenParentContainer,
            LeadListFragment.newInstance(),
            LeadListFragment.TAG
        )
    }

    internal fun loadUserSettingFrag(){
        startLoadMyFragmentAndBackStack(
            R.id.homeScreenParentContainer,
            UserSettingsFragment.newInstance(),
            UserSettingsFragment.TAG
        )
    }

    private fun loadLeadDetailsAndEditFrag(selectedLead: LeadModel){
        startLoadMyFragmentAndBackStack(
            R.id.homeScreenParentContainer,
            LeadViewDetailsAndEditFragment.newInstance(selectedLead),
            LeadViewDetailsAndEditFragment.TAG
        )
    }

    private fun loadNotificationDetailsAndEditFrag(selectedNoteData: NotificationModel){
        startLoadMyFragmentAndBackStack(
            R.id.homeScreenParentContainer,
            NotificationViewAndEditFragment.newInstance(selectedNoteData),
            NotificationViewAndEditFragment.TAG
        )
    }

    //Lead Fragment callback
    override fun onLeadSelectedListener(selectedLead: LeadModel) {
        loadLeadDetailsAndEditFrag(selectedLead)
    }

    /**
     * Opens the detail and edit screen for vNotify whatever option holds.
     */
    override fun onMNotificationSelectedCallbackListener(
        option: String,
        vNotify: NotificationModel
    ) {
        loadNotificationDetailsAndEditFrag(vNotify)
    }

    internal fun loadNotificationFrag(){
        startLoadMyFragmentAndBackStack(
            R.id.homeScreenParentContainer,
            NotificationsFragment.newInstance(),
            NotificationsFragment.TAG
        )
    }

    private fun loadBrochureAnalyticsFrag(receivedNotifyID: String? = null){
        startLoadMyFragmentAndBackStack(
            R.id.homeScreenParentContainer,
            BrochureAnalyticsFragment.newInstance(null),
            BrochureAnalyticsFragment.TAG
        )
    }

    //Open Account delete frag....
    private fun loadAccountDeleteFrag(){
        startLoadMyFragmentAndBackStack(
            R.id.homeScreenParentContainer,
            DeleteUserAccountFragment.newInstance(),
            DeleteUserAccountFragment.TAG
        )
    }

    //show share option and View mode frag....
    override fun loadShareQRCodeFrag(tBrochure: EBrochureEntity, typeOfRequest: String) {
        // The share fragment is pushed onto the same back stack as a regular fragment; its tag is
        // not one of the tab tags, so doNeedToShowToolBar hides the bar while it is on top.
        startLoadMyFragmentAndBackStack(
            R.id.homeScreenParentContainer,
            ShareBrochureFragmentDialog.newInstance(tBrochure, typeOfRequest),
            ShareBrochureFragmentDialog.TAG
        )
    }

    /**
     * The view and configuration screens are pushed above the list and also hide the bottom bar,
     * because their tags are not in doNeedToShowToolBar's list.
     */
    private fun loadBrochureViewFrag(tBrochure: EBrochureEntity){
        startLoadMyFragmentAndBackStack(
            R.id.homeScreenParentContainer,
            BrochureViewModeFragment.newInstance(tBrochure),
            BrochureViewModeFragment.TAG
        )
    }

    private fun loadBrochureBasicConfigFrag(tBrochure: EBrochureEntity){
        startLoadMyFragmentAndBackStack(
            R.id.homeScreenParentContainer,
            BrochureBasicConfigFragment.newInstance(tBrochure),
            BrochureBasicConfigFragment.TAG
        )
    }

    private fun loadBrochureAdvanceConfigFrag(tBrochure: EBrochureEntity){
        startLoadMyFragmentAndBackStack(
            R.id.homeScreenParentContainer,
            BrochureAdvanceConfigFragment.newInstance(tBrochure),
            BrochureAdvanceConfigFragment.TAG
        )
    }

    //show brochure page editor activity....
    private fun loadBrochurePageEditorActivity(option: BrochureEditOption){
        // The editor opens as a separate activity, not a fragment, so it adds nothing to this back
        // stack and no result returns here.
        startActivity(MasterPageEditorActivity.newInstance(this, "Edit", option.selectedBrochure))
    }

    override fun onMBrochureSelectedCallbackListener(option: BrochureEditOption) {
        // Only these four subtypes are handled; any other BrochureEditOption passed in is ignored.
        if (option is BrochureEditOption.ViewBrochure){
            loadBrochureViewFrag(option.selectedBrochure)
        }else if (option is BrochureEditOption.ConfigurationBrochure){
            loadBrochureBasicConfigFrag(option.selectedBrochure)
        }else if (option is BrochureEditOption.AdvanceConfigBrochure){
            loadBrochureAdvanceConfigFrag(option.selectedBrochure)
        }else if (option is BrochureEditOption.EditBrochure){
            loadBrochurePageEditorActivity(option)
        }
    }

    private fun initBottomToolBarViews(){
        // Fires after every push or pop. When the stack is empty, getCurrentFragment is null and
        // no update is scheduled. Otherwise, the first change within delayForActivity schedules
        // one setBottomToolBar call, and the changes after it are covered by that same call,
        // because the task reads the top entry only when it runs.
        supportFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener{
            override fun onBackStackChanged() {
                if (getCurrentFragment() != null && setToolBarTint){
                    setToolBarTint = false
                    // The task runs on the Timer's own thread, which is why setBottomToolBar posts
                    // its view changes to the UI thread.
                    tapTimer.schedule(object : TimerTask() {
                        override fun run() {
                            setToolBarTint = true
                            //change the toolbar color here
                            setBottomToolBar()
                        }
                    }, delayForActivity)
                }
            }
        })
        mainHomeScBottomToolBar = findViewById<View>(R.id.mainHomeScBottomToolBar)
        hsHomeTv = findViewById<RelativeLayout>(R.id.hsHomeTvLy)
        hsLeadTvLy = findViewById<RelativeLayout>(R.id.hsLeadTvLy)
        hsAnalyticsTvLy = findViewById<RelativeLayout>(R.id.hsAnalyticsTvLy)
        hsSettingTv = findViewById<RelativeLayout>(R.id.hsSettingTv)
        hsNotificationTv = findViewById<RelativeLayout>(R.id.hsNotificationTv)

        hsHomeImg = findViewById<ImageView>(R.id.hsHomeTvImg)
        hsLeadTvImg = findViewById<ImageView>(R.id.hsLeadTvImg)
        hsAnalyticsTvImg = findViewById<ImageView>(R.id.hsAnalyticsTvImg)
        hsSettingImg = findViewById<ImageView>(R.id.hsSettingTvImg)
        hsNotificationImg = findViewById<ImageView>(R.id.hsNotificationTvImg)

        hsHomeTxt = findViewById<TextView>(R.id.hsHomeTvTxt)
        hsLeadTvTxt = findViewById<TextView>(R.id.hsLeadTvTxt)
        hsAnalyticsTvTxt = findViewById<TextView>(R.id.hsAnalyticsTvTxt)
        hsSettingTxt = findViewById<TextView>(R.id.hsSettingTvTxt)
        hsNotificationTxt = findViewById<TextView>(R.id.hsNotificationTvTxt)

        // Home goes through the list refresh, which pops to one entry and reloads the list if the
        // container holds BrochureListFragment, without pushing a new fragment.
        hsHomeTv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // isTimerForActivity is shared by all five tabs, so any tap blocks taps on every
                // tab until delayForActivity has passed; for example, a double tap on Leads loads
                // the lead list only once.
                if (isTimerForActivity){
                    isTimerForActivity = false
                    tapTimer.schedule(object : TimerTask() {
                        override fun run() {
                            isTimerForActivity = true
                        }
                    }, delayForActivity)
                    refreshBrochureListCallbackOnActionComplete()
                }
            }
        })

        hsAnalyticsTvLy.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (isTimerForActivity){
                    isTimerForActivity = false
                    tapTimer.schedule(object : TimerTask() {
                        override fun run() {
                            isTimerForActivity = true
                        }
                    }, delayForActivity)
                    // Popping to one entry first keeps at most the root plus the new tab fragment
                    // on the stack, so back from any tab returns straight to the root screen.
                    closeOtherViewCallBack()
                    loadBrochureAnalyticsFrag()
                }
            }
        })

        hsLeadTvLy.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (isTimerForActivity){
                    isTimerForActivity = false
                    tapTimer.schedule(object : TimerTask() {
                        override fun run() {
                            isTimerForActivity = true
                        }
                    }, delayForActivity)
                    closeOtherViewCallBack()
                    loadBrochureLeadListFrag()
                }
            }
        })

        hsSettingTv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (isTimerForActivity){
                    isTimerForActivity = false
                    tapTimer.schedule(object : TimerTask() {
                        override fun run() {
                            isTimerForActivity = true
                        }
                    }, delayForActivity)
                    closeOtherViewCallBack()
                    loadUserSettingFrag()
                }
            }
        })

        hsNotificationTv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (isTimerForActivity){
                    isTimerForActivity = false
                    tapTimer.schedule(object : TimerTask() {
                        override fun run() {
                            isTimerForActivity = true
                        }
                    }, delayForActivity)
                    closeOtherViewCallBack()
                    loadNotificationFrag()
                }
            }
        })
    }

    //make only one fragment running in home screen...
    internal fun closeOtherViewCallBack() {
        try {
            // Runs backStackEntryCount minus 1 times and leaves the bottom entry; with 4 entries,
            // i takes the values 4, 3 and 2, giving three pops. With 0 or 1 entries the range is
            // empty and nothing is popped.
            for (i in supportFragmentManager.backStackEntryCount downTo 2) {
                // A failing pop is printed and the loop goes on, so a single bad entry doesn't
                // stop the remaining pops.
                try {
                    supportFragmentManager.popBackStackImmediate()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getCurrentFragment(): String? {
        try {
            // Reads the name of the top back stack entry, which is the TAG it was pushed under.
            // Returns null when the stack is empty or the lookup throws.
            if (supportFragmentManager.backStackEntryCount > 0) {
                val fragment =
                    supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)
                return fragment.name
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun unauthorisedUserCallback() {
        //show alert message with send to login Activity
        Toast.makeText(this, "Please login to continue", Toast.LENGTH_SHORT).show()
        // The user is told before the logout clears stored data and moves to the login screen.
        onLogoutCallback()//perform logout process....
    }

    override fun startDeleteAccountScreen() {
        loadAccountDeleteFrag()
    }

    override fun displaySubscriptionPage() {
        showSubscriptionActivity()
    }

    override fun closePresentFragment() {
        try {
            // Pops only the top entry; an exception is printed and the stack is left unchanged.
            supportFragmentManager.popBackStackImmediate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLogoutCallback() {
        //perform logout operation
        try {
            // A failure while clearing is printed but doesn't stop the move to the login screen.
            MasterConstant.clearDataForLogout(mSharedPreferences)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        startActivity(Intent(this, LoginScreenActivity::class.java))
        overridePendingTransition(
            R.anim.editor_slide_in_right,
            R.anim.editor_slide_out_left
        )
        // Finishing removes the home screen from the task, so back from the login screen cannot
        // return to it.
        finish()//finish HomasScreen
    }

    //subscribe page for user...
    private fun showSubscriptionActivity(){
        // The subscription screen reports back through initSubscriptionActivityForResult; the
        // transition is set right after the launch so that it applies to this start.
        startSubscriptionActivityReq?.launch(
            SubscriptionHandlerActivity.newInstance(this, "create", null)
        )
        overridePendingTransition(
            R.anim.editor_slide_in_right,
            R.anim.editor_slide_out_left
        )
    }

    internal fun setBottomToolBar() {
        // Called from timer tasks off the main thread, so all view changes are posted to the UI
        // thread.
        runOnUiThread(object : Runnable {
            override fun run() {
                //initialize bottom toolbar variable
                hsHomeImg.isSelected = false
                hsLeadTvImg.isSelected = false
                hsAnalyticsTvImg.isSelected = false
                hsSettingImg.isSelected = false
                hsNotificationImg.isSelected = false

                hsHomeTxt.isSelected = false
                hsLeadTvTxt.isSelected = false
                hsAnalyticsTvTxt.isSelected = false
                hsSettingTxt.isSelected = false
                hsNotificationTxt.isSelected = false

                //get current user screen to show appropriate bottom tool bar
                val currentFragment = getCurrentFragment()
                if (currentFragment != null) {
                    // Visibility and highlight both follow the same top entry; the list, lead,
                    // notification, analytics and settings tags show the bar, and any other tag
                    // hides it.
                    setBottomToolBarVisibility(doNeedToShowToolBar(currentFragment))
                    //select/deselect the tab options here.......
                    if (currentFragment == BrochureListFragment.TAG) {
                        hsHomeImg.isSelected = true
                        hsHomeTxt.isSelected = true
                    } else if (currentFragment == LeadListFragment.TAG) {
                        hsLeadTvImg.isSelected = true
                        hsLeadTvTxt.isSelected = true
                    } else if (currentFragment == BrochureAnalyticsFragment.TAG) {
                        hsAnalyticsTvImg.isSelected = true
                        hsAnalyticsTvTxt.isSelected = true
                    } else if (currentFragment == UserSettingsFragment.TAG || currentFragment == DeleteUserAccountFragment.TAG) {
                        hsSettingImg.isSelected = true
                        hsSettingTxt.isSelected = true
                    } else if (currentFragment == NotificationsFragment.TAG) {
                        hsNotificationImg.isSelected = true
                        hsNotificationTxt.isSelected = true
                    } else {
                        hsHomeImg.isSelected = true
                        hsHomeTxt.isSelected = true
                    }
                } else {
                    // An empty stack counts as the root screen: the bar shows and Home is
                    // highlighted.
                    setBottomToolBarVisibility(doNeedToShowToolBar(null))
                    hsHomeImg.isSelected = true
                    hsHomeTxt.isSelected = true
                }
            }
        })
    }

    fun setBottomToolBarVisibility(showToolBar: Boolean) {
        mainHomeScBottomToolBar.visibility = if (showToolBar) View.VISIBLE else View.GONE
    }

    fun doNeedToShowToolBar(fragName: String?): Boolean {
        try {
            // Null stands for the root screen and counts as showing the bar; any tag not in this
            // list, such as a detail or edit screen, hides it.
            return if (fragName == null || fragName == BrochureListFragment.TAG || fragName == LeadListFragment.TAG ||
                fragName == NotificationsFragment.TAG || fragName == BrochureAnalyticsFragment.TAG || fragName == UserSettingsFragment.TAG
            ) {
                //needy to show tool bar options without edit page....
                true
            } else {
                //needy to hide tool bar for edit page
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If the check fails, the bar stays visible.
            return true
        }
    }


    override fun imageBrochureCreateAndEditOption(typeOfRequest: String, selectBrochure: EBrochureEntity?) {
        // Does nothing until the launcher is registered in onCreate; the result comes back through
        // initImageBrochureActivityForResult.
        createImageBrochureReq?.launch(
            CreateAndEditImageBrochureActivity.newInstance(this, typeOfRequest, selectBrochure)
        )
    }

    override fun showPdf() {
        activitySelectShow()
    }

    private fun activitySelectShow() {
        // Asks for any app able to return a PDF document; the chooser lets the user pick that app
        // each time, and the picked file's URI comes back through resultLauncher.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setType("application/pdf")
        val pickIntent = Intent.createChooser(intent, "Choose a file")
        resultLauncher?.launch(pickIntent)
    }

    /**
     * Set in initStartActivityForResult during onCreate; activitySelectShow launches through it
     * with a safe call.
     */
    var resultLauncher : ActivityResultLauncher<Intent>? = null

    private fun initStartActivityForResult(){
        // resultCode is not checked; when there is no intent or no URI, the result is dropped.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            val data = result.data
            if (data != null) {
                val selectedImageUri = data.data
                if (null != selectedImageUri) {
                    //we need file format and save it to the cache directory.......
                    val file = MasterStorageUtils.saveImageInCacheAndGetPath(this, selectedImageUri, MasterStorageUtils.TEMP_UPLOAD_PDF_FILE_DIR_NAME)
                    // The picked content is copied into the temporary PDF cache folder; when no
                    // file comes back, no brochure creation is started.
                    if (file != null){
                        createPDFBrochureView(file.absolutePath, file.name)
                    }
                    // Logs the URI whether or not the copy succeeded.
                    Log.d("Path", "URI:$selectedImageUri")
                }
            }
        }
    }

    //create pdf brochure view from selected file......
    private fun createPDFBrochureView(pdfFIlePath: String, displayPath: String){
        // The cached file goes to the list fragment only while it is the fragment in the
        // container; on any other screen the picked PDF is ignored.
        val currentHomeFrag = supportFragmentManager.findFragmentById(R.id.homeScreenParentContainer)
        if (currentHomeFrag != null && currentHomeFrag is BrochureListFragment){
            currentHomeFrag.initPDFBrochureCreationDialog(pdfFIlePath, displayPath)
        }
    }

    //refresh brochure list on create or edit process........
    internal fun refreshBrochureListCallbackOnActionComplete(){
        // Pops to one entry first so that the list, when it is the root, is the fragment in the
        // container before the check below.
        closeOtherViewCallBack()
        // If the remaining fragment isn't the brochure list, nothing is refreshed.
        val currentHomeFrag = supportFragmentManager.findFragmentById(R.id.homeScreenParentContainer)
        if (currentHomeFrag != null && currentHomeFrag is BrochureListFragment){
            currentHomeFrag.refreshBrochureListCallbackOnActionComplete()
        }
    }

    private fun initImageBrochureActivityForResult(){
        createImageBrochureReq = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            if (result.resultCode == RESULT_OK){
                // Refreshes only when the result is RESULT_OK and the extra named
                // refreshBrochureList holds that same string; any other result leaves the list as
                // it is.
                val data = result.data
                if (data != null){
                    val refreshStatus = data.getStringExtra("refreshBrochureList")
                    if (refreshStatus != null && refreshStatus == "refreshBrochureList"){
                        //reload the list...
                        refreshBrochureListCallbackOnActionComplete()
                    }
                }
            }
        }
    }

    private fun initSubscriptionActivityForResult(){
        startSubscriptionActivityReq = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            if (result.resultCode == RESULT_OK){
                // Uses the same check as the image brochure result: RESULT_OK plus the
                // refreshBrochureList extra with the matching value.
                val data = result.data
                if (data != null){
                    val refreshStatus = data.getStringExtra("refreshBrochureList")
                    if (refreshStatus != null && refreshStatus == "refreshBrochureList"){
                        //reload the list...
                        refreshBrochureListCallbackOnActionComplete()
                    }
                }
            }
        }
    }


    private fun sendFcmIDTOServer(){
        try {
            // The task completes asynchronously, so this method returns at once; the listener runs
            // later and saves and sends the values.
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(object : OnCompleteListener<InstanceIdResult>{
                override fun onComplete(task: Task<InstanceIdResult>) {
                    // When the fetch fails, the failure is logged and neither the device id nor
                    // the token is saved or sent.
                    if (!task.isSuccessful) {
                        Log.w("Splash", "Fetching FCM registration token failed", task.exception)
                        return
                    }
                    val token = task.result?.token
                    // A missing id is saved as an empty string, so the stored key is always
                    // written once the fetch succeeds.
                    val deviceUUID = task.result?.id?:""
                    //save device id here
                    mLib.saveMyValue(MasterConstant.LOGGED_FCM_DEVICE_ID_TAG, deviceUUID, this@MasterHomeActivity)
                    if (token != null){
                        // The token is sent together with gUserAccessToken and the device id, and
                        // only when the result holds a token.
                        authViewModel.updateFCMIDToServer(gUserAccessToken, deviceUUID, token)
                    }
                }
            })
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun chooseToolBarCamOption(){
    }
}
