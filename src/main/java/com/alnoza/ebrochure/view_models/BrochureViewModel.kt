/*
 * A thin layer between the UI and BrochureRepository that covers listing, creating, replacing,
 * renaming, deleting, configuring, page editing and share tracking for brochures. Each action
 * method starts a coroutine in viewModelScope that calls one suspend method on the repository and
 * returns right away, without a value. Outcomes are not returned but exposed through read-only
 * LiveData properties that read straight from the repository. The ViewModel holds no state of its
 * own, and nothing here orders, queues or removes duplicates among overlapping calls. When the
 * ViewModel is cleared, viewModelScope cancels any launches still running.
 */
package com.alnoza.ebrochure.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.BrochureAdvanceConfigModel
import com.alnoza.ebrochure.data.model.BrochureDefaultConfigModel
import com.alnoza.ebrochure.data.model.EBrochureEntity
import com.alnoza.ebrochure.data.model.PageEditorModel
import com.alnoza.ebrochure.repository.BrochureRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Hilt supplies the repository through the injected constructor, so instances should come from
 * Hilt's ViewModel providers rather than direct construction.
 */
@HiltViewModel
class BrochureViewModel @Inject constructor(
    private val brochureRepository: BrochureRepository
) : ViewModel() {

    /**
     * Each of these properties has a custom getter and no backing field, so every read returns
     * whatever LiveData the repository holds at that moment.
     */
    val brochureLiveData: LiveData<NetworkResult<ArrayList<EBrochureEntity>>>
        get() = brochureRepository.brochureLiveData

    val statusLiveData: LiveData<NetworkResult<String>>
        get() = brochureRepository.statusLiveData

    val deleteBroStatusLiveData: LiveData<NetworkResult<String>>
        get() = brochureRepository.deleteBroStatusLiveData

    val basicConfigStatusLD: LiveData<NetworkResult<String>>
        get() = brochureRepository.basicConfigStatusLD

    val advanceConfigStatusLD: LiveData<NetworkResult<String>>
        get() = brochureRepository.advanceConfigStatusLD

    val renameStatusLiveData: LiveData<NetworkResult<String>>
        get() = brochureRepository.renameStatusLiveData

    val createPDFStatusLiveData: LiveData<NetworkResult<String>>
        get() = brochureRepository.createPDFStatusLiveData

    val replacePDFStatusLiveData: LiveData<NetworkResult<String>>
        get() = brochureRepository.replacePDFStatusLiveData

    val trackAbleLinkStatusLiveData: LiveData<NetworkResult<String>>
        get() = brochureRepository.trackAbleLinkStatusLiveData

    val brochureDefaultConfigLiveData: LiveData<NetworkResult<BrochureDefaultConfigModel>>
        get() = brochureRepository.brochureDefaultConfigLiveData

    val brochureAdvanceConfigLiveData: LiveData<NetworkResult<BrochureAdvanceConfigModel>>
        get() = brochureRepository.brochureAdvanceConfigLiveData

    /**
     * Unlike its neighbours, this property's name does not match the repository property it reads
     * (brochurePageEditorLiveData).
     */
    val brDetailsForPageEditorLiveData: LiveData<NetworkResult<PageEditorModel>>
        get() = brochureRepository.brochurePageEditorLiveData

    /**
     * Returns before the repository call finishes; callers get nothing back directly and must read
     * any outcome from the exposed LiveData.
     */
    fun getBrochures(userId: String) {
        viewModelScope.launch {
            brochureRepository.getBrochures(userId)
        }
    }

    /**
     * All four arguments are Strings passed on by position, so swapping two of them still compiles
     * but sends the wrong values.
     */
    fun createPDFBrochure(userId: String, title: String, pdfPath: String, thumbnail: String) {
        viewModelScope.launch {
            brochureRepository.createPDFBrochure(userId, title, pdfPath, thumbnail)
        }
    }

    /**
     * Forwards to replacePDFForPDFBrochureById in the same argument order; pdfId comes before
     * title here, unlike createPDFBrochure.
     */
    fun replacePDFForPDFBrochure(
        userId: String,
        pdfId: String,
        title: String,
        pdfPath: String,
        thumbnail: String
    ) {
        viewModelScope.launch {
            brochureRepository.replacePDFForPDFBrochureById(
                userId,
                pdfId,
                title,
                pdfPath,
                thumbnail
            )
        }
    }

    /**
     * The JSONArray is passed through as the same object, so changing it after this call may race
     * with the repository's use of it.
     */
    fun createImageBrochure(
        userId: String,
        title: String,
        imageList: JSONArray,
        thumbnail: String
    ) {
        viewModelScope.launch {
            brochureRepository.createImageBrochure(userId, title, imageList, thumbnail)
        }
    }

    /**
     * The three id strings append_iid, delete_iid and sort_iid are forwarded unchanged and
     * untouched here; any encoding of them is left to the repository.
     */
    fun updateAndSortImageBrochure(
        userId: String,
        pdfId: String,
        title: String,
        append_iid: String,
        delete_iid: String,
        sort_iid: String,
        imageList: JSONArray,
        thumbnail: String
    ) {
        viewModelScope.launch {
            brochureRepository.updateAndSortImageBrochure(
                userId,
                pdfId,
                title,
                append_iid,
                delete_iid,
                sort_iid,
                imageList,
                thumbnail
            )
        }
    }

    /**
     * The ViewModel method name uses "TrackAble", but the repository method it calls uses
     * "Trackable".
     */
    fun getTrackAbleShareLink(userId: String, pdfId: String, name: String, mobileNo: String) {
        viewModelScope.launch {
            brochureRepository.getTrackableShareLink(userId, pdfId, name, mobileNo)
        }
    }

    fun deleteBrochureByBrochureId(userId: String, pdfId: String) {
        viewModelScope.launch {
            brochureRepository.deleteBrochureByBrochureId(userId, pdfId)
        }
    }

    fun renameBrochureById(userId: String, pdfId: String, title: String) {
        viewModelScope.launch {
            brochureRepository.renameBrochureById(userId, pdfId, title)
        }
    }

    fun getDefaultBrochureConfig(userId: String, pdfId: String) {
        viewModelScope.launch {
            brochureRepository.getDefaultBrochureConfig(userId, pdfId)
        }
    }

    /**
     * The config model is handed over as it is, with no validation or copying at this layer.
     */
    fun updateDefaultBrochureConfigById(
        userId: String,
        pdfId: String,
        config: BrochureDefaultConfigModel
    ) {
        viewModelScope.launch {
            brochureRepository.updateDefaultBrochureConfigById(userId, pdfId, config)
        }
    }

    fun getAdvanceBrochureConfig(userId: String, pdfId: String) {
        viewModelScope.launch {
            brochureRepository.getAdvanceBrochureConfig(userId, pdfId)
        }
    }

    fun updateAdvanceBrochureConfig(
        userId: String,
        pdfId: String,
        config: BrochureAdvanceConfigModel
    ) {
        viewModelScope.launch {
            brochureRepository.updateAdvanceBrochureConfig(userId, pdfId, config)
        }
    }

    /**
     * title and type are forwarded only to the lookup; this method does not itself use either of
     * them.
     */
    fun getBrochurePageEditorDetailsById(
        userId: String,
        pdfId: String,
        title: String,
        type: String
    ) {
        viewModelScope.launch {
            brochureRepository.getBrochurePageEditorDetailsById(userId, pdfId, title, type)
        }
    }

    /**
     * videoContent, uploadtype and bgcolor are all plain Strings forwarded in order, so their
     * position must match the repository's signature.
     */
    fun updateBrochurePageEditorDetailsById(
        userId: String,
        pdfId: String,
        videoContent: String,
        uploadtype: String,
        bgcolor: String
    ) {
        viewModelScope.launch {
            brochureRepository.updateBrochurePageEditorDetailsById(
                userId,
                pdfId,
                videoContent,
                uploadtype,
                bgcolor
            )
        }
    }

    /**
     * No LiveData for this call is exposed here, so callers cannot observe its result through this
     * ViewModel.
     */
    fun updateShareEventToServerByPDFId(userId: String, pdfId: String) {
        viewModelScope.launch {
            brochureRepository.updateShareEventToServer(userId, pdfId)
        }
    }

}
