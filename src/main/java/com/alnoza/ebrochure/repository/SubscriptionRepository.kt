/*
 * Loads the available subscription plans and sends a completed Play Billing purchase to the
 * backend for verification. Each operation has its own LiveData stream and follows the same
 * pattern: it posts Loading, calls the SubscriptionApi inside a coroutine, and then posts one
 * Success or ErrorResp. The two operations share no state, so they can be called in any order.
 * Observers read the read-only LiveData getters, while only this class writes to the mutable
 * backing fields.
 */
package com.alnoza.ebrochure.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.api.SubscriptionApi
import com.alnoza.ebrochure.data.model.SubscriptionVerificationResponse
import com.alnoza.ebrochure.data.test.SubscriptionPlanModel
import org.json.JSONObject
import javax.inject.Inject

class SubscriptionRepository @Inject constructor(private val subApiInterface: SubscriptionApi) {

    private val _subscriptionPlans = MutableLiveData<NetworkResult<SubscriptionPlanModel>>()
    private val _verificationResponse = MutableLiveData<NetworkResult<SubscriptionVerificationResponse>>()

    val subscriptionPlans: LiveData<NetworkResult<SubscriptionPlanModel>>
        get() = _subscriptionPlans
    val verificationResponse: LiveData<NetworkResult<SubscriptionVerificationResponse>>
        get() = _verificationResponse

    private val _statusLiveData = MutableLiveData<NetworkResult<String?>>()
    val statusLiveData: LiveData<NetworkResult<String?>>
        get() = _statusLiveData

    /**
     * The body is converted by the API layer straight into SubscriptionPlanModel, so a successful
     * response with a null body is reported as "No Data Found".
     */
    suspend fun getSubscriptionPlans(){
        _subscriptionPlans.postValue(NetworkResult.Loading())
        try {
            val response = subApiInterface.getAllSubscriptions()
            if (response.isSuccessful) {
                val subPlans = response.body()
                subPlans?.let {
                    _subscriptionPlans.postValue(NetworkResult.Success(it, "Subscription Plans"))
                } ?: run {
                    _subscriptionPlans.postValue(NetworkResult.ErrorResp("No Data Found"))
                }
            } else {
                // Client errors here read the "error" key of the error body, not "message"; a
                // missing key yields an empty string, and an unreadable body falls back to the
                // HTTP reason phrase.
                if (response.code() in 400..499) {
                    var errorMsg: String
                    try {
                        val errorJObj = JSONObject(response.errorBody()!!.string())
                        errorMsg = errorJObj.optString("error")
                    } catch (e: Exception) {
                        errorMsg = response.message()
                        e.printStackTrace()
                    }
                    _subscriptionPlans.postValue(NetworkResult.ErrorResp(errorMsg))
                } else {
                    System.out.print(response.errorBody())
                    _subscriptionPlans.postValue(NetworkResult.ErrorResp(response.message()))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _subscriptionPlans.postValue(NetworkResult.ErrorResp("Please try after some time"))
        }
    }

    /**
     * Sends the user identity and the purchase details to the API as two separate JSON strings,
     * and reports only whether the backend accepted them.
     */
    suspend fun onSubscriptionPurchaseVerification(
        userId: String?,
        userEmail: String?,
        purchase: Purchase
    ){
        _verificationResponse.postValue(NetworkResult.Loading())
        try {
            // With org.json, putting a null value removes the key, so a null userId or userEmail
            // leaves "_id" or "email" out of the JSON rather than sending null.
            val userDetailJson = JSONObject().apply {
                put("_id", userId)
                put("email", userEmail)
            }
            // Keys such as "verificationData.localVerificationData" are stored as literal flat
            // keys containing a dot, not as nested objects. transactionDate is the purchase time
            // in epoch milliseconds, as Purchase reports it.
            val jsonMap = JSONObject()
            jsonMap.apply {
                put("osType", "ANDROID")
                put("productID", purchase.sku)
                put("purchaseID", purchase.orderId)
                put("verificationData.localVerificationData", purchase.originalJson)
                put("verificationData.serverVerificationData", purchase.purchaseToken)
                put("transactionDate", purchase.purchaseTime)
                put("status", "PurchaseStatus.purchased")
            }
            val requestBody = jsonMap.toString()
            val userDetail = userDetailJson.toString()
            val response = subApiInterface.onSubscriptionPurchaseVerification(user = userDetail, purchaseDetails = requestBody)
            // Only 2xx counts as verified; any other status gets the same generic message without
            // reading the error body.
            if (response.isSuccessful){
                try {
                    response.body()?.let {
                        _verificationResponse.postValue(NetworkResult.Success(it, "Payment Verified Successfully"))
                    } ?: run {
                        _verificationResponse.postValue(NetworkResult.ErrorResp("Please try later"))
                    }
                } catch (e : Exception){
                    e.printStackTrace()
                    _verificationResponse.postValue(NetworkResult.ErrorResp("Please try later"))
                }
            } else {
                _verificationResponse.postValue(NetworkResult.ErrorResp("Please try later"))
            }
        } catch (e : Exception){
            e.printStackTrace()
            _verificationResponse.postValue(NetworkResult.ErrorResp("Please try after some time"))
        }
    }

}
