/*
 * Wraps the brochure REST calls for the app's screens. Each suspend method sends one request
 * through the injected API interface, parses the JSON reply by hand and posts the outcome as a
 * NetworkResult to a LiveData that screens observe. Every method except updateShareEventToServer
 * first posts Loading, then the outcome; observers receive the latest value posted. Most methods
 * count a reply as successful when its "status" field equals "success", while the list and
 * share-link calls check for "status_code" "200". The create, replace, image-update and delete
 * calls also call the clean-up handler after a parsed server reply, and three operations share
 * statusLiveData.
 */
package com.alnoza.ebrochure.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnoza.ebrochure.api.BrochureApiInterface
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.BrochureAdvanceConfigModel
import com.alnoza.ebrochure.data.model.BrochureDefaultConfigModel
import com.alnoza.ebrochure.data.model.EBrochureEntity
import com.alnoza.ebrochure.data.model.PageEditorModel
import com.alnoza.ebrochure.utility.MasterCleanUpHandler
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.masteruilibrary.localstorage.MasterStorageUtils
import com.alnoza.masteruilibrary.localstorage.MasterStorageUtils.Companion.getRequestBodyWithValue
import java.util.Locale
import javax.inject.Inject
import okhttp3.MultipartBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Built by the injection framework with the API interface and the clean-up handler. Whoever holds
 * this instance observes the same holders, so if two screens call the same method, both results
 * land in the same LiveData.
 */
