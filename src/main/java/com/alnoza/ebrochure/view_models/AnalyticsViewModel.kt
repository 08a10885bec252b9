/*
 * Exposes per-brochure analytics to the UI and folds them into one total for a chosen date range.
 * getAnalyticalDataByPDFId starts a repository fetch on viewModelScope, and its results arrive
 * through brochureAnalyticsLiveData, which is read straight from the repository.
 * getAnalyticalDataForDate works only on the list that LiveData holds when it is called. It must
 * therefore run after a fetch has delivered data, or it falls back to an empty model.
 */
package com.alnoza.ebrochure.view_models

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.AnalyticalModelV2
import com.alnoza.ebrochure.repository.AnalyticsRepository
import com.alnoza.ebrochure.utility.MasterLibrary
import com.alnoza.masteruilibrary.localstorage.MasterStorageUtils
import java.util.ArrayList
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AnalyticsViewModel @Inject constructor(
    private val analyticsRepository: AnalyticsRepository
) : ViewModel() {

    /**
     * The getter returns the repository's own LiveData on every read, so observers here see each
     * result the repository posts.
     */
    val brochureAnalyticsLiveData: LiveData<NetworkResult<ArrayList<AnalyticalModelV2>>>
        get() = analyticsRepository.brochureAnalyticsLiveData

    /**
     * Returns at once with nothing; the outcome shows up later in brochureAnalyticsLiveData.
     */
    fun getAnalyticalDataByPDFId(userId: String, pdfId: String) {
        viewModelScope.launch {
            analyticsRepository.getAnalyticalDataForPdfId(userId, pdfId)
        }
    }

    fun getAnalyticalDataForDate(pdfId: String, type: AnalyticalModelV2.Companion.DateSelectionOption): AnalyticalModelV2 {

        // Start of the range, derived from the option's day count, then compared with each entry's
        // createdAt below.
        val dateToFetchData = MasterStorageUtils.addDayToMobileDateWithOutTimeAndGiveDate(type.getNoOfDays())

        Log.e("Analytics",
            MasterLibrary().getDateToStrWithFormat(dateToFetchData,"dd/MM/yyyy"))

        // Yesterday matches that exact date; every other range takes all entries since the start date
        val dataForThisRange : List<AnalyticalModelV2>? = brochureAnalyticsLiveData.value?.data?.filter {
            if (type == AnalyticalModelV2.Companion.DateSelectionOption.Yesterday) {
                it.createdAt == dateToFetchData
            } else {
                it.createdAt >= dateToFetchData
            }
        }

        // A null list covers both an unset LiveData value and a result with no data; either case,
        // or no matching entry, yields the empty model for this pdfId and start date.
        if (dataForThisRange.isNullOrEmpty()) {
            return AnalyticalModelV2.getEmptyObject(pdfId, dateToFetchData)
        } else {
            // Adds every counter pairwise, keeps the first entry's pdfId and stamps the start
            // date; with a single match, reduce returns that entry unchanged, including its own
            // createdAt.
            val mergedResults = dataForThisRange.reduce { result, item ->
                AnalyticalModelV2(
                    result.pdfId,
                    noOfCalls = item.noOfCalls + result.noOfCalls,
                    noOfForwards = item.noOfForwards + result.noOfForwards,
                    noOfViews = item.noOfViews + result.noOfViews,
                    noOfTraceableShares = item.noOfTraceableShares + result.noOfTraceableShares,
                    noOfRegularShares = item.noOfRegularShares + result.noOfRegularShares,
                    noOfLeads = item.noOfLeads + result.noOfLeads,
                    noOfVideoClicks = item.noOfVideoClicks + result.noOfVideoClicks,
                    noOfLinkClicks = item.noOfLinkClicks + result.noOfLinkClicks,
                    createdAt = dateToFetchData
                )
            }
            return mergedResults
        }
    }
}
