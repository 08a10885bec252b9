/*
 * Downloads a PDF from a URL, saves it into a given directory and reports the outcome through
 * fileLiveData. downloadFileIn first posts Loading, then calls the API. It passes the response
 * through responseToBody and hands the body's byte stream to the injected save use case. The saved
 * file's absolute path becomes the Success data, and every failure posts the same generic error.
 */
package com.alnoza.ebrochure.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnoza.ebrochure.api.DownloadFileApi
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.test.SaveInputStreamAsPdfFileOnDirectoryUseCase
import java.io.File
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response

class DownloadFileRepository @Inject constructor(
        private val service: DownloadFileApi,
        private val saveInputStreamAsPdfFileOnDirectory: SaveInputStreamAsPdfFileOnDirectoryUseCase) {

    private val _fileLiveData = MutableLiveData<NetworkResult<String>>()
    val fileLiveData: LiveData<NetworkResult<String>>
        get() = _fileLiveData


    suspend fun downloadFileIn(pdfUrl: String, directory: File) {
        // postValue dispatches to the main thread, so observers may see only the last of several
        // quickly posted values.
        _fileLiveData.postValue(NetworkResult.Loading())
        val response = try {
            service.downloadFile(pdfUrl)
        } catch (e: Exception) {
            e.printStackTrace()
            _fileLiveData.postValue(NetworkResult.ErrorResp("Please try after some time"))
            return
        }
        // A rejected response or an absent body ends the download here, with an error as the last
        // posted value.
        val body = responseToBody(response) ?: let {
            _fileLiveData.postValue(NetworkResult.ErrorResp("Please try after some time"))
            return
        }
        try {
            val pdfFile = saveInputStreamAsPdfFileOnDirectory(body.byteStream(), directory)
            // A null result from the save use case counts as failure, as does any exception it
            // throws.
            if (pdfFile != null) {
                _fileLiveData.postValue(NetworkResult.Success(pdfFile.absolutePath, "Received File"))
            } else {
                _fileLiveData.postValue(NetworkResult.ErrorResp("Please try after some time"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _fileLiveData.postValue(NetworkResult.ErrorResp("Please try after some time"))
        }
    }

    /**
     * Returns the body only for a successful response outside 400..599, otherwise null; the body
     * itself may still be null.
     */
    private fun responseToBody(response: Response<ResponseBody>): ResponseBody? {
        return if (response.isSuccessful && response.code().let {
                    it !in 400..599
                }) {
            response.body()
        } else null
    }

}
