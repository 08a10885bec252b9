/*
 * Hosts subscription purchase verification for activities that extend this class, reporting the
 * outcome through a Toast, a saved subscription flag and the activity result. Callers start at
 * verifyPurchase, which attaches one shared observer to the view model's verificationResponse
 * LiveData before asking the view model to verify the purchase. Each result passes through
 * updateSubVerificationStatusHandler. A Loading result shows the progress dialog. A Success or
 * ErrorResp result detaches the observer, so it does not react to a later verification. An active
 * subscription also ends the activity with RESULT_OK.
 */
package com.alnoza.ebrochure.msubscription

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.android.billingclient.api.Purchase
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.SubscriptionVerificationResponse
import com.alnoza.ebrochure.m_custom_view.MasterCustomActivity
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.view_models.SubscriptionViewModel

open class SubscriptionBasicHandler : MasterCustomActivity() {

    protected val subViewModel by viewModels<SubscriptionViewModel>()

    /**
     * Subclasses call this with the Purchase to verify; the user's token and email come from the
     * base activity.
     */
    protected fun verifyPurchase(purchase: Purchase) {
        // The observer is attached before the request so that a Loading value posted by the
        // request is not missed.
        setSubVerificationStatusUpdateObserver()
        subViewModel.onSubscriptionPurchaseVerification(gUserAccessToken, gAUserEmail, purchase)
    }

    private fun updateSubVerificationStatusHandler(result: NetworkResult<SubscriptionVerificationResponse>){
        // Dismissing first and showing again only on Loading keeps the dialog visible while
        // loading and hides it once a final result arrives.
        dialog__?.dismiss()
        when (result) {
            is NetworkResult.Success -> {
                Toast.makeText(this, "Thank you for Subscription", Toast.LENGTH_SHORT).show()
                // The non-null assertion throws if a Success result carries no data.
                refreshAfterSomeTime(result.data!!)
                removeSubVerificationStatusUpdateObserver()
            }
            is NetworkResult.ErrorResp -> {
                Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
                removeSubVerificationStatusUpdateObserver()
            }
            is NetworkResult.Loading -> {
               dialog__?.show()
            }
        }
    }

    /**
     * Stores the verified subscription state, so an inactive response clears a previously stored
     * true.
     */
    private fun refreshAfterSomeTime(resp: SubscriptionVerificationResponse){
        if (resp.active){
            mLib.saveMyValue(MasterConstant.USER_SUBSCRIPTION_STATUS_TAG, true, this)
            onSubscriptionSuccessFull("refreshBrochureList")
        }else{
            mLib.saveMyValue(MasterConstant.USER_SUBSCRIPTION_STATUS_TAG, false, this)
        }
    }

    protected fun setSubVerificationStatusUpdateObserver() { subViewModel.verificationResponse.observe(this, updateSubVerificationStatusObserver) }
    protected fun removeSubVerificationStatusUpdateObserver() { subViewModel.verificationResponse.removeObserver(updateSubVerificationStatusObserver) }

    /**
     * A single instance is kept so that removeObserver detaches the same object that observe
     * attached.
     */
    protected val updateSubVerificationStatusObserver = Observer<NetworkResult<SubscriptionVerificationResponse>> {
        this.updateSubVerificationStatusHandler(it)
    }

    /**
     * The calling activity receives RESULT_OK with "refreshBrochureList" as both extras, and then
     * this activity closes.
     */
    private fun onSubscriptionSuccessFull(msg: String) {
        val intent = Intent()
        intent.putExtra("result", msg)
        intent.putExtra("refreshBrochureList", "refreshBrochureList")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
