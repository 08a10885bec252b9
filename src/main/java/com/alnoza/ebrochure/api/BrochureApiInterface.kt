/*
 * Declares the Retrofit calls the app makes to a single brochure endpoint. Every method posts to
 * ebrochureapi.php, and the server tells the calls apart by the type field that each one fills in
 * by default. Each call also carries consumerKey, consumerSecret, packageId and appVersion,
 * defaulted from MasterConstant, so callers normally pass only the brochure-specific values such
 * as userId and pdfId. Most calls are form-encoded; updating the advanced configuration is
 * multipart so that logo and favicon files can travel with the text values. All methods suspend
 * and return the Retrofit Response, leaving status checks and body parsing to the caller.
 */
package com.alnoza.ebrochure.api

import com.alnoza.ebrochure.data.model.FCMResponseModel
import com.alnoza.ebrochure.utility.MasterConstant
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Retrofit resolves the relative path against the base URL of the Retrofit instance that builds
 * this interface. The required parameters come after the defaulted ones, so callers pass them by
 * name, for example brochureList(userId = id). A non-2xx status does not throw here; it arrives as
 * a Response whose isSuccessful is false, while network failures surface as exceptions from the
 * suspending call.
 */
interface BrochureApiInterface {

    //==============================================================================================
    // Brochure API Methods
    //==============================================================================================

    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun brochureList(
        @Field("type") type: String = "brochureList",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("userId") userId: String,
    ): Response<ResponseBody>

    /**
     * Identifies the brochure by pdfId together with userId, the same pair that rename, delete and
     * both configuration reads use. The body comes back raw and is parsed by the caller.
     */
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun getbrochureDetailsById(
        @Field("type") type: String = "getbrochureDetails",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("userId") userId: String,
        @Field("pdfId") pdfId: String,
    ): Response<ResponseBody>

    /**
     * Sends the new name as the title field next to userId and pdfId; the old name is not sent.
     */
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun renameBrochureById(
        @Field("type") type: String = "renameBrochure",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("userId") userId: String,
        @Field("pdfId") pdfId: String,
        @Field("title") title: String,
    ): Response<ResponseBody>

    /**
     * Sends exactly the same fields as getbrochureDetailsById, and the type value is the only
     * thing separating the two. Changing this default string therefore changes which action the
     * server runs on the brochure.
     */
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun deleteBrochureByBrochureID(
        @Field("type") type: String = "deletebrochure",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("userId") userId: String,
        @Field("pdfId") pdfId: String,
    ): Response<ResponseBody>

    /**
     * All text values must be wrapped as MultipartBody.FORM bodies for this multipart call. The
     * logo and favicon parts are left out when null; logoFlag and faviconFlag are always sent.
     * Those two parts take their form names from the
     * MultipartBody.Part itself. actionType defaults to "all".
     */
    @Multipart
    @POST("ebrochureapi.php")
    suspend fun updateBrochureAdvConfigurationById(
        @Part("type") type: RequestBody = "setAdvanceconfiguration".toRequestBody(MultipartBody.FORM),
        @Part("consumerKey") consumerKey: RequestBody = MasterConstant.consumerKey.toRequestBody(MultipartBody.FORM),
        @Part("consumerSecret") consumerSecret: RequestBody = MasterConstant.consumerSecret.toRequestBody(MultipartBody.FORM),
        @Part("packageId") packageId: RequestBody = MasterConstant.app_packageName.toRequestBody(MultipartBody.FORM),
        @Part("appVersion") appVersion: RequestBody = MasterConstant.app_version.toRequestBody(MultipartBody.FORM),
        @Part("actionType") actionType: RequestBody = "all".toRequestBody(MultipartBody.FORM),
        @Part("userId") userId: RequestBody,
        @Part("pdfId") pdfId: RequestBody,
        @Part("googleIndex") googleIndex: RequestBody,
        @Part("seoTitle") seoTitle: RequestBody,
        @Part("seoDescription") seoDescription: RequestBody,
        @Part("seoKeyword") seoKeyword: RequestBody,
        @Part("googleKey") googleKey: RequestBody,
        @Part("fbpixelKey") fbpixelKey: RequestBody,
        @Part("tiktokKey") tiktokKey: RequestBody,
        @Part("faviconFlag") faviconFlag: RequestBody,
        @Part("logoFlag") logoFlag: RequestBody,
        @Part logo: MultipartBody.Part?,
        @Part favicon: MultipartBody.Part?
    ): Response<ResponseBody>

