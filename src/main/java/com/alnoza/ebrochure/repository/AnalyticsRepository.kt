/*
 * Fetches analytics for one PDF from the API and publishes the outcome through LiveData as a
 * NetworkResult: Loading, then a Success or ErrorResp. A 2xx body with status "success" and a
 * "list" array yields Success only if at least one element converts to a model. Every other case
 * yields ErrorResp with a message: another status, a missing or empty list, a parse failure, an
 * HTTP error or a thrown exception. postValue lets this suspend function run on any thread, and
 * observers get values on the main thread.
 */
package com.alnoza.ebrochure.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnoza.ebrochure.api.LeadsAndNotificationApi
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.AnalyticalModelV2
import javax.inject.Inject
import org.json.JSONObject

class AnalyticsRepository @Inject constructor(private val analyticsApi: LeadsAndNotificationApi) {

    /**
     * This is the mutable backing field; callers only see the read-only brochureAnalyticsLiveData.
     */
    private var _brochureAnalyticsLiveData = MutableLiveData<NetworkResult<ArrayList<AnalyticalModelV2>>>()

    val brochureAnalyticsLiveData : LiveData<NetworkResult<ArrayList<AnalyticalModelV2>>>
        get() = _brochureAnalyticsLiveData


    suspend fun getAnalyticalDataForPdfId(userId:String,pdfId:String){
        // postValue can coalesce, so if the result is posted before the main thread runs,
        // observers may see only the final value and miss Loading.
        _brochureAnalyticsLiveData.postValue(NetworkResult.Loading())
        try {
            val response = analyticsApi.getAnalyticsByPdfId(
                userId = userId,
                pdfId = pdfId)
            if(response.isSuccessful && response.body() != null){
                // body() was checked non-null just above, so the !! holds, and string() consumes
                // the body stream once.
                val responseString = response.body()!!.string()
                try {
                    val jsonObject = JSONObject(responseString)
                    // A body with no status defaults to "error" and falls through to the message
                    // branch.
                    val statusJson = jsonObject.optString("status","error")
                    if(statusJson == "success"){

                        val dataJsonArray = jsonObject.optJSONArray("list")
                        if (dataJsonArray != null){
                            val analyticalArrayList = ArrayList<AnalyticalModelV2>()
                            val dataArrayCount = dataJsonArray.length()
                            for(dataArrayIndex in 0 until dataArrayCount){
                                val analyticalDataObject = dataJsonArray.getJSONObject(dataArrayIndex)
                                val analyticalDataModel =
                                    AnalyticalModelV2.getAnalyticalDataModelFromJsonObject(analyticalDataObject)
                                // Elements for which the factory returns null are skipped. For
                                // example, a list of 3 with one bad entry gives Success with 2
                                // items, and a list of only bad entries ends in the empty case.
                                analyticalDataModel?.let {
                                    analyticalArrayList.add(it)
                                }
                            }

                            if(analyticalArrayList.isNotEmpty()){
                                _brochureAnalyticsLiveData.postValue(
                                    NetworkResult.Success(
                                    analyticalArrayList,
                                    "Found Data"
                                )
                                )
                            }else{
                                _brochureAnalyticsLiveData.postValue(
                                    NetworkResult.ErrorResp(
                                    "No Analytical Data found"
                                )
                                )
                            }
                        }else{
                            _brochureAnalyticsLiveData.postValue(
                                NetworkResult.ErrorResp(
                                "No Analytical Data found"
                            )
                            )
                        }
                    }else{
                        // Uses the server's message when present, otherwise the fixed fallback
                        // text.
                        val messageToDisplay = jsonObject.optString("message","No Analytical Data found")
                        _brochureAnalyticsLiveData.postValue(
                            NetworkResult.ErrorResp(
                            messageToDisplay
                        )
                        )
                    }
                }catch (e:Exception){
                    // Malformed JSON, or a list element that is not an object, lands here.
                    e.printStackTrace()
                    _brochureAnalyticsLiveData.postValue(
                        NetworkResult.ErrorResp(
                        "Please try after some time"
                    )
                    )
                }

            }else{

                // For 4xx the error body's "message" is used, and optString gives "" if that key
                // is absent. A non-JSON body, or a null errorBody, throws and falls back to the
                // HTTP reason phrase. For example, a 500 always uses the reason phrase.
                val errorMessage = if (response.code() in 400..499){
                    try{
                        JSONObject(response.errorBody()!!.string()).optString("message")
                    }catch (e:Exception){
                        e.printStackTrace()
                        response.message()
                    }
                }else{
                    print(response.errorBody())
                    response.message()
                }

                _brochureAnalyticsLiveData.postValue(
                    NetworkResult.ErrorResp(
                    errorMessage
                )
                )
            }
        }catch (e:Exception){
            // This outer catch covers failures from the API call itself and from reading the
            // success body.
            e.printStackTrace()
            _brochureAnalyticsLiveData.postValue(
                NetworkResult.ErrorResp(
                "Please try after some time"
            )
            )
        }
    }
}
