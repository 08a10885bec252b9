/*
 * Declares the Retrofit endpoints the app calls. Every suspend method posts a form-encoded body to
 * the same script, and the server tells operations apart by the type field. Each suspend method
 * also sends a consumer key, consumer secret, package id and app version, taken from
 * MasterConstant as defaults. Because the return type is Response, a non-2xx status comes back to
 * the caller as a value rather than an exception, while network failures still throw.
 */
package com.gardaria.utility.view.evoter.api

import com.alnoza.ebrochure.data.model.FCMResponseModel
import com.alnoza.ebrochure.utility.MasterConstant
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiInterface
{

    // Only the first five parameters have no defaults, so a positional call fills them in order.
    // lName defaults to a single space, not an empty string.
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun registration(
        @Field("emailId") email: String,
        @Field("mobileNo") mobileNo: String,
        @Field("userMCountryCode") userMCountryCode: String,
        @Field("password") password: String,
        @Field("fName") username: String,
        @Field("lName") lName: String = " ",
        @Field("type") type: String = "registration",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version
    ): Response<ResponseBody>


    // The defaulted fields come before emailId and password. Callers must pass those two by name
    // to keep the defaults.
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun login(
        @Field("type") type: String = "login",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("emailId") email: String,
        @Field("password") password: String
    ): Response<ResponseBody>

    // As in login, emailId follows the defaulted fields and must be passed by name.
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun forgetPWForAccountApi(
        @Field("type") type: String = "forget",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("emailId") emailId: String): Response<ResponseBody>

    // userId, oldPassword and newPassword follow the defaults, so each must be passed by name.
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun resetPWForAccountApi(
        @Field("type") type: String = "reset",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("userId") userId: String,
        @Field("oldPassword") oldPassword: String,
        @Field("newPassword") newPassword: String): Response<ResponseBody>

    // Only userId identifies the account to delete. All other fields are the shared defaults.
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun deleteAccountApi(
        @Field("type") type: String = "deleteAccount",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("userId") userId: String): Response<ResponseBody>

    // Unlike the other form calls, Gson parses the body into FCMResponseModel instead of leaving
    // it as a raw ResponseBody.
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun updateFCMIDToServer(
        @Field("type") type: String = "getDeviceToken",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("userId") userId: String,
        @Field("emi_id") emi_id: String,
        @Field("fcm_reg_id") fcm_reg_id: String): Response<FCMResponseModel>

    // The type value is sent exactly as written, in this mixed case.
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun getSubscriptionStatus(
        @Field("type") type: String = "getSubscriptionstatus",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("userId") userId: String
    ): Response<ResponseBody>

    // This method is not suspend. It returns a Call that the caller must execute or enqueue, and
    // it targets a path outside the form script. The header value is sent verbatim, so any scheme
    // prefix must already be in authHeader.
    @GET("api/auth/renewToken")
    fun renewToken(@Header("Authorization")authHeader: String): Call<ResponseBody>

}
