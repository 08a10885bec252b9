/*
 * Runs the screen that lists subscription plans and sends the user through the billing purchase
 * flow. After onCreate builds the views and the billing client, the view model's plan result
 * reaches the observer, which stores subDetails and opens the billing connection. Once connected,
 * loadAllSKUs asks billing for the plans' product ids, merges the answer with the plan texts into
 * mSkuDetailsList and mInventory, and updateUIForSubList shows them. The subscribe button launches
 * billing for the selected sku, and onPurchasesUpdated passes the first returned purchase to
 * verifyPurchase. The loading dialog dialog__ is shown and dismissed at each of these steps.
 */
package com.alnoza.ebrochure.msubscription

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.daimajia.slider.library.Animations.DescriptionAnimation
import com.daimajia.slider.library.Indicators.PagerIndicator
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.alnoza.ebrochure.adapter.MasterSubscriptionAdapter
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.EBrochureEntity
import com.alnoza.ebrochure.data.model.MasterSkuDetailsEntity
import com.alnoza.ebrochure.data.test.SubscriptionPlanModel
import com.alnoza.ebrochure.databinding.ActivitySubscriptionHandlerBinding
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.masteruilibrary.slider.MasterCustomSliderViewForVCard
import com.alnoza.masteruilibrary.utility_fun.MGenericFunLib

import dagger.hilt.android.AndroidEntryPoint

import java.util.Timer
import java.util.TimerTask

/**
 * Implements PurchasesUpdatedListener so billing reports purchase results here, and the adapter
 * interface so row taps come back through onSubscriptionSelectedCallbackListener.
 */
