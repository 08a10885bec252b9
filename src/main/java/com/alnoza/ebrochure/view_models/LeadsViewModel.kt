/*
 * Exposes a repository's lead list and lead-status update results as LiveData, and starts its
 * fetch and update calls in viewModelScope. The UI triggers a call, then observes the matching
 * LiveData for the outcome.
 */
package com.alnoza.ebrochure.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.LeadModel
import com.alnoza.ebrochure.repository.LeadsRepository

import java.util.ArrayList

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class LeadsViewModel @Inject constructor(
    private val leadsRepo: LeadsRepository
): ViewModel() {

    /**
     * Both getters hand out the repository's own LiveData on each read, so observers see whatever
     * the repository posts.
     */
    val leadsLiveData: LiveData<NetworkResult<ArrayList<LeadModel>?>> get() = leadsRepo.leadsLiveData
    val leadStatusUpdateLiveData: LiveData<NetworkResult<String>> get() = leadsRepo.updateLeadStatusLiveData

    fun clearLeadList(){
        leadsRepo.resetLeadList()
    }

    fun getLeads(userId: String) {
        // Returns immediately and is cancelled when this ViewModel is cleared. Observe
        // leadsLiveData for the outcome.
        viewModelScope.launch {
            leadsRepo.getLeads(userId)
        }
    }

    /**
     * Returns at once, like getLeads; the outcome arrives through leadStatusUpdateLiveData rather
     * than a return value.
     */
    fun updateLeadStatus(userId: String, leadId: String, newLeadStatusCode: String) {
        viewModelScope.launch {
            leadsRepo.updateLeadStatus(userId, leadId, newLeadStatusCode)
        }
    }


}
