/*
 * Fetches a user's notifications from the leads-and-notification API and publishes the outcome
 * through LiveData rather than returning it. Each call to getNotifications posts Loading first,
 * then exactly one Success or ErrorResp, so observers of notificationLiveData always see a
 * loading-then-result sequence. The method is a suspend function and must run inside a coroutine;
 * since it only uses postValue, it can run on a background dispatcher.
 */
package com.alnoza.ebrochure.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnoza.ebrochure.api.LeadsAndNotificationApi
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.NotificationModel
import org.json.JSONObject
import javax.inject.Inject

class NotificationsRepository @Inject constructor(private val notifyApi: LeadsAndNotificationApi){
    private val _notificationsLiveData = MutableLiveData<NetworkResult<ArrayList<NotificationModel>?>>()
    val notificationLiveData
        get() = _notificationsLiveData

    private val _statusLiveData = MutableLiveData<NetworkResult<String?>>()
    val statusLiveData: LiveData<NetworkResult<String?>>
        get() = _statusLiveData

    suspend fun getNotifications(userId: String){
        // postValue hands the value over to the main thread, so observers receive Loading even
        // when this runs off the main thread.
        _notificationsLiveData.postValue(NetworkResult.Loading())
        try {
            val response = notifyApi.getNotifications(userId = userId)
            if (response.isSuccessful && response.body() != null) {
                // string() consumes the response body, so the text is read once here and parsed
                // from this copy.
                val jResp = response.body()!!.string()
                try {
                    val jObj = JSONObject(jResp)
                    // A body with no "status" key counts as "error", so it falls to the ErrorResp
                    // branch instead of throwing.
                    val status: String = jObj.optString("status", "error")
                    if (status == "success") {
                        val arr = jObj.optJSONArray("list")
                        val arrListNotifications = ArrayList<NotificationModel>()
                        // A missing or empty "list" still produces Success, carrying an empty
                        // list.
                        arr?.let {
                            if (it.length() > 0) arrListNotifications.addAll(
                                NotificationModel.getDetailsFromJObj(
                                    it
                                )
                            )
                        }
                        _notificationsLiveData.postValue(NetworkResult.Success(arrListNotifications, "Found Notifications"))
                    } else {
                        _notificationsLiveData.postValue(NetworkResult.ErrorResp(jObj.optString("message", "No Leads found")))
                    }
                } catch (e : Exception) {
                    e.printStackTrace()
                    _notificationsLiveData.postValue(NetworkResult.ErrorResp("Please try after some time"))
                }
            } else {
                // For client errors the server's "message" is shown, so a 404 with body
                // {"message":"x"} posts "x"; a missing key gives an empty string, and a null or
                // non-JSON error body falls back to the HTTP reason phrase.
                if (response.code() in 400..499) {
                    var errorMsg: String
                    try {
                        val errorJObj = JSONObject(response.errorBody()!!.string())
                        errorMsg = errorJObj.optString("message")
                    } catch (e: Exception) {
                        errorMsg = response.message()
                        e.printStackTrace()
                    }
                    _notificationsLiveData.postValue(NetworkResult.ErrorResp(errorMsg))
                } else {
                    System.out.print(response.errorBody())
                    _notificationsLiveData.postValue(NetworkResult.ErrorResp(response.message()))
                }
            }
        } catch (e : Exception) {
            e.printStackTrace()
            _notificationsLiveData.postValue(NetworkResult.ErrorResp("Please try after some time"))
        }
    }
}
