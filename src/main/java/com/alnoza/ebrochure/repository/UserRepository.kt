/*
 * Wraps the user-account endpoints and publishes each outcome as a NetworkResult through LiveData
 * instead of returning it. Every suspend method except updateFCMIDToServer follows the same steps:
 * post Loading, await a Retrofit call that yields a raw ResponseBody, parse the JSON by hand with
 * org.json, then post exactly one Success or ErrorResp. Login, registration and subscription
 * status all write to one shared UserResponse LiveData, so its observers see whichever of those
 * calls finished last. Deletion, forgot-password and reset-password each have their own String
 * LiveData. Exceptions thrown inside those methods are caught and printed, so failures arrive as
 * ErrorResp rather than as thrown exceptions.
 */
package com.alnoza.ebrochure.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnoza.ebrochure.api.BasicResponse
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.UserModel
import com.gardaria.utility.view.evoter.api.ApiInterface
import java.util.Locale
import javax.inject.Inject
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * All LiveData lives on the instance, so the object that starts a request and the object being
 * observed must be the same injected instance, or results never reach the observer.
 */
class UserRepository @Inject constructor(private val userApi: ApiInterface) {
    /**
     * The mutable holder stays private and only the read-only view below is exposed. postValue
     * hands the value to the main thread, and if several posts land before delivery, only the last
     * one reaches observers, so a quick reply can hide the Loading state.
     */
    private val _userResponseLiveData = MutableLiveData<NetworkResult<UserResponse>>()
    val userResponseLiveData: LiveData<NetworkResult<UserResponse>>
        get() = _userResponseLiveData

    private val _deleteAccountStatusLiveData = MutableLiveData<NetworkResult<String>>()
    val deleteAccountStatusLiveData: LiveData<NetworkResult<String>>
        get() = _deleteAccountStatusLiveData

    private val _forgotPWReqStatusLiveData = MutableLiveData<NetworkResult<String>>()
    val forgotPWReqStatusLiveData: LiveData<NetworkResult<String>>
        get() = _forgotPWReqStatusLiveData

    private val _resetPWReqStatusLiveData = MutableLiveData<NetworkResult<String>>()
    val resetPWReqStatusLiveData: LiveData<NetworkResult<String>>
        get() = _resetPWReqStatusLiveData

