package com.alnoza.ebrochure.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.repository.DownloadFileRepository

import java.io.File

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class DownloadFileViewModel @Inject constructor(
    private val downloadFileRepository: DownloadFileRepository
): ViewModel() {

    /**
     * The download runs in viewModelScope, so it is cancelled if this ViewModel is cleared. Read
     * its outcome from fileLiveData, since nothing is returned.
     */
    val fileLiveData: LiveData<NetworkResult<String>> get() = downloadFileRepository.fileLiveData

    fun downloadFileIn(pdfUrl: String, directory: File) {
        viewModelScope.launch {
            downloadFileRepository.downloadFileIn(pdfUrl, directory)
        }
    }

}
