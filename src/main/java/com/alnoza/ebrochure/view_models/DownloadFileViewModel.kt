package com.alnoza.ebrochure.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.repository.DownloadFileRepository

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.launch

class DownloadFileViewModel @Inject constructor(
    private val downloadFileRepository: DownloadFileRepository
): ViewModel() {

    /**
     * The download runs in viewModelScope, so it is cancelled if this ViewModel is cleared. Read
     * its outcome from getFileLiveData, since nothing is returned.
     */
    fun getFileLiveData(): LiveData<NetworkResult<String>> = downloadFileRepository.getFileLiveData()

    fun downloadFileIn(pdfUrl: String, directory: File) {
        viewModelScope.launch {
            downloadFileRepository.downloadFileIn(pdfUrl, directory)
        }
    }

}
