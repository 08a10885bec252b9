package com.alnoza.ebrochure.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.NotificationModel
import com.alnoza.ebrochure.repository.NotificationsRepository

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.launch

class NotificationViewModel @Inject constructor(
    private val notifyRepo: NotificationsRepository
): ViewModel() {

    /**
     * Unlike getStatusLiveData, this exposes MutableLiveData, so callers can set values on the
     * repository's holder directly.
     */
    fun getNotificationLiveData(): MutableLiveData<NetworkResult<ArrayList<NotificationModel>>> = notifyRepo.getNotificationLiveData()
    fun getStatusLiveData(): LiveData<NetworkResult<String>> = notifyRepo.getStatusLiveData()

    fun getNotifications(userId: String) {
        // Fire-and-forget, and cancelled when this ViewModel is cleared.
        viewModelScope.launch {
            notifyRepo.getNotifications(userId)
        }
    }

}