    /**
     * The result is built field by field from the JSON body. Example:
     * {"status":"SUCCESS","token":"t","usertype":"2"} gives status true, token "t", userType "2"
     * and activeSubscription false, because that key is missing and defaults to false.
     */
    suspend fun userLogin(email: String, password: String){
        // Loading is posted before the network call so observers can show progress while the
        // coroutine is suspended.
        _userResponseLiveData.postValue(NetworkResult.Loading())
        // A fresh object is made for each call, so no token or user from an earlier attempt
        // carries over. If parsing never runs, the constructor defaults stay, e.g. userType "0".
        val userResponse = UserResponse()
        try {
            // the leading request fields keep the API's defaults
            val response: Response<ResponseBody>? =
                userApi.login(email = email,
                    password = password)

            // A 2xx code alone is not enough; a null body also goes to the error branch below.
            // string() consumes the body stream, so the text is read once and reused for both the
            // JSON and UserModel.
            if (response!!.isSuccessful && response.body() != null) {
                val responseBody = response.body()
                val respbodyString = responseBody!!.string()
                try {
                    if (respbodyString != null) {
                        // Malformed JSON throws here and is caught below. The response then keeps
                        // its defaults and is posted as ErrorResp, unless status was already set
                        // to true before it threw.
                        val jsonObject = JSONObject(respbodyString)
                        var s = jsonObject.optString("status", "fail")
                        // The comparison ignores case, so "Success", "SUCCESS" and "success" all
                        // count. The fallback "fail" makes a missing key count as failure.
                        userResponse.status=s.toLowerCase().equals("success",true)
                        s = jsonObject.optString("token", "")
                        userResponse.token = s
                        run {
                            // A missing "usertype" yields "1", not the data class default "0". So
                            // a parsed body without the key gives "1", while a body that never
                            // parses leaves "0".
                            s = jsonObject.optString("usertype", "1")
                            userResponse.userType =s}
                        userResponse.activeSubscription =
                            jsonObject.optBoolean("activeSubscription", false)
                        if (userResponse.status) {
                            // The model is built from the submitted credentials plus the raw body.
                            // If it returns null, status stays true and observers get Success with
                            // a null userModel.
                            val um: UserModel? =
                                UserModel.getUserFromLoginResponse(
                                    email,
                                    password,
                                    respbodyString
                                )
                            if (um != null) {
                                userResponse.userModel =um
                            }
                            userResponse.msg ="Login Successful"
                        } else {
                            // On a non-success status, "msg" from the body replaces the message.
                            // If the key is missing, the current value is kept.
                            val s = jsonObject.optString("msg", userResponse.msg)
                            userResponse.msg =s
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                // Only 4xx codes are examined. Any other failure, such as 500, only prints the
                // error body and leaves msg untouched.
                if (400 > response!!.code() || 499 < response!!.code()) {
                    val errorBody: ResponseBody? = response.errorBody()
                    System.out.print(errorBody)
                } else {
                    // Only 401 clears authorized. For example, 403 or 422 leave it true, so
                    // observers can tell an authentication failure apart from other client errors.
                    userResponse.authorized=response.code() != 401
                    try {
                        // A null error body throws here. A body that is not JSON also throws. Both
                        // fall back to the HTTP reason phrase. A JSON body without "error" sets
                        // msg to an empty string, because optString returns "" for a missing key.
                        val error = (response.errorBody()!!.string())
                        val jsonObj = org.json.JSONObject(error)
                        val returnCode = jsonObj.optString("error")
                        userResponse.msg =returnCode
                    } catch (e: Exception) {
                        userResponse.msg =response.message()
                        e.printStackTrace()
                    }
                }
            }

        } catch (e: java.lang.Exception){
            // This also catches network failures and the exception raised when the response is
            // null, so the method always finishes by posting a result.
            e.printStackTrace()
        }
        // ErrorResp carries the whole UserResponse along with the message, so observers can still
        // read authorized and token after a failure.
        if(userResponse.status)
            _userResponseLiveData.postValue(NetworkResult.Success(userResponse,"Successfully Logged-In"))
        else
            _userResponseLiveData.postValue(NetworkResult.ErrorResp(userResponse.msg,userResponse))
    }

    /**
     * The arguments are passed by position in the order email, mobileNo, userMCountryCode,
     * password, userName. Reordering them or ApiInterface.registration's parameters silently sends
     * fields to the wrong request keys.
     */
    suspend fun userRegistration(email:String,
                                 password:String,
                                 userName:String,
                                 mobileNo:String,
                                 userMCountryCode:String){
        _userResponseLiveData.postValue(NetworkResult.Loading())
        val userResponse = UserResponse()
        try {
            // the trailing request fields keep the API's defaults
            val response: Response<ResponseBody>? =
                userApi.registration(
                    email,mobileNo,userMCountryCode,password,userName)

            if (response!!.isSuccessful && response.body() != null) {
                val responseBody = response.body()
                val respbodyString = responseBody!!.string()
                try {
                    if (respbodyString != null) {
                        val jsonObject = JSONObject(respbodyString)
                        var s = jsonObject.optString("status", "fail")
                        userResponse.status=s.toLowerCase().equals("success",true)
                        s = jsonObject.optString("token", "")
                        userResponse.token = s
                        run {
                            s = jsonObject.optString("usertype", "1")
                            userResponse.userType =s}
                        userResponse.activeSubscription =
                            jsonObject.optBoolean("activeSubscription", false)
                        if (userResponse.status) {
                            // Builds the user from the registration inputs and the raw body.
                            // Success still goes ahead if this returns null.
                            val um: UserModel? =
                                UserModel.getUserFromRegResponse(
                                    email,
                                    password,
                                    userName,
                                    "",
                                    mobileNo,
                                    respbodyString
                                )
                            if (um != null) {
                                userResponse.userModel =um
                            }
                            userResponse.msg ="Thank you for registration"
                        } else {
                            // Both keys are tried in turn, so "message" wins over "msg". For
                            // example, {"msg":"a","message":"b"} ends with "b", and {"msg":"a"}
                            // keeps "a" because the second lookup falls back to it.
                            var s = jsonObject.optString("msg", userResponse.msg)
                            userResponse.msg =s
                            s = jsonObject.optString("message", userResponse.msg)
                            userResponse.msg =s
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                if (400 > response!!.code() || 499 < response!!.code()) {
                    val errorBody: ResponseBody? = response.errorBody()
                    System.out.print(errorBody)
                } else {
                    userResponse.authorized=response.code() != 401
                    try {
                        val error = (response.errorBody()!!.string())
                        val jsonObj = org.json.JSONObject(error)
                        val returnCode = jsonObj.optString("error")
                        userResponse.msg =returnCode
                    } catch (e: Exception) {
                        userResponse.msg =response.message()
                        e.printStackTrace()
                    }
                }
            }

        } catch (e: java.lang.Exception){
            e.printStackTrace()
        }
        if(userResponse.status)
            // Success here uses the same shared LiveData and text as login, so an observer cannot
            // tell a registration result from a login result by the message.
            _userResponseLiveData.postValue(NetworkResult.Success(userResponse,"Successfully Logged-In"))
        else
            _userResponseLiveData.postValue(NetworkResult.ErrorResp(userResponse.msg,userResponse))
    }

    /**
     * Reports deletion through its own LiveData as a message string. Both locals start with their
     * failure values, so any thrown exception or unparsed reply ends in ErrorResp("Please Try
     * after sometime!!").
     */
    suspend fun deleteUserAccount(userId:String){
        _deleteAccountStatusLiveData.postValue(NetworkResult.Loading())
        var isSuccessAccountDelete = false
        var accountDeletMsg: String = "Please Try after sometime!!"
        try {
            val response: Response<ResponseBody>? =
                userApi.deleteAccountApi(
                    userId = userId
                )
            if (response!!.isSuccessful && response.body() != null) {
                val responseBody = response.body()
                val respbodyString = responseBody!!.string()
                try {
                    val o = JSONObject(respbodyString)
                    isSuccessAccountDelete =
                        o.optString("status", "error").lowercase(Locale.getDefault()).equals("success", true)
                    // A missing "message" yields "Account Deleted" whatever the status was. So a
                    // failure body without that key still posts ErrorResp with that text.
                    accountDeletMsg = o.optString("message", "Account Deleted")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                // Unlike the user calls, non-4xx failures here do replace the message, using the
                // HTTP reason phrase.
                if (400 > response!!.code() || 499 < response!!.code()) {
                    val errorBody: ResponseBody? = response.errorBody()
                    accountDeletMsg = response.message()
                    System.out.print(errorBody)
                } else {
                    try {
                        val error = (response.errorBody()!!.string())
                        val jsonObj = org.json.JSONObject(error)
                        val returnCode = jsonObj.optString("error")
                        accountDeletMsg = returnCode
                    } catch (e: Exception) {
                        accountDeletMsg = response.message()
                        e.printStackTrace()
                    }
                }
            }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
        if(isSuccessAccountDelete)
            // The same string is passed as both the payload and the message of the Success result.
            _deleteAccountStatusLiveData.postValue(NetworkResult.Success(accountDeletMsg,accountDeletMsg))
        else
            _deleteAccountStatusLiveData.postValue(NetworkResult.ErrorResp(accountDeletMsg))
    }

    /**
     * Same flow as deletion, on the forgot-password LiveData. Only the email is sent, and success
     * depends only on the body's "status" field.
     */
    suspend fun forgotPWForUserAccount(emailId:String){
        _forgotPWReqStatusLiveData.postValue(NetworkResult.Loading())
        var isSuccessPWReqStatus = false
        var pwReqStatusMsg: String = "Please Try after sometime!!"
        try {
            val response: Response<ResponseBody>? =
                userApi.forgetPWForAccountApi(
                    emailId = emailId
                )
            if (response!!.isSuccessful && response.body() != null) {
                val responseBody = response.body()
                val respbodyString = responseBody!!.string()
                try {
                    val o = JSONObject(respbodyString)
                    isSuccessPWReqStatus =
                        o.optString("status", "error").lowercase(Locale.getDefault()).equals("success", true)
                    // "Try Again" is used whenever "message" is absent, on success and on failure
                    // alike.
                    pwReqStatusMsg = o.optString("message", "Try Again")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                if (400 > response!!.code() || 499 < response!!.code()) {
                    val errorBody: ResponseBody? = response.errorBody()
                    pwReqStatusMsg = response.message()
                    System.out.print(errorBody)
                } else {
                    try {
                        val error = (response.errorBody()!!.string())
                        val jsonObj = org.json.JSONObject(error)
                        val returnCode = jsonObj.optString("error")
                        pwReqStatusMsg = returnCode
                    } catch (e: Exception) {
                        pwReqStatusMsg = response.message()
                        e.printStackTrace()
                    }
                }
            }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
        if(isSuccessPWReqStatus)
            _forgotPWReqStatusLiveData.postValue(NetworkResult.Success(pwReqStatusMsg,pwReqStatusMsg))
        else
            _forgotPWReqStatusLiveData.postValue(NetworkResult.ErrorResp(pwReqStatusMsg))
    }

    /**
     * Re-reads the account through the subscription endpoint and posts to the shared user LiveData
     * as login does. Only userId is sent; email and password are used only to build the UserModel
     * from the reply.
     */
    suspend fun getSubscriptionStatus(userId: String, email: String, password: String) {
        _userResponseLiveData.postValue(NetworkResult.Loading())
        val userResponse = UserResponse()

        try {
            val response: Response<ResponseBody>? =
                userApi.getSubscriptionStatus(
                    userId = userId
                )

            if (response!!.isSuccessful && response.body() != null) {
                val responseBody = response.body()
                val respbodyString = responseBody!!.string()
                try {
                    if (respbodyString != null) {
                        val jsonObject = JSONObject(respbodyString)
                        var s = jsonObject.optString("status", "fail")
                        userResponse.status=s.toLowerCase().equals("success",true)
                        s = jsonObject.optString("token", "")
                        userResponse.token = s
                        run {
                            s = jsonObject.optString("usertype", "1")
                            userResponse.userType =s}
                        userResponse.activeSubscription =
                            jsonObject.optBoolean("activeSubscription", false)
                        if (userResponse.status) {
                            val um: UserModel? =
                                UserModel.getUserFromLoginResponse(
                                    email,
                                    password,
                                    respbodyString
                                )
                            if (um != null) {
                                userResponse.userModel =um
                            }
                            // The message texts are the same as login's, so observers tell this
                            // call apart only by context.
                            userResponse.msg ="Login Successful"
                        } else {
                            val s = jsonObject.optString("msg", userResponse.msg)
                            userResponse.msg =s
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                if (400 > response!!.code() || 499 < response!!.code()) {
                    val errorBody: ResponseBody? = response.errorBody()
                    System.out.print(errorBody)
                } else {
                    // As in login, only 401 clears authorized.
                    userResponse.authorized=response.code() != 401
                    try {
                        val error = (response.errorBody()!!.string())
                        val jsonObj = org.json.JSONObject(error)
                        val returnCode = jsonObj.optString("error")
                        userResponse.msg =returnCode
                    } catch (e: Exception) {
                        userResponse.msg =response.message()
                        e.printStackTrace()
                    }
                }
            }

        } catch (e: java.lang.Exception){
            e.printStackTrace()
        }
        if(userResponse.status)
            _userResponseLiveData.postValue(NetworkResult.Success(userResponse,"Successfully Logged-In"))
        else
            _userResponseLiveData.postValue(NetworkResult.ErrorResp(userResponse.msg,userResponse))
    }

    /**
     * Same flow as forgot-password, on the reset LiveData. It sends userId with both passwords and
     * sets its message from "message", "error" or the HTTP reason phrase.
     */
    suspend fun resetPWForUserAccount(userId:String,oldPassword:String,newPassword:String){
        _resetPWReqStatusLiveData.postValue(NetworkResult.Loading())
        var isSuccessPWReqStatus = false
        var pwReqStatusMsg: String = "Please Try after sometime!!"
        try {
            val response: Response<ResponseBody>? =
                userApi.resetPWForAccountApi(
                    userId = userId, oldPassword = oldPassword, newPassword = newPassword
                )
            if (response!!.isSuccessful && response.body() != null) {
                val responseBody = response.body()
                val respbodyString = responseBody!!.string()
                try {
                    val o = JSONObject(respbodyString)
                    isSuccessPWReqStatus =
                        o.optString("status", "error").lowercase(Locale.getDefault()).equals("success", true)
                    // Without a "message" key the result text is "Try Again", even when status is
                    // success.
                    pwReqStatusMsg = o.optString("message", "Try Again")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                // Non-4xx failures fall back to the HTTP reason phrase, e.g. "Internal Server
                // Error" for a 500 reply that carries one.
                if (400 > response!!.code() || 499 < response!!.code()) {
                    val errorBody: ResponseBody? = response.errorBody()
                    pwReqStatusMsg = response.message()
                    System.out.print(errorBody)
                } else {
                    try {
                        val error = (response.errorBody()!!.string())
                        val jsonObj = org.json.JSONObject(error)
                        val returnCode = jsonObj.optString("error")
                        pwReqStatusMsg = returnCode
                    } catch (e: Exception) {
                        pwReqStatusMsg = response.message()
                        e.printStackTrace()
                    }
                }
            }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
        if(isSuccessPWReqStatus)
            _resetPWReqStatusLiveData.postValue( NetworkResult.Success(pwReqStatusMsg,pwReqStatusMsg))
        else
            _resetPWReqStatusLiveData.postValue(NetworkResult.ErrorResp(pwReqStatusMsg))
    }

    /**
     * Sends the push registration id with no LiveData and no return value, so callers get no
     * outcome. The call sits before the try block, so an exception thrown by the request itself
     * reaches the caller.
     */
    suspend fun updateFCMIDToServer(
        userId: String,
        emi_id: String, fcm_reg_id: String) {
        val response =
            userApi.updateFCMIDToServer(userId = userId, emi_id = emi_id, fcm_reg_id = fcm_reg_id)

        try {
            if (response!!.isSuccessful && response.body() != null) {
                val responseBody = response.body()
                try {
                    // The body is logged without being read or parsed.
                    Log.d("TAG", responseBody.toString())
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                if (400 > response!!.code() || 499 < response!!.code()) {
                    val errorBody: ResponseBody? = response.errorBody()
                    System.out.print(errorBody)
                } else {
                    try {
                        val error = (response.errorBody()!!.string())
                        val jsonObj = org.json.JSONObject(error)
                        val returnCode = jsonObj.optString("error")
                    } catch (e: Exception) {
                        response.message()
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parsing fills this holder in place through its var fields. status, msg and authorized come
     * from BasicResponse. The data class equals, hashCode and copy cover only the four constructor
     * properties, so two instances that differ only in status or msg compare equal.
     */
    data class UserResponse(
        var token: String="", var userType:String="0",
        var activeSubscription:Boolean = false,var userModel: UserModel?=null): BasicResponse(){

    }
}
