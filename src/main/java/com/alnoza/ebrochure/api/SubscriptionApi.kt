/*
 * Retrofit calls to the subscriber backend. A GET lists the plans, parsed into
 * SubscriptionPlanModel, and a form POST sends purchase details so the server can verify them.
 */
package com.alnoza.ebrochure.api

import com.alnoza.ebrochure.data.model.SubscriptionVerificationResponse
import com.alnoza.ebrochure.data.test.SubscriptionPlanModel
import com.alnoza.ebrochure.utility.MasterConstant
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface SubscriptionApi {


    @GET("api/subscriber/android/getSubscriptionPlans")
    suspend fun getAllSubscriptions():Response<SubscriptionPlanModel>

    /**
     * device, version and packageName have defaults, so callers pass only purchaseDetails and
     * user. The server reply is parsed into SubscriptionVerificationResponse.
     */
    @FormUrlEncoded
    @POST("api/subscriber/android/subscriptionPayement")
    suspend fun onSubscriptionPurchaseVerification(
        @Field("device") type:String ="flutter_android",
        @Field("version") appVersion:String = MasterConstant.app_version,
        @Field("packageName") packageId:String = MasterConstant.app_packageName,
        @Field("purchaseDetails") purchaseDetails :String,
        @Field("user") user:String,
    ):Response<SubscriptionVerificationResponse>




}