    /**
     * Read counterpart of the multipart update above, sent as a plain form with only userId and
     * pdfId. Unlike the update, it sends no actionType and no files.
     */
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun getBrochureAdvConfigurationById(
        @Field("type") type: String = "getAdvanceconfiguration",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("userId") userId: String,
        @Field("pdfId") pdfId: String,
    ): Response<ResponseBody>

    /**
     * Each Boolean becomes a form value through Retrofit's string conversion, which with the
     * built-in converter is the text true or false, so a disabled form sends formEnabled=false.
     * The place keys are spelled PlaceEnabled and PlaceOption with a capital P. The key comes from
     * the annotation, so renaming the Kotlin parameter does not change what the server receives.
     * passwordValue is always sent, even when passwordStatus is false.
     */
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun updateBrochureDefaultConfigurationById(
        @Field("type") type: String = "setDefaultconfiguration",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("userId") userId: String,
        @Field("pdfId") pdfId: String,
        @Field("formEnabled") formEnabled: Boolean,
        @Field("nameEnabled") nameEnabled: Boolean,
        @Field("emailEnabled") emailEnabled: Boolean,
        @Field("mobileEnabled") mobileEnabled: Boolean,
        @Field("notesEnabled") notesEnabled: Boolean,
        @Field("PlaceEnabled") placeEnabled: Boolean,
        @Field("nameOption") nameOption: Boolean,
        @Field("emailOption") emailOption: Boolean,
        @Field("mobileOption") mobileOption: Boolean,
        @Field("notesOption") notesOption: Boolean,
        @Field("PlaceOption") placeOption: Boolean,
        @Field("skipEnabled") skipEnabled: Boolean,
        @Field("passwordStatus") passwordStatus: Boolean,
        @Field("passwordValue") passwordValue: String,
        @Field("download") download: Boolean,
        @Field("sound") sound: Boolean,
        @Field("fullScreen") fullScreen: Boolean,
        @Field("pagMode") pagMode: Boolean
    ): Response<ResponseBody>

    /**
     * Has the same field set as getBrochureAdvConfigurationById and differs only in the type
     * value, so the two reads must keep their defaults distinct.
     */
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun getBrochureDefaultConfigurationById(
        @Field("type") type: String = "getDefaultconfiguration",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("userId") userId: String,
        @Field("pdfId") pdfId: String,
    ): Response<ResponseBody>

    /**
     * Replaces an existing PDF brochure by URL. brochureType defaults to pdf, and unlike
     * createPDFBrochureWithURL this call needs pdfId to name the brochure being replaced. No file
     * bytes travel in this request; only the brochureUrl and thumbnail strings are posted.
     */
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun replacePDFForPDFBrochureByIdWithURL(
        @Field("type") type: String = "replaceBrochure",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("brochureType") brochureType: String = "pdf",
        @Field("userId") userId: String,
        @Field("pdfId") pdfId: String,
        @Field("title") title: String,
        @Field("brochureUrl") brochureUrl: String,
        @Field("thumbnail") thumbnail: String,
    ): Response<ResponseBody>

