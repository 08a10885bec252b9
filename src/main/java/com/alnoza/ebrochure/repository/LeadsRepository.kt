/*
 * Loads a user's leads and updates a lead's follow-up status through the injected API, publishing
 * results on LiveData. Each network method posts Loading first, then reads the raw body as JSON
 * and posts Success only when "status" equals "success". A 4xx error takes its message from the
 * JSON error body, and any other HTTP failure uses the reason phrase. A successful status update
 * also rewrites the cached lead list, so observers of leadsLiveData see the new follow-up without
 * another fetch.
 */
package com.alnoza.ebrochure.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnoza.ebrochure.api.LeadsAndNotificationApi
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.LeadModel
import javax.inject.Inject
import org.json.JSONObject

class LeadsRepository @Inject constructor(
    private val leadsAndNotificationApi: LeadsAndNotificationApi
) {
    /**
     * Clears the current list in place and posts nothing, so observers are not notified; it does
     * nothing when there is no value or its data is null.
     */
    fun resetLeadList() = _leadsLiveData.value?.data?.clear()

    private val _leadsLiveData = MutableLiveData<NetworkResult<ArrayList<LeadModel>?>>()
    val leadsLiveData: LiveData<NetworkResult<ArrayList<LeadModel>?>>
        get() = _leadsLiveData


    private val _statusLiveData = MutableLiveData<NetworkResult<String>>()
    val statusLiveData: LiveData<NetworkResult<String>>
        get() = _statusLiveData

    private val _updateLeadStatusLiveData = MutableLiveData<NetworkResult<String>>()
    val updateLeadStatusLiveData: LiveData<NetworkResult<String>>
        get() = _updateLeadStatusLiveData

    /**
     * Every path ends by posting exactly one Success or ErrorResp after the initial Loading.
     */
    suspend fun getLeads(userId: String) {
        _leadsLiveData.postValue(NetworkResult.Loading())
        try {
            val response = leadsAndNotificationApi.getLeads(userId = userId)
            if (response.isSuccessful && response.body() != null) {
                // string() consumes the response body, so it is read only once here.
                val body = response.body()!!.string()
                try {
                    val jObj = JSONObject(body)
                    // A missing "status" field defaults to "error" and is treated as failure.
                    if (jObj.optString("status", "error") == "success") {
                        val list = jObj.optJSONArray("list")
                        val leadList = arrayListOf<LeadModel>()
                        // A missing or empty "list" still yields Success with an empty list rather
                        // than an error.
                        if (list != null && list.length() > 0) {
                            leadList.addAll(LeadModel.getLeadDetailsFromJObj(list))
                        }
                        _leadsLiveData.postValue(NetworkResult.Success(leadList, "Found Leads"))
                    } else {
                        _leadsLiveData.postValue(
                            NetworkResult.ErrorResp(
                                jObj.optString(
                                    "message",
                                    "No Leads found"
                                )
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Reached when the body is not valid JSON or lead parsing throws.
                    e.printStackTrace()
                    _leadsLiveData.postValue(NetworkResult.ErrorResp("Please try after some time"))
                }
            } else {
                // For non-4xx failures the posted message is the HTTP reason phrase.
                if (response.code() !in 400..499) {
                    System.out.print(response.errorBody())
                    _leadsLiveData.postValue(NetworkResult.ErrorResp(response.message()))
                } else {
                    // If the error body is null or not JSON, the HTTP reason phrase is used
                    // instead.
                    val errorMessage = try {
                        JSONObject((response.errorBody()!!).string()).optString("message")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        response.message()
                    }
                    _leadsLiveData.postValue(
                        NetworkResult.ErrorResp(
                            errorMessage
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Network and I/O exceptions from the API call end up here.
            e.printStackTrace()
            _leadsLiveData.postValue(NetworkResult.ErrorResp("Please try after some time"))
        }
    }

    /**
     * Mirrors getLeads' response handling but posts to updateLeadStatusLiveData; the status code
     * is sent as the "followup" field.
     */
    suspend fun updateLeadStatus(userId: String, leadId: String, leadStatusCode: String) {
        _updateLeadStatusLiveData.postValue(NetworkResult.Loading())
        try {
            val response = leadsAndNotificationApi.updateLeadStatus(
                userId = userId,
                leadId = leadId,
                followup = leadStatusCode
            )
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!.string()
                try {
                    val jObj = JSONObject(body)
                    if (jObj.optString("status", "error") == "success") {
                        val msg = jObj.optString("message", "lead status Updated.")
                        // The server message serves as both the Success data and its message.
                        _updateLeadStatusLiveData.postValue(NetworkResult.Success(msg, msg))
                        //update local list
                        updateLocalLeadData(leadId, leadStatusCode)

                    } else {
                        _updateLeadStatusLiveData.postValue(
                            NetworkResult.ErrorResp(
                                jObj.optString(
                                    "message",
                                    "Unable to update Leads status"
                                )
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    _updateLeadStatusLiveData.postValue(NetworkResult.ErrorResp("Please try after some time"))
                }
            } else {
                // Follows the same 4xx versus other-status split as getLeads.
                if (response.code() !in 400..499) {
                    System.out.print(response.errorBody())
                    _updateLeadStatusLiveData.postValue(
                        NetworkResult.ErrorResp(response.message())
                    )
                } else {
                    val errorMessage = try {
                        JSONObject((response.errorBody()!!).string()).optString("message")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        response.message()
                    }
                    _updateLeadStatusLiveData.postValue(
                        NetworkResult.ErrorResp(
                            errorMessage
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _updateLeadStatusLiveData.postValue(
                NetworkResult.ErrorResp("Please try after some time")
            )
        }

    }

    /**
     * Reads leadsLiveData.value, which reflects only values already delivered on the main thread,
     * not ones still pending from postValue.
     */
    private fun updateLocalLeadData(leadId: String, newStatus: String) {
        val newLeadsList = arrayListOf<LeadModel>()
        // The matching LeadModel is changed in place, so the object held by the current value
        // changes too.
        _leadsLiveData.value?.data?.find {
            it.lead_id == leadId
        }?.let {
            it.followup = newStatus
        }
        _leadsLiveData.value?.data?.let {
            // The new ArrayList holds the same LeadModel objects, so observers receive a different
            // list instance with shared elements.
            newLeadsList.addAll(it)
        }
        newLeadsList.find { it.lead_id == leadId }?.followup = newStatus
        // For example, a cached lead "7" with followup "A" updated to "B" posts Success with lead
        // "7" showing "B"; with no cached list an empty Success is posted.
        _leadsLiveData.postValue(NetworkResult.Success(newLeadsList, "Updated"))
    }
}
