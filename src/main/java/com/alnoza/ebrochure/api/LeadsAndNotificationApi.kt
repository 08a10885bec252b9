/*
 * Retrofit calls that post form-encoded requests to one PHP endpoint, where the type field picks
 * the operation. Each call fills the consumer key and secret, the package id and the app version
 * from MasterConstant, so callers supply only the user id and any per-call ids. Because these
 * defaulted fields come before the required ones, callers must use named arguments such as userId
 * = id. Results come back as a raw ResponseBody, so JSON parsing is left to the caller.
 */
package com.alnoza.ebrochure.api

import com.alnoza.ebrochure.utility.MasterConstant
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LeadsAndNotificationApi {

    /**
     * Fetches the user's leads with their details; userId is the only field without a default.
     */
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun getLeads(
        @Field("type") type:String ="getleadsWithDetails",
        @Field("consumerKey") consumerKey:String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret:String = MasterConstant.consumerSecret,
        @Field("packageId") packageId:String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion:String = MasterConstant.app_version,
        @Field("userId") userId:String
        ):Response<ResponseBody>


    /**
     * Same form as getLeads, but the type value asks for the user's notifications.
     */
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun getNotifications(
        @Field("type") type:String ="notificationWithDetails",
        @Field("consumerKey") consumerKey:String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret:String = MasterConstant.consumerSecret,
        @Field("packageId") packageId:String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion:String = MasterConstant.app_version,
        @Field("userId") userId:String
        ):Response<ResponseBody>


    /**
     * Adds pdfId so the analytics request covers one document for the given user.
     */
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun getAnalyticsByPdfId(
        @Field("type") type:String ="getAnalytics",
        @Field("consumerKey") consumerKey:String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret:String = MasterConstant.consumerSecret,
        @Field("packageId") packageId:String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion:String = MasterConstant.app_version,
        @Field("userId") userId:String,
        @Field("pdfId") pdfId :String
    ):Response<ResponseBody>


    /**
     * Sends the followup value for one lead, identified by leadId, under the given user.
     */
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun updateLeadStatus(
        @Field("type") type:String ="setLeadState",
        @Field("consumerKey") consumerKey:String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret:String = MasterConstant.consumerSecret,
        @Field("packageId") packageId:String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion:String = MasterConstant.app_version,
        @Field("userId") userId:String,
        @Field("leadId") leadId :String,
        @Field("followup") followup :String
    ):Response<ResponseBody>



}