class BrochureRepository @Inject constructor(
    private val brochureApiInterface: BrochureApiInterface,
    private val cleanUpHandler: MasterCleanUpHandler
) {
    val TAG = "CreateBrochure"
    /**
     * Each result stream is a private MutableLiveData that only this class writes, through
     * postValue. A read-only LiveData getter exposes it, so observers cannot post into it.
     * postValue may be called from a background coroutine. If two values are posted before the
     * main thread delivers them, only the later one arrives, so a fast reply can hide the Loading
     * state.
     */
    private val _brochuresLiveData = MutableLiveData<NetworkResult<ArrayList<EBrochureEntity>>>()
    val brochureLiveData: LiveData<NetworkResult<ArrayList<EBrochureEntity>>> get() = _brochuresLiveData

    /**
     * Shared by createImageBrochure, updateAndSortImageBrochure and
     * updateBrochurePageEditorDetailsById. An observer cannot tell from the value alone which of
     * those calls produced it, and overlapping calls overwrite each other's state.
     */
    private val _statusLiveData = MutableLiveData<NetworkResult<String>>()
    val statusLiveData: LiveData<NetworkResult<String>> get() = _statusLiveData

    private val _renameStatusLiveData = MutableLiveData<NetworkResult<String>>()
    val renameStatusLiveData: LiveData<NetworkResult<String>> get() = _renameStatusLiveData

    private val _CreatePDFStatusLiveData = MutableLiveData<NetworkResult<String>>()
    val createPDFStatusLiveData: LiveData<NetworkResult<String>> get() = _CreatePDFStatusLiveData

    private val _replacePDFStatusLiveData = MutableLiveData<NetworkResult<String>>()
    val replacePDFStatusLiveData: LiveData<NetworkResult<String>> get() = _replacePDFStatusLiveData

    private val _deleteBroStatusLiveData = MutableLiveData<NetworkResult<String>>()
    val deleteBroStatusLiveData: LiveData<NetworkResult<String>> get() = _deleteBroStatusLiveData

    private val _advanceConfigStatusLD = MutableLiveData<NetworkResult<String>>()
    val advanceConfigStatusLD: LiveData<NetworkResult<String>> get() = _advanceConfigStatusLD

    private val _basicConfigStatusLD = MutableLiveData<NetworkResult<String>>()
    val basicConfigStatusLD: LiveData<NetworkResult<String>> get() = _basicConfigStatusLD

    private val _brochurePageEditorLiveData = MutableLiveData<NetworkResult<PageEditorModel>>()
    val brochurePageEditorLiveData: LiveData<NetworkResult<PageEditorModel>> get() = _brochurePageEditorLiveData

    private val _brochureDefaultConfigLiveData =
        MutableLiveData<NetworkResult<BrochureDefaultConfigModel>>()
    val brochureDefaultConfigLiveData: LiveData<NetworkResult<BrochureDefaultConfigModel>> get() = _brochureDefaultConfigLiveData

    private val _brochureAdvanceConfigLiveData =
        MutableLiveData<NetworkResult<BrochureAdvanceConfigModel>>()
    val brochureAdvanceConfigLiveData: LiveData<NetworkResult<BrochureAdvanceConfigModel>> get() = _brochureAdvanceConfigLiveData

    private val _trackAbleLinkStatusLiveData = MutableLiveData<NetworkResult<String>>()
    val trackAbleLinkStatusLiveData: LiveData<NetworkResult<String>> get() = _trackAbleLinkStatusLiveData


    /**
     * Fetches the user's brochure list into brochureLiveData. A 2xx reply with status_code "200"
     * gives Success with every entry the entity parser accepts, and a missing or empty "list"
     * still gives Success with an empty list. Any other status_code posts the server's "message".
     * A 4xx reply posts the "error" text of the error body, and other HTTP failures post the
     * reason phrase. A body that cannot be parsed posts a generic retry text.
     */
    suspend fun getBrochures(userId: String) {
        _brochuresLiveData.postValue(NetworkResult.Loading())
        try {
            val response = brochureApiInterface.brochureList(userId = userId)
            if (response.isSuccessful && response.body() != null) {
                response.body()?.string()?.let {
                    try {
                        val reObj = JSONObject(it)
                        // optString turns the stored value into text, so a numeric 200 matches
                        // "200" as well. A missing key defaults to "100", which falls into the
                        // error branch.
                        val statusCode = reObj.optString("status_code", "100")
                        val list = ArrayList<EBrochureEntity>()
                        if (statusCode == "200") {
                            val array = reObj.optJSONArray("list")
                            if (array != null && array.length() > 0) {
                                for (index in 0 until array.length()) {
                                    val jsonObject = array.getJSONObject(index)
                                    // Entries for which the parser returns null are skipped. For
                                    // example, with three array items of which one cannot be
                                    // parsed, the posted list holds two.
                                    EBrochureEntity.getEBrochureDetails(jsonObject)
                                        ?.let { entity -> list.add(entity) }
                                }
                            }
                            _brochuresLiveData.postValue(NetworkResult.Success(list, "Found Brochures"))
                        } else {
                            val message = reObj.optString("message", "No Brochure found")
                            _brochuresLiveData.postValue(NetworkResult.ErrorResp(message))
                        }
                    } catch (e: Exception) {
                        // Reached when the body is not JSON or an array item is not an object. The
                        // whole result then becomes a generic error rather than a partial list.
                        e.printStackTrace()
                        _brochuresLiveData.postValue(NetworkResult.ErrorResp("Please try after some time"))
                    }
                } ?: _brochuresLiveData.postValue(NetworkResult.ErrorResp("Please try after some time"))
            } else {
                // For 4xx replies the error body is parsed as JSON, and its "error" key replaces
                // the HTTP reason phrase. If the body is missing or is not JSON, the exception is
                // caught and the reason phrase is kept. If the key is absent, optString yields an
                // empty string, and that empty text is posted.
                if (response.code() in 400..499) {
                    var errorMessage = response.message()
                    try {
                        errorMessage = response.errorBody()!!.string()
                            .let { errorBodyString -> JSONObject(errorBodyString).optString("error") }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    _brochuresLiveData.postValue(NetworkResult.ErrorResp(errorMessage))
                } else {
                    System.out.print(response.errorBody())
                    // Non-4xx failures, such as 5xx, post only the HTTP reason phrase, and the
                    // error body is not parsed.
                    _brochuresLiveData.postValue(NetworkResult.ErrorResp(response.message()))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _brochuresLiveData.postValue(NetworkResult.ErrorResp("Please try after some time"))
        }
    }

    /**
     * Requests a trackable share link for one brochure and one recipient, given by name and mobile
     * number. The resulting link text goes to trackAbleLinkStatusLiveData.
     */
    suspend fun getTrackableShareLink(userId: String, pdfId: String, name: String, mobileNo: String) {
        _trackAbleLinkStatusLiveData.postValue(NetworkResult.Loading())
        try {
            // The device's current date, formatted with serverLeadDateFormat, is sent as the
            // visitortimezone parameter.
            val mobileDateAsString = MasterStorageUtils.getMobileDateAsString(MasterConstant.serverLeadDateFormat)
            val response = brochureApiInterface.getTrackableShareLink(
                userId = userId,
                pdfId = pdfId,
                name = name,
                mobileNo = mobileNo,
                visitortimezone = mobileDateAsString
            )
            if (response.isSuccessful && response.body() != null) {
                response.body()?.string()?.let {
                    try {
                        val reObj = JSONObject(it)
                        val statusCode = reObj.optString("status_code", "100")
                        if (statusCode == "200") {
                            // If "list" is absent, the link is the empty string. If "list" is
                            // present but has no "leadUrl", the link is the text "No Link Found".
                            // Both cases are still posted as Success.
                            val link = reObj.optJSONObject("list")?.optString("leadUrl", "No Link Found") ?: ""
                            _trackAbleLinkStatusLiveData.postValue(NetworkResult.Success(link, "Trackable Share"))
                        } else {
                            val message = reObj.optString("message", "No Brochure found")
                            _trackAbleLinkStatusLiveData.postValue(NetworkResult.ErrorResp(message))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        _trackAbleLinkStatusLiveData.postValue(NetworkResult.ErrorResp("Try again"))
                    }
                }
            } else {
                // Unlike getBrochures, this 4xx branch reads the "message" key of the error body,
                // not "error".
                if (response.code() in 400..499) {
                    var errorMessage = response.message()
                    try {
                        errorMessage = response.errorBody()!!.string()
                            .let { errorBodyString -> JSONObject(errorBodyString).optString("message") }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    _trackAbleLinkStatusLiveData.postValue(NetworkResult.ErrorResp(errorMessage))
                } else {
                    System.out.print(response.errorBody())
                    _trackAbleLinkStatusLiveData.postValue(NetworkResult.ErrorResp(response.message()))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _trackAbleLinkStatusLiveData.postValue(NetworkResult.ErrorResp("Please try after some time"))
        }
    }

    /**
     * Registers a PDF brochure whose file and thumbnail are already given as URL strings, and
     * posts the result to createPDFStatusLiveData. The title sent to the server is the
     * word-capitalized form of the given title.
     */
    suspend fun createPDFBrochure(userId: String, title: String, pdfFile: String, thumbnail: String) {
        try {
            _CreatePDFStatusLiveData.postValue(NetworkResult.Loading())
            // Capitalize the first letter of every word in the title
            val brochureTitle = try {
                // Splits on single spaces, so "my  new brochure" becomes "My  New Brochure". The
                // empty word between the two spaces stays empty, so the spacing is kept. Letters
                // that are already capitals are left as they are, and only the first character of
                // each word changes. titlecase uses the device's default locale.
                title.split(" ").joinToString(" ") { word ->
                    word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                title
            }
            val response = brochureApiInterface.createPDFBrochureWithURL(
                userId = userId, title = brochureTitle, brochureUrl = pdfFile, thumbnail = thumbnail
            )
            if (response.isSuccessful && response.body() != null) {
                val responseString = response.body()!!.string()
                val reObj = JSONObject(responseString)
                // Success is judged by comparing "status" with "success", ignoring case. A missing
                // key defaults to "error", which counts as failure.
                val isSuccess = reObj.optString("status", "error").equals("success", true)
                Log.e("Create", responseString)
                // The clean-up runs before the status check, so it is called for error replies as
                // well as success replies. It is not called when the HTTP call fails or the body
                // is not valid JSON, because those paths never reach this line.
                cleanUpHandler.cleanUpOnPDFBrochureCreated()
                if (isSuccess) {
                    _CreatePDFStatusLiveData.postValue(NetworkResult.Success("Successfully Created", ""))
                } else {
                    val message = reObj.optString("message", "Error while Creating") ?: ""
                    // The server message, or "Error while Creating" when it is absent, is passed
                    // as both arguments of ErrorResp.
                    _CreatePDFStatusLiveData.postValue(NetworkResult.ErrorResp(message, message))
                }
            } else {
                Log.e("Create", "${response.errorBody()}")
                _CreatePDFStatusLiveData.postValue(NetworkResult.ErrorResp("Error"))
            }
        } catch (e: Exception) {
            _CreatePDFStatusLiveData.postValue(NetworkResult.ErrorResp("Please try later"))
            e.printStackTrace()
        }
    }

    /**
     * Replaces the PDF file and thumbnail of the existing brochure pdfId, sending the title
     * word-capitalized as in createPDFBrochure. The result goes to replacePDFStatusLiveData.
     */
    suspend fun replacePDFForPDFBrochureById(userId: String, pdfId: String, title: String, pdfFile: String, thumbnail: String) {
        try {
            _replacePDFStatusLiveData.postValue(NetworkResult.Loading())
            // If capitalizing throws, the exception is printed and the title is sent unchanged.
            val brochureTitle = try {
                title.split(" ").joinToString(" ") { word ->
                    word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                title
            }
            val response = brochureApiInterface.replacePDFForPDFBrochureByIdWithURL(
                userId = userId, pdfId = pdfId, title = brochureTitle, brochureUrl = pdfFile, thumbnail = thumbnail
            )
            if (response.isSuccessful && response.body() != null) {
                val responseString = response.body()!!.string()
                val reObj = JSONObject(responseString)
                val isSuccess = reObj.optString("status", "error").equals("success", true)
                Log.e("Create", responseString)
                // Calls the delete clean-up for this pdfId. As in createPDFBrochure, it runs
                // before the status check, so it runs whether or not the reply reports success.
                cleanUpHandler.cleanUpOnBrochureDeleteAction(pdfId)
                if (isSuccess) {
                    _replacePDFStatusLiveData.postValue(NetworkResult.Success("Brochure PDF Replaced", ""))
                } else {
                    val message = reObj.optString("message", "Error while Creating") ?: ""
                    _replacePDFStatusLiveData.postValue(NetworkResult.ErrorResp(message, message))
                }
            } else {
                Log.e("Create", "${response.errorBody()}")
                _replacePDFStatusLiveData.postValue(NetworkResult.ErrorResp("Error"))
            }
        } catch (e: Exception) {
            _replacePDFStatusLiveData.postValue(NetworkResult.ErrorResp("Please try later"))
            e.printStackTrace()
        }
    }

    /**
     * Creates an image brochure from a JSON array of image URLs. The array is sent as its JSON
     * text together with its length, so ["a.jpg","b.jpg"] goes out with imageCount 2.
     */
    suspend fun createImageBrochure(userId: String, title: String, imgList: JSONArray, thumbnail: String) {
        try {
            _statusLiveData.postValue(NetworkResult.Loading())
            val finalTitle = try {
                title.split(" ").joinToString(" ") { word ->
                    word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                title
            }

            val response = brochureApiInterface.createImageBrochureWithURL(
                userId = userId, title = finalTitle, imageCount = imgList.length(), imageUrl = imgList.toString(), thumbnail = thumbnail
            )
            if (response.isSuccessful && response.body() != null) {
                // A null body string makes the JSONObject constructor throw. The outer catch turns
                // that into "Please try later".
                val reObj = JSONObject(response.body()?.string())
                val isSuccess = reObj.optString("status", "error").equals("success", true)
                if (isSuccess) {
                    // In this method the image-brochure clean-up runs only on a success reply,
                    // before Success is posted.
                    cleanUpHandler.cleanUpOnImageBrochureCreated()
                    _statusLiveData.postValue(NetworkResult.Success("Successfully Created", "Successfully Created"))
                } else {
                    val message = reObj.optString("message", "Error while Creating") ?: ""
                    _statusLiveData.postValue(NetworkResult.ErrorResp(message))
                }
            } else {
                _statusLiveData.postValue(NetworkResult.ErrorResp("Please try later"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _statusLiveData.postValue(NetworkResult.ErrorResp("Please try later"))
        }
    }

    /**
     * Edits an existing image brochure. append_iid, delete_iid and sort_iid are passed to the
     * server exactly as given. The full current image list is sent as JSON text together with its
     * element count, and the title is word-capitalized first.
     */
    suspend fun updateAndSortImageBrochure(
        userId: String, pdfId: String, title: String, append_iid: String,
        delete_iid: String, sort_iid: String, imageList: JSONArray, thumbnail: String
    ) {
        try {
            _statusLiveData.postValue(NetworkResult.Loading())
            val finalTitle = try {
                title.split(" ").joinToString(" ") { word ->
                    word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                title
            }

            val response = brochureApiInterface.updateAndSortImageBrochureWithURL(
                userId = userId, pdfId = pdfId, title = finalTitle, append_iid = append_iid, delete_iid = delete_iid, sort_iid = sort_iid,
                imageCount = imageList.length(), imageUrl = imageList.toString(), thumbnail = thumbnail
            )
            if (response.isSuccessful && response.body() != null) {
                response.body()?.string()?.also { responseString ->
                    Log.e("Error", responseString)
                    val reObj = JSONObject(responseString)
                    val isSuccess = reObj.optString("status", "error").equals("success", true)
                    if (isSuccess) {
                        // On success the server's own message is posted as the Success value,
                        // defaulting to "Successfully Updated". The image-brochure clean-up runs
                        // only in this branch.
                        val message = reObj.optString("message", "Successfully Updated") ?: ""
                        cleanUpHandler.cleanUpOnImageBrochureCreated()
                        _statusLiveData.postValue(NetworkResult.Success(message, message))
                    } else {
                        val message = reObj.optString("message", "Error while Creating") ?: ""
                        _statusLiveData.postValue(NetworkResult.ErrorResp(message))
                    }
                }
            } else {
                _statusLiveData.postValue(NetworkResult.ErrorResp("Please try later"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _statusLiveData.postValue(NetworkResult.ErrorResp("Please try later"))
        }
    }

    /**
     * Deletes one brochure and posts the outcome to deleteBroStatusLiveData.
     */
    suspend fun deleteBrochureByBrochureId(userId: String, pdfId: String) {
        try {
            _deleteBroStatusLiveData.postValue(NetworkResult.Loading())
            val response = brochureApiInterface.deleteBrochureByBrochureID(userId = userId, pdfId = pdfId)
            if (response.isSuccessful && response.body() != null) {
                val reObj = JSONObject(response.body()?.string())
                val isSuccess = reObj.optString("status", "error").equals("success", true)
                if (isSuccess) {
                    // Only after a success reply is the clean-up handler given the removed pdfId,
                    // and that call comes before Success is posted.
                    cleanUpHandler.cleanUpOnBrochureDeleteAction(pdfId)
                    _deleteBroStatusLiveData.postValue(NetworkResult.Success("Successfully Deleted", "Successfully Deleted"))
                } else {
                    val message = reObj.optString("message", "Error while deleting") ?: ""
                    _deleteBroStatusLiveData.postValue(NetworkResult.ErrorResp(message))
                }
            } else {
                _deleteBroStatusLiveData.postValue(NetworkResult.ErrorResp("Please try later"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _deleteBroStatusLiveData.postValue(NetworkResult.ErrorResp("Please try later"))
        }
    }

    /**
     * Renames a brochure, applying the same per-word capitalization, so "summer sale" is sent as
     * "Summer Sale".
     */
    suspend fun renameBrochureById(userId: String, pdfId: String, title: String) {
        try {
            _renameStatusLiveData.postValue(NetworkResult.Loading())
            val finalTitle = try {
                title.split(" ").joinToString(" ") { word ->
                    word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                title
            }

            val response = brochureApiInterface.renameBrochureById(userId = userId, pdfId = pdfId, title = finalTitle)
            if (response.isSuccessful && response.body() != null) {
                val reObj = JSONObject(response.body()?.string())
                val isSuccess = reObj.optString("status", "error").equals("success", true)
                // The message is read before branching and is used for both outcomes. A success
                // reply without "message" therefore posts the text "Error while renaming" as its
                // Success value.
                val message = reObj.optString("message", "Error while renaming") ?: ""
                if (isSuccess) {
                    _renameStatusLiveData.postValue(NetworkResult.Success(message, message))
                } else {
                    _renameStatusLiveData.postValue(NetworkResult.ErrorResp(message))
                }
            } else {
                _renameStatusLiveData.postValue(NetworkResult.ErrorResp("Please try later"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _renameStatusLiveData.postValue(NetworkResult.ErrorResp("Please try later"))
        }
    }


    /**
     * Loads the basic configuration of one brochure into brochureDefaultConfigLiveData.
     */
    suspend fun getDefaultBrochureConfig(userId: String, pdfId: String) {
        try {
            _brochureDefaultConfigLiveData.postValue(NetworkResult.Loading())
            val response = brochureApiInterface.getBrochureDefaultConfigurationById(userId = userId, pdfId = pdfId)
            if (response.isSuccessful && response.body() != null) {
                val reObj = JSONObject(response.body()?.string())
                val isSuccess = reObj.optString("status", "error").equals("success", true)
                val message = reObj.optString("message", "No Records Found") ?: ""
                if (isSuccess) {
                    // Only the first element of "list" is used. A missing or empty array throws,
                    // and the outer catch posts the generic error.
                    reObj.getJSONArray("list").getJSONObject(0).let { jsonObject ->
                        val config = BrochureDefaultConfigModel.getDefaultConfig(jsonObject)
                        // The parsed config must carry the requested pdfId. A reply for a
                        // different brochure is posted as ErrorResp with the server message, so
                        // Success only ever holds the configuration of the brochure that was asked
                        // for.
                        if (config.pdfId == pdfId) {
                            _brochureDefaultConfigLiveData.postValue(NetworkResult.Success(config, "Found Data"))
                        } else {
                            _brochureDefaultConfigLiveData.postValue(NetworkResult.ErrorResp(message))
                        }
                    }
                } else {
                    _brochureDefaultConfigLiveData.postValue(NetworkResult.ErrorResp(message))
                }
            } else {
                _brochureDefaultConfigLiveData.postValue(NetworkResult.ErrorResp("Please try later"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _brochureDefaultConfigLiveData.postValue(NetworkResult.ErrorResp("Please try later"))
        }
    }

    /**
     * Sends every lead-capture, password and player-control field of the config as separate named
     * parameters. The outcome goes to basicConfigStatusLD.
     */
    suspend fun updateDefaultBrochureConfigById(userId: String, pdfId: String, config: BrochureDefaultConfigModel) {
        try {
            _basicConfigStatusLD.postValue(NetworkResult.Loading())
            // A null password value is sent as an empty string. All other fields are passed as the
            // model holds them.
            val response = brochureApiInterface.updateBrochureDefaultConfigurationById(
                userId = userId,
                pdfId = pdfId,
                formEnabled = config.leadCaptureForm.formEnabled,
                nameEnabled = config.leadCaptureForm.nameEnabled,
                emailEnabled = config.leadCaptureForm.emailEnabled,
                mobileEnabled = config.leadCaptureForm.mobileEnabled,
                placeEnabled = config.leadCaptureForm.placeEnabled,
                notesEnabled = config.leadCaptureForm.notesEnabled,
                skipEnabled = config.leadCaptureForm.skipEnabled,
                nameOption = config.leadCaptureForm.nameOption,
                emailOption = config.leadCaptureForm.emailoption,
                mobileOption = config.leadCaptureForm.mobileoption,
                placeOption = config.leadCaptureForm.placeoption,
                notesOption = config.leadCaptureForm.notesoption,
                passwordStatus = config.broPassword.passwordStatus,
                passwordValue = config.broPassword.passwordValue ?: "",
                download = config.controls.download,
                sound = config.controls.sound,
                fullScreen = config.controls.fullScreen,
                pagMode = config.controls.pagMode,

                )
            if (response.isSuccessful && response.body() != null) {
                val reObj = JSONObject(response.body()?.string())
                val isSuccess = reObj.optString("status", "error").equals("success", true)
                val message = reObj.optString("message", "No Records Found") ?: ""
                if (isSuccess) {
                    // The server message, defaulting to "No Records Found", becomes the Success
                    // value here as well as the error text.
                    _basicConfigStatusLD.postValue(NetworkResult.Success(message, "Updated Config"))
                } else {
                    _basicConfigStatusLD.postValue(NetworkResult.ErrorResp(message))
                }
            } else {
                _basicConfigStatusLD.postValue(NetworkResult.ErrorResp("Please try later"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _basicConfigStatusLD.postValue(NetworkResult.ErrorResp("Please try later"))
        }
    }

    /**
     * Loads the advanced settings of one brochure from the first element of "list" into
     * brochureAdvanceConfigLiveData.
     */
    suspend fun getAdvanceBrochureConfig(userId: String, pdfId: String) {
        try {
            _brochureAdvanceConfigLiveData.postValue(NetworkResult.Loading())
            val response = brochureApiInterface.getBrochureAdvConfigurationById(userId = userId, pdfId = pdfId)
            if (response.isSuccessful && response.body() != null) {
                val reObj = JSONObject(response.body()?.string())
                val isSuccess = reObj.optString("status", "error").equals("success", true)
                val message = reObj.optString("message", "No Records Found") ?: ""
                if (isSuccess) {
                    reObj.getJSONArray("list").getJSONObject(0).let { jsonObject ->
                        val model = try {
                            // A parse failure is caught here rather than by the outer catch. The
                            // observer then receives the server's message as an error instead of
                            // the generic retry text.
                            BrochureAdvanceConfigModel.getAdvanceConfigFromJObj(jsonObject)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (model != null) {
                            _brochureAdvanceConfigLiveData.postValue(NetworkResult.Success(model, "Found Data"))
                        } else {
                            _brochureAdvanceConfigLiveData.postValue(NetworkResult.ErrorResp(message))
                        }
                    }
                } else {
                    _brochureAdvanceConfigLiveData.postValue(NetworkResult.ErrorResp(message))
                }
            } else {
                _brochureAdvanceConfigLiveData.postValue(NetworkResult.ErrorResp("Please try later"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _brochureAdvanceConfigLiveData.postValue(NetworkResult.ErrorResp("Please try later"))
        }
    }

    /**
     * Uploads the advanced settings as a multipart form. Each text field becomes its own
     * request-body part via getRequestBodyWithValue, and the logo and favicon files are attached
     * only when they were picked on the device. The result goes to advanceConfigStatusLD.
     */
    suspend fun updateAdvanceBrochureConfig(userId: String, pdfId: String, config: BrochureAdvanceConfigModel) {
        try {
            _advanceConfigStatusLD.postValue(NetworkResult.Loading())
            // A file part is built only when isLocal is true. Otherwise the part is null, and
            // Retrofit leaves null parts out of the request, so an image already on the server is
            // not sent again.
            val logoPart: MultipartBody.Part? =
                if (config.logoForm.isLocal) MasterStorageUtils.getImageMultipartRequestBody(config.logoForm.imagePath, "logo") else null
            val favIconPart: MultipartBody.Part? =
                if (config.favIconForm.isLocal) MasterStorageUtils.getImageMultipartRequestBody(config.favIconForm.imagePath, "favicon") else null

            val response = brochureApiInterface.updateBrochureAdvConfigurationById(
                userId = getRequestBodyWithValue(userId),
                pdfId = getRequestBodyWithValue(pdfId),
                googleIndex = getRequestBodyWithValue(config.seoForm.googleIndex.toString()),
                seoTitle = getRequestBodyWithValue(config.seoForm.seoTitle),
                seoDescription = getRequestBodyWithValue(config.seoForm.seoDescription),
                seoKeyword = getRequestBodyWithValue(config.seoForm.seoKeyword),
                googleKey = getRequestBodyWithValue(config.adWordIdConfiguration.googleKey),
                fbpixelKey = getRequestBodyWithValue(config.adWordIdConfiguration.fbpixelKey),
                tiktokKey = getRequestBodyWithValue(config.adWordIdConfiguration.tiktokKey),
                logoFlag = getRequestBodyWithValue((!config.logoForm.setToDefault).toString()),
                faviconFlag = getRequestBodyWithValue((!config.favIconForm.setToDefault).toString()),
                logo = logoPart,
                favicon = favIconPart
            )
            if (response.isSuccessful && response.body() != null) {
                val reObj = JSONObject(response.body()?.string())
                val isSuccess = reObj.optString("status", "error").equals("success", true)
                val message = reObj.optString("message", "No Records Found") ?: ""
                if (isSuccess) {
                    _advanceConfigStatusLD.postValue(NetworkResult.Success(message, "Update config"))
                } else {
                    _advanceConfigStatusLD.postValue(NetworkResult.ErrorResp(message))
                }
            } else {
                _advanceConfigStatusLD.postValue(NetworkResult.ErrorResp("Please try later"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _advanceConfigStatusLD.postValue(NetworkResult.ErrorResp("Please try later"))
        }
    }


    /**
     * Loads the page editor data for a brochure. title and type are not sent to the server.
     * Together with pdfId, they are passed into PageEditorModel.getEditorData along with the first
     * element of "list".
     */
    suspend fun getBrochurePageEditorDetailsById(userId: String, pdfId: String, title: String, type: String) {
        try {
            _brochurePageEditorLiveData.postValue(NetworkResult.Loading())
            val response = brochureApiInterface.getbrochureDetailsById(userId = userId, pdfId = pdfId)
            if (response.isSuccessful && response.body() != null) {
                val reObj = JSONObject(response.body()?.string())
                val isSuccess = reObj.optString("status", "error").equals("success", true)
                val message = reObj.optString("message", "No Records Found") ?: ""
                if (isSuccess) {
                    reObj.getJSONArray("list").getJSONObject(0).let { jsonObject ->
                        val model = try {
                            // A parse failure becomes an ErrorResp carrying the server message,
                            // not the generic retry text.
                            PageEditorModel.getEditorData(pdfId, title, type, jsonObject)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (model != null) {
                            _brochurePageEditorLiveData.postValue(NetworkResult.Success(model, "Received Details"))
                        } else {
                            _brochurePageEditorLiveData.postValue(NetworkResult.ErrorResp(message))
                        }
                    }
                } else {
                    _brochurePageEditorLiveData.postValue(NetworkResult.ErrorResp(message))
                }
            } else {
                _brochurePageEditorLiveData.postValue(NetworkResult.ErrorResp("Please try later"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _brochurePageEditorLiveData.postValue(NetworkResult.ErrorResp("Please try later"))
        }
    }

    /**
     * Saves the page editor content for one brochure: video content, upload type and background
     * color. The outcome goes to the shared statusLiveData.
     */
    suspend fun updateBrochurePageEditorDetailsById(
        userId: String, pdfId: String, videoContent: String, uploadtype: String, bgcolor: String
    ) {
        try {
            _statusLiveData.postValue(NetworkResult.Loading())
            val response = brochureApiInterface.updateBrochurePageEditorDetailsById(
                uploadtype = uploadtype, userId = userId, pdfId = pdfId, videoContent = videoContent, bgcolor = bgcolor
            )
            if (response.isSuccessful && response.body() != null) {
                val reObj = JSONObject(response.body()?.string())
                val isSuccess = reObj.optString("status", "error").equals("success", true)
                val message = reObj.optString("message", "No Records Found") ?: ""
                if (isSuccess) {
                    _statusLiveData.postValue(NetworkResult.Success(message, "Updated"))
                } else {
                    _statusLiveData.postValue(NetworkResult.ErrorResp(message))
                }
            } else {
                _statusLiveData.postValue(NetworkResult.ErrorResp("Please try later"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _statusLiveData.postValue(NetworkResult.ErrorResp("Please try later"))
        }
    }

    /**
     * Reports to the server that a brochure was shared. Callers get no result value, so they
     * cannot tell whether the report was recorded.
     */
    suspend fun updateShareEventToServer(userId: String, pdfId: String) {
        // Nothing is posted to any LiveData: replies and errors are only logged, and the parsed
        // 4xx "error" text is dropped.
        try {
            val response = brochureApiInterface.updateShareEventToServer(userId = userId, pdfId = pdfId)
            if (response.isSuccessful && response.body() != null) {
                val model = response.body()
                try {
                    // Logs the response body object rather than reading its text, so the reply
                    // content itself is never parsed.
                    Log.d("TAG", "$model")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                if (response.code() in 400..499) {
                    try {
                        // Throws when the error body is missing or is not JSON, and that exception
                        // is caught and printed just below.
                        JSONObject(response.errorBody()!!.string()).optString("error")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    System.out.print(response.errorBody())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
