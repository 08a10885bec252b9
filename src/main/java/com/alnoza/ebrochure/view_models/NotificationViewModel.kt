/*
 * Passes notification fetches to the repository in viewModelScope and exposes the repository's
 * notification and status LiveData for the UI to observe.
 */
package com.alnoza.ebrochure.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.NotificationModel
import com.alnoza.ebrochure.repository.NotificationsRepository

import java.util.ArrayList

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val notifyRepo: NotificationsRepository
): ViewModel() {

    /**
     * Typed as MutableLiveData, so callers can also post to the repository's notification data
     * directly.
     */
    val notificationLiveData: MutableLiveData<NetworkResult<ArrayList<NotificationModel>?>> get() = notifyRepo.notificationLiveData
    fun getStatusLiveData(): LiveData<NetworkResult<String?>> = notifyRepo.statusLiveData

    fun getNotifications(userId: String) {
        // Cancelled if this ViewModel is cleared; results appear in notificationLiveData.
        viewModelScope.launch {
            notifyRepo.getNotifications(userId)
        }
    }

}
