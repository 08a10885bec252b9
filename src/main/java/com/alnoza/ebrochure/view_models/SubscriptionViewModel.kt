/*
 * Starts subscription-plan loading and purchase verification through the repository in
 * viewModelScope, and exposes the repository's LiveData for each. A screen calls
 * getSubAvailablePlans and observes availablePlansLiveData. After a billing-library Purchase
 * completes, it calls onSubscriptionPurchaseVerification and observes verificationResponse.
 */
package com.alnoza.ebrochure.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.Purchase
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.SubscriptionVerificationResponse
import com.alnoza.ebrochure.data.test.SubscriptionPlanModel
import com.alnoza.ebrochure.repository.SubscriptionRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    private val subscriptionRepository: SubscriptionRepository
) : ViewModel() {

    /**
     * Each getter returns the repository's LiveData on every access rather than holding a field of
     * its own.
     */
    val availablePlansLiveData: LiveData<NetworkResult<SubscriptionPlanModel>> get() = subscriptionRepository.subscriptionPlans
    val verificationResponse: LiveData<NetworkResult<SubscriptionVerificationResponse>> get() = subscriptionRepository.verificationResponse

    //fire getSubscriptionPlans function
    fun getSubAvailablePlans() {
        // Returns at once; the plans arrive in availablePlansLiveData, and the request stops if
        // this ViewModel is cleared.
        viewModelScope.launch {
            subscriptionRepository.getSubscriptionPlans()
        }
    }

    fun onSubscriptionPurchaseVerification(
        userId: String,
        userEmail: String,
        purchase: Purchase
    ) {
        // Verification is cancelled if this ViewModel is cleared before it finishes. Watch
        // verificationResponse for the result; userId comes before userEmail in the repository
        // call.
        viewModelScope.launch {
            subscriptionRepository.onSubscriptionPurchaseVerification(userId,userEmail ,purchase)
        }
    }
}