@AndroidEntryPoint(SubscriptionBasicHandler::class)
class SubscriptionHandlerActivity : Hilt_SubscriptionHandlerActivity(),
    PurchasesUpdatedListener,MasterSubscriptionAdapter.MasterSubscriptionAdapterInterface {
    /**
     * Set in onCreate and cleared in onDestroy; reading binding after onDestroy throws because of
     * the non-null assertion.
     */
    private var _binding: ActivitySubscriptionHandlerBinding? = null
    /**
     * Built in initViews, which must run before any plan result triggers initBillingClient, or the
     * lateinit access throws.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Gate for onPurchasesUpdated: only the first successful update after it is set true is
     * handled. onCreate and each accepted button click set it true again.
     */
    var restrictFlow = false
    val TAG = "MasterSubscription"
    lateinit var subAdapter: MasterSubscriptionAdapter
    private val binding get() = _binding!!

    /**
     * Assigned only when the plans request succeeds with data; loadAllSKUs and updateUIForSubList
     * read it, so they must not run before that.
     */
    private lateinit var subDetails: SubscriptionPlanModel

    /**
     * Starts as "create" and stays so unless the launching intent carries INTENT_REQUEST_TYPE.
     */
    private var requestType = "create"
    private val sliderList = arrayListOf<String>()
    /**
     * One entry per sku that billing returned, in billing's order; it backs the adapter, and index
     * 0 is selected by default.
     */
    private val mSkuDetailsList = ArrayList<MasterSkuDetailsEntity>()



    /**
     * Holds the sku of the selected row; it is the key looked up in mInventory when the subscribe
     * button is pressed.
     */
    var mSelectedSubscriptionPeriod: String = ""
    /**
     * Passed to the adapter and used as the key for an existing purchase; when mInventory holds a
     * purchase under it, the flow becomes a replacement of that sku.
     */
    private var oldSkuList = ""
    /**
     * Copy of the selected sku taken at the moment a purchase flow is launched.
     */
    var mDelaroySku = ""
    var mInventory = Inventory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The binding must be set before the toolbar, views and slider are touched, since every
        // later step reads it.
        _binding = ActivitySubscriptionHandlerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initDialogGifView("Loading..")
        getIntentReqValues()
        initToolBarView()
        initViews()
        // Set before the plans request starts, so the first successful purchase update is handled
        // even without a button press.
        restrictFlow = true
        // Observers are attached before the request is fired so the Loading and result states
        // reach this screen.
        setObservers()
        getSubPlans()
    }

    private fun setObservers() {
        subViewModel.availablePlansLiveData
            .observe(this, object : Observer<NetworkResult<SubscriptionPlanModel>> {
                override fun onChanged(it: NetworkResult<SubscriptionPlanModel>) {

                    // Success with data goes on to billing, Success without data and ErrorResp end
                    // with a toast, and Loading only shows the dialog.
                    if (it is NetworkResult.Success) {
                        if (it.data != null) {
                            try {
                                // The assignment must precede initBillingClient because
                                // loadAllSKUs builds its query from subDetails.plans.
                                subDetails = it.data!!
                                initBillingClient()
                            } catch (e: Exception) {
                                dialog__?.dismiss()
                                e.printStackTrace()
                            }
                        } else {
                            dialog__?.dismiss()
                            Toast.makeText(
                                this@SubscriptionHandlerActivity,
                                "NO Data found",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else if (it is NetworkResult.ErrorResp) {
                        dialog__?.dismiss()
                        Toast.makeText(
                            this@SubscriptionHandlerActivity,
                            it.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (it is NetworkResult.Loading) {
                        dialog__?.show()
                    }
                }

            })
    }

    private fun getSubPlans(){
        subViewModel.getSubAvailablePlans()
    }

    private fun initBillingClient() {
        // Asynchronous: loadAllSKUs runs only when setup returns OK; any other code just closes
        // the dialog and leaves the list empty.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode = billingResult.getResponseCode()
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs()
                } else {
                    dialog__?.dismiss()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Only logs and dismisses the dialog; no reconnection is tried from this screen.
                billingServiceDisConnectedRetryFun()
            }
        })
    }

    private fun loadAllSKUs() {
        if (billingClient.isReady) {
            // Asks for every plan's androidProductId as a subscription-type sku in one query.
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(subDetails.plans.map { it.androidProductId }).setType(BillingClient.SkuType.SUBS)
                .build()

            billingClient.querySkuDetailsAsync(params) { responseCode, skuDetailsList ->
                dialog__?.dismiss()
                // A non-OK code or an empty list leaves the screen without rows, and
                // updateUIForSubList is not called.
                if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList!!.isNotEmpty()) {
                        mSkuDetailsList.clear()
                        for (skuDetails in skuDetailsList) {
                            val masterSkuDetailsEntity =
                                MasterSkuDetailsEntity(skuDetails.sku, skuDetails.originalJson)
                            // Matching ignores case. Example: plans with ids "a" and "B" and a
                            // reply for "b" give one row titled from plan "B"; a reply sku with no
                            // matching plan is still added, without titles or offer label.
                            val plan = subDetails.plans.find {
                                it.androidProductId.equals(
                                    skuDetails.sku,
                                    ignoreCase = true
                                )
                            }
                            if (plan != null) {
                                masterSkuDetailsEntity.subTitle = plan.shortInfo1
                                masterSkuDetailsEntity.priceSubTitle = plan.shortInfo2
                                masterSkuDetailsEntity.displayTitle = plan.title
                                masterSkuDetailsEntity.mOfferLabel = plan.offersInfo
                            }
                            mSkuDetailsList.add(masterSkuDetailsEntity)
                            // mInventory is keyed by sku and is what onSubscribeButtonClicked
                            // reads, so a sku must be added here to be purchasable.
                            mInventory.addSkuDetails(masterSkuDetailsEntity)
                        }
                        updateUIForSubList()
                    }
                }
            }
        } else {
            dialog__?.dismiss()
            Toast.makeText(this, "billingclient not ready", Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateUIForSubList() {
        dialog__?.dismiss()
        // A new adapter is made each time the sku list loads.
        subAdapter = MasterSubscriptionAdapter(
            this,
            mSkuDetailsList,
            this, screenWidth, screenHeight, oldSkuList
        )
        binding.masterSubRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.masterSubRecyclerView.adapter = subAdapter
        if (mSkuDetailsList.isNotEmpty()) {
            subAdapter.notifyDataSetChanged()
        }

        // The listener is set only after skus load, so the button does nothing before then.
        binding.masterSubBtn.setOnClickListener(View.OnClickListener {
            // Debounce: clicks are ignored while the flag is false. It is reset on a Timer thread
            // after delayForActivity, not on the UI thread.
            if (isTimerForActivity) {
                isTimerForActivity = false
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        isTimerForActivity = true
                    }
                }, delayForActivity)
                // Re-arms onPurchasesUpdated so the result of this new flow is handled.
                restrictFlow = true
                onSubscribeButtonClicked()

            }
        })

        // Selects the first row by default; safe only because this method is reached with a
        // non-empty mSkuDetailsList.
        onSubscriptionSelectedCallbackListener(mSkuDetailsList[0],0)

        val tempList = subDetails.media.slider
        // The cast requires the slider list from the plan model to be an ArrayList at runtime, or
        // it throws.
        initSliderView(tempList as ArrayList<String>)
    }

    internal fun onSubscribeButtonClicked() {
        dialog__?.show()
        try {
            // Builds the flow from the stored JSON of the selected sku. If no row has been
            // selected yet, the empty key finds nothing and the error path runs.
            val skuDetails = mInventory.getSkuDetails(mSelectedSubscriptionPeriod)
            if (skuDetails != null) {
                mDelaroySku = mSelectedSubscriptionPeriod
                val mFlowBuilder = BillingFlowParams.newBuilder()
                    .setSkuDetails(SkuDetails(skuDetails.jsonData))
                val purchase = mInventory.getPurchase(oldSkuList)
                // Without a purchase stored for oldSkuList, the flow is a plain new subscription.
                if (purchase != null) {
                    mFlowBuilder.setOldSku(oldSkuList, purchase.mToken)
                        .setReplaceSkusProrationMode(mInventory.desiredProrationMode)
                }
                val flowParams = mFlowBuilder.build()
                billingClient.launchBillingFlow(
                    this,
                    flowParams
                )
            } else {
                // Both failure paths show the error through complain, so the alert comes about one
                // second later.
                complain("Error launching purchase flow.")
                dialog__?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            complain("Error launching purchase flow")
            dialog__?.dismiss()
        }
    }


    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        val responseCode = billingResult.getResponseCode()
        // Only the first purchase in the list is passed on, and when restrictFlow is already false
        // the update is ignored.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && null != purchases) {
            if(restrictFlow){
                restrictFlow = false
                handlePurchase(purchases[0])
                dialog__?.dismiss()
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            dialog__?.dismiss()
            complain("User Canceled")
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            dialog__?.dismiss()
            // The response code is put into the message so the alert shows which code was
            // returned.
            complain("User ITEM ALREADY_OWNED : $responseCode")
        } else {
            dialog__?.dismiss()
        }
    }

    /**
     * verifyPurchase is called inside try so that any exception it throws is printed and the
     * billing callback goes on.
     */
    private fun handlePurchase(purchases: Purchase) {
        try {
            verifyPurchase(purchase = purchases)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun billingServiceDisConnectedRetryFun() {
        Log.e(TAG, "**** billingServiceDisConnectedRetryFun ****")
        dialog__?.dismiss()
    }

    private fun complain(message: String) {
        Log.e(TAG, "**** Delaroy Error: $message")
        // The alert is delayed 1000 ms on a Timer thread; alert then moves the dialog onto the UI
        // thread.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                alert("Error: $message")
            }
        }, 1000)
    }

    fun alert(message: String) {
        runOnUiThread(object : Runnable {
            override fun run() {
                // An AlertDialog needs a live activity window, so a finishing activity gets an
                // application-context toast instead.
                if (!isFinishing) {
                    val bld =
                        AlertDialog.Builder(this@SubscriptionHandlerActivity)
                    bld.setMessage(message)
                    bld.setPositiveButton(android.R.string.ok) { dialog, which -> }
                    bld.show()
                } else {
                    Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
                }
            }
        })

    }

    /**
     * Named userContact but receives the tapped sku row. Choosing the row that is already selected
     * changes nothing, not even mSelectedSubscriptionPeriod.
     */
    override fun onSubscriptionSelectedCallbackListener(userContact: MasterSkuDetailsEntity, position: Int) {
        for (skuDetails in mSkuDetailsList) {
            if (skuDetails.sku.equals(userContact.sku)) {
                break
            }
        }
        // When the index differs, the adapter redraws with the new selection, the button is
        // enabled and the sku is stored for the next purchase.
        if (subAdapter.selectedIndex!=position) {
            subAdapter.selectedIndex = position
            subAdapter.notifyDataSetChanged()
            binding.masterSubBtn.isEnabled = true
            mSelectedSubscriptionPeriod = userContact.sku
        }
    }

    private fun initSliderView(tempList: ArrayList<String>) {
        if (tempList.size > 0) {
            val mSlider = binding.subscriptionSlider
            if (mSlider != null) {
                // One slider page is made for each image URL, in list order.
                for (i in 0 until tempList.size) {
                    val textSliderView = MasterCustomSliderViewForVCard(
                        this,
                        "",
                        "",
                        400,
                        false,
                        false
                    )
                    textSliderView.image(tempList[i])
                    textSliderView.setScaleType(BaseSliderView.ScaleType.Fit)
                    textSliderView.bundle(Bundle())
                    mSlider.addSlider(textSliderView)

                    // These layout settings sit inside the loop and so run once per image, with
                    // the same values each time; pages change every 2500 ms.
                    mSlider.setPresetTransformer(SliderLayout.Transformer.Default)
                    mSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible)
                    mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
                    mSlider.setCustomAnimation(DescriptionAnimation())
                    mSlider.setCustomIndicator(binding.customIndicator2)
                    mSlider.setDuration(2500)
                }
                mSlider.startAutoCycle()
            }
        } else {
            // An empty image list hides the slider instead of starting an empty cycle.
            val mSlider = binding.subscriptionSlider
            mSlider.visibility = View.GONE
        }
    }

    private fun getIntentReqValues() {
        // With no extras at all, requestType keeps its initial value.
        intent.extras?.let {
            // Falls back to "create" when the extra is absent.
            it.getString(INTENT_REQUEST_TYPE, "create")?.let { str ->
                requestType = str
            }
        }

    }

    private fun initViews() {
        // These two links are built by appending a path to MasterConstant.BASE_URL and opened
        // through mLib.
        binding.subscriptionPrivacyLink.setOnClickListener(View.OnClickListener {
            mLib.openWebLink(this@SubscriptionHandlerActivity,
                MasterConstant.BASE_URL + "about/distributor/privacy-policy"
            )
        })

        binding.subscriptionTAndCTvLink.setOnClickListener(View.OnClickListener {
            mLib.openWebLink(this@SubscriptionHandlerActivity,
                MasterConstant.BASE_URL + "about/distributor/terms-and-conditions"
            )
        })

        binding.subscriptionUnSubLink.setOnClickListener(View.OnClickListener {
            mLib.openWebLink(this@SubscriptionHandlerActivity,
                "https://support.google.com/googleplay/answer/7018481?hl=en&ref_topic=1689236"
            )
        })

        // Pending purchases are enabled on the client, and purchase results are sent to this
        // activity's onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()
    }

    private fun initToolBarView() {
        binding.subscriptionTopToolBar.editTopBarLogo.visibility = View.GONE
        binding.subscriptionTopToolBar.editTopBarTitleTv.visibility = View.VISIBLE
        binding.subscriptionTopToolBar.editTopBarBackBtnLy.visibility = View.VISIBLE
        binding.subscriptionTopToolBar.editTopBarTitleTv.text = "Premium Account"
        binding.subscriptionTopToolBar.editTopBarBackBtnLy.setOnClickListener {
            onBackPressed()
        }
        // The back button is sized to 20 dp in both width and height by changing its existing
        // layout params.
        val params: ViewGroup.LayoutParams =
            binding.subscriptionTopToolBar.editTopBarBackBtn.layoutParams
        params.width = MGenericFunLib.getSizeOrFloatValueInDP(resources, 20f)
        params.height = MGenericFunLib.getSizeOrFloatValueInDP(resources, 20f)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because binding may throw if it has already been cleared, and stopping the
        // slider must not stop the rest of cleanup.
        try {
            binding.subscriptionSlider.stopAutoCycle()
        }catch (e:Exception){
            e.printStackTrace()
        }

        with(billingClient) {
            // Closes the billing connection that initBillingClient opened; later billing callbacks
            // are no longer expected here.
            endConnection()
        }
        // Cleared last, because the slider step above still needs the binding.
        _binding = null
    }

    companion object {

        const val INTENT_REQUEST_TYPE = "intent_request_type_value"
        const val INTENT_REQUEST_DATA = "intent_request_data"
        const val REFRESH = "refreshBrochureList"

        /**
         * Builds the launch intent: INTENT_REQUEST_TYPE is always set, and getIntentReqValues
         * reads it back.
         */
        @JvmStatic
        fun newInstance(
            sContext: Context,
            selectionOption: String,
            selectBrochure: EBrochureEntity?
        ): Intent {
            return Intent(sContext, SubscriptionHandlerActivity::class.java).apply {
                putExtra(INTENT_REQUEST_TYPE, selectionOption)
                // Added only for a non-null brochure, so with null the intent carries no
                // INTENT_REQUEST_DATA extra.
                selectBrochure?.let { data ->
                    putExtra(INTENT_REQUEST_DATA, data)
                }
            }
        }
    }
}
