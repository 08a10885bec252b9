/*
 * Gives screens one place to run account actions: registration, login, subscription status,
 * account deletion, password recovery and change, and FCM registration updates. Each action method
 * only launches the matching UserRepository suspend call on viewModelScope and returns nothing, so
 * the work is cancelled if the ViewModel is cleared. Results reach the UI through four LiveData
 * properties, each read straight from the repository. A screen observes the property and then
 * triggers the action.
 */
package com.alnoza.ebrochure.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(private val userRepository: UserRepository) : ViewModel() {
    /**
     * This getter and the three below delegate on each read, so they reflect the repository's
     * LiveData instances rather than a snapshot.
     */
    val userResponseLiveData: LiveData<NetworkResult<UserRepository.UserResponse>>
        get() = userRepository.userResponseLiveData

    val deleteUserAccountStatus: LiveData<NetworkResult<String>>
        get() = userRepository.deleteAccountStatusLiveData

    val forgotPWReqStatus: LiveData<NetworkResult<String>>
        get() = userRepository.forgotPWReqStatusLiveData

    val resetPWReqStatusLiveData: LiveData<NetworkResult<String>>
        get() = userRepository.resetPWReqStatusLiveData

    /**
     * Arguments are forwarded positionally, so callers must keep this order; nothing here catches
     * exceptions from the launched call.
     */
    fun registerUser(email: String, password: String, user_name: String, phone_number: String, code: String) {
        viewModelScope.launch {
            userRepository.userRegistration(email, password, user_name, phone_number, code )
        }
    }

    fun loginUser(email: String, password: String) {
        viewModelScope.launch {
            userRepository.userLogin(email, password)
        }
    }

    /**
     * Passes the credentials along with userId to the subscription-status lookup; nothing is
     * checked or stored here.
     */
    fun getUserStatus(userId:String,email: String, password: String) {
        viewModelScope.launch {
            userRepository.getSubscriptionStatus(userId,email, password)
        }
    }

    fun deleteUserAccount(userId: String) {
        viewModelScope.launch {
            userRepository.deleteUserAccount(userId)
        }
    }

    fun forgotPWForUserAccount(emailId : String) {
        viewModelScope.launch {
           userRepository.forgotPWForUserAccount(emailId)
        }
    }

    fun resetPWForUserAccount( userId : String, oldPassword : String ,newPassword : String) {
        viewModelScope.launch {
           userRepository.resetPWForUserAccount(userId, oldPassword, newPassword)
        }
    }

    /**
     * Forwarded in the repository's parameter order, so swapping emi_id and fcm_reg_id here would
     * send each value to the other's slot.
     */
    fun updateFCMIDToServer( userId : String, emi_id : String ,fcm_reg_id : String) {
        viewModelScope.launch {
           userRepository.updateFCMIDToServer(userId, emi_id, fcm_reg_id)
        }
    }
}