    /**
     * Uses the same type, createBrocureWithUrl, as createImageBrochureWithURL. The two requests
     * differ in brochureType, which is pdf here, and in that this one sends brochureUrl where the
     * image variant sends imageCount and imageUrl.
     */
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun createPDFBrochureWithURL(
        @Field("type") type: String = "createBrocureWithUrl",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("userId") userId: String,
        @Field("title") title: String,
        @Field("brochureType") brochureType: String = "pdf",
        @Field("brochureUrl") brochureUrl: String,
        @Field("thumbnail") thumbnail: String,
    ): Response<ResponseBody>

    /**
     * imageCount is an Int sent as decimal text, so three images send imageCount=3. imageUrl is
     * passed through as one string in whatever form the caller builds it. No pdfId is sent,
     * because the brochure is being created by this call.
     */
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun createImageBrochureWithURL(
        @Field("type") type: String = "createBrocureWithUrl",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("userId") userId: String,
        @Field("title") title: String,
        @Field("brochureType") brochureType: String = "image",
        @Field("imageCount") imageCount: Int,
        @Field("imageUrl") imageUrl: String,
        @Field("thumbnail") thumbnail: String,
    ): Response<ResponseBody>

    /**
     * Edits an existing image brochure in one request. append_iid, delete_iid and sort_iid are
     * each sent as a single string whose format the caller builds, together with the updated
     * imageCount, imageUrl and thumbnail. brochureType defaults to image, as in
     * createImageBrochureWithURL, and pdfId names the brochure being changed.
     */
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun updateAndSortImageBrochureWithURL(
        @Field("type") type: String = "appendImagesInBrochure",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("userId") userId: String,
        @Field("pdfId") pdfId: String,
        @Field("title") title: String,
        @Field("brochureType") brochureType: String = "image",
        @Field("append_iid") append_iid: String,
        @Field("delete_iid") delete_iid: String,
        @Field("sort_iid") sort_iid: String,
        @Field("imageCount") imageCount: Int,
        @Field("imageUrl") imageUrl: String,
        @Field("thumbnail") thumbnail: String,
    ): Response<ResponseBody>

    /**
     * Requests a share link for a named recipient by posting name, mobileNo and visitortimezone
     * with userId and pdfId. The caller reads the link itself from the raw body.
     */
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun getTrackableShareLink(
        @Field("type") type: String = "getTrackableSharingurl",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("userId") userId: String,
        @Field("pdfId") pdfId: String,
        @Field("name") name: String,
        @Field("mobileNo") mobileNo: String,
        @Field("visitortimezone") visitortimezone: String,
    ): Response<ResponseBody>

    /**
     * uploadtype defaults to default and backgroundFlag defaults to false, so a caller that passes
     * only the ids, videoContent and bgcolor sends those two values without naming them.
     * videoContent and bgcolor are posted as given, with no check here.
     */
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun updateBrochurePageEditorDetailsById(
        @Field("type") type: String = "setVideoAndLink",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("uploadtype") uploadtype: String = "default",
        @Field("backgroundFlag") backgroundFlag: Boolean = false,
        @Field("userId") userId: String,
        @Field("pdfId") pdfId: String,
        @Field("videoContent") videoContent: String,
        @Field("bgcolor") bgcolor: String,
    ): Response<ResponseBody>

    /**
     * This is the only call with a typed result. Retrofit can build FCMResponseModel only through
     * a converter registered on the Retrofit instance, so without that converter this call fails
     * when first used, while the ResponseBody calls are unaffected. It posts only userId and pdfId
     * under the type setSharingurlcount.
     */
    @FormUrlEncoded
    @POST("ebrochureapi.php")
    suspend fun updateShareEventToServer(
        @Field("type") type: String = "setSharingurlcount",
        @Field("consumerKey") consumerKey: String = MasterConstant.consumerKey,
        @Field("consumerSecret") consumerSecret: String = MasterConstant.consumerSecret,
        @Field("packageId") packageId: String = MasterConstant.app_packageName,
        @Field("appVersion") appVersion: String = MasterConstant.app_version,
        @Field("userId") userId: String,
        @Field("pdfId") pdfId: String
    ): Response<FCMResponseModel>
}
