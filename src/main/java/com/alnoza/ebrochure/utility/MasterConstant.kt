/*
 * Central holder for values the app reads from many places: the server root and the web pages
 * built on it, the credentials sent with API calls, the app identity set at start-up, date
 * patterns, the keys under which the user's session and limits sit in shared preferences, and the
 * logout routine that removes those keys.
 */
package com.alnoza.ebrochure.utility

import android.content.SharedPreferences
import com.alnoza.ebrochure.BuildConfig

object MasterConstant {

    // SERVER: the setting ebrochure.server.url, read on each use
    val BASE_URL: String get() = System.getProperty("ebrochure.server.url") ?: "http://127.0.0.1:8480/"
    /**
     * A getter, not a stored copy, so it follows ebrochure.server.url on each read exactly as
     * BASE_URL does.
     */
    val BASE_URL_SUBSCRIPTION: String get() = BASE_URL

    /**
     * Sent as form fields with each API request; serverApi in the tests adds them next to
     * packageId and appVersion.
     */
    const val consumerKey = "ebrochure-android"
    const val consumerSecret = "ebr-2f8c1d7e"

    // SET BY THE SPLASH SCREEN (OR THE BROCHURE LIST AFTER A RESTART) BEFORE THE FIRST API CALL
    lateinit var app_packageName: String
    /**
     * Reading either property before it is set throws UninitializedPropertyAccessException;
     * isAppVersionInitialized lets callers check app_version first.
     */
    lateinit var app_version: String

    fun isAppVersionInitialized() = ::app_version.isInitialized

    val isDebug_: Boolean = BuildConfig.DEBUG

    // WEB PAGES
    val POLICY_PAGE: String get() = BASE_URL + "about/distributor/privacy-policy"
    /**
     * Each page is BASE_URL plus a relative path, so BASE_URL must end with a slash for them to
     * join correctly, as the default does.
     */
    val APP_TERMS_PAGE: String get() = BASE_URL + "about/distributor/terms-and-conditions"
    val CONTACT_PAGE: String get() = BASE_URL + "about/distributor/contact-us"
    val HELP_PAGE: String get() = BASE_URL + "about/distributor/help"
    val FAQ_PAGE: String get() = BASE_URL + "about/distributor/faq"

    // DATE FORMATS
    const val serverLeadDateFormat = "yyyy-MM-dd HH:mm:ss"
    const val serverAnalyticsDateFormat = "yyyy-MM-dd HH:mm:ss"
    /**
     * hh together with a gives a 12-hour clock, so 14:05 shows as 02:05 PM.
     */
    const val displayLeadDateFormat = "dd MMM yyyy, hh:mm a"
    const val thumbNailImageDateFormat = "ddMMyyyyHHmmss"

    // SHARED PREFERENCES KEYS: APP
    const val TEMP_APP_PACKAGENAME = "temp_app_packagename"
    const val TEMP_APP_VERSION = "temp_app_version"
    const val LOGGED_FCM_DEVICE_ID_TAG = "logged_fcm_device_id"

    // SHARED PREFERENCES KEYS: USER
    const val USER_TOKEN_TAG = "user_token"
    const val USER_EMAIL_TAG = "user_email"
    const val USER_PASSWORD_TAG = "user_password"
    const val USER_F_NAME_TAG = "user_f_name"
    const val USER_L_NAME_TAG = "user_l_name"
    const val USER_MOBILE_TAG = "user_mobile"
    const val USER_LOGIN_MODE_TAG = "user_login_mode"
    const val USER_LOGIN_USER_TYPE_TAG = "user_login_user_type"
    const val USER_STATUS_TAG = "user_status"
    const val USER_SUBSCRIPTION_STATUS_TAG = "user_subscription_status"

    // SHARED PREFERENCES KEYS: LIMITS (-1 = UNLIMITED FOR THE SHARE LIMITS) AND USAGE
    const val USER_BROCHURE_LIMIT_TAG = "user_brochure_limit"
    const val USER_LEADS_VIEW_LIMIT_TAG = "user_leads_view_limit"
    const val USER_NOTIFICATION_VIEW_LIMIT_TAG = "user_notification_view_limit"
    const val ALLOWED_BROCHURE_PDF_SIZE_TAG = "allowed_brochure_pdf_size"
    const val ALLOWED_BROCHURE_NO_OF_IMAGES_TAG = "allowed_brochure_no_of_images"
    const val ALLOWED_NO_SHARE_TAG = "allowed_no_share"
    const val ALLOWED_NO_TRACEABLE_SHARE_TAG = "allowed_no_traceable_share"
    const val NO_OF_TIME_SHARE_ACCESSED_BY_USER_TAG = "no_of_time_share_accessed"
    const val NO_OF_TIME_TRACEABLE_SHARE_ACCESSED_BY_USER_TAG = "no_of_time_traceable_share_accessed"

    /**
     * The enum's name is what ends up stored under USER_LOGIN_MODE_TAG (the login test expects
     * "EMAIL"), so renaming a constant changes the saved value.
     */
    enum class LOGIN_MODE { EMAIL }

    enum class CARD_MEDIA_TYPE { LOGO_IMAGE, FAV_ICON_IMAGE }

    enum class EDITOR_INPUT_TYPE { link, video, image }

    // REMOVES THE USER AND SESSION VALUES, THE APP VALUES (TEMP_APP_*) STAY
    fun clearDataForLogout(prefs: SharedPreferences) {
        // apply() updates the in-memory values at once and writes to disk in the background. Any
        // key missing from this chain survives logout, LOGGED_FCM_DEVICE_ID_TAG included, so a new
        // user key has to be added here to be cleared.
        prefs.edit()
            .remove(USER_TOKEN_TAG).remove(USER_EMAIL_TAG).remove(USER_PASSWORD_TAG)
            .remove(USER_F_NAME_TAG).remove(USER_L_NAME_TAG).remove(USER_MOBILE_TAG)
            .remove(USER_LOGIN_MODE_TAG).remove(USER_LOGIN_USER_TYPE_TAG)
            .remove(USER_STATUS_TAG).remove(USER_SUBSCRIPTION_STATUS_TAG)
            .remove(USER_BROCHURE_LIMIT_TAG).remove(USER_LEADS_VIEW_LIMIT_TAG)
            .remove(USER_NOTIFICATION_VIEW_LIMIT_TAG).remove(ALLOWED_BROCHURE_PDF_SIZE_TAG)
            .remove(ALLOWED_BROCHURE_NO_OF_IMAGES_TAG).remove(ALLOWED_NO_SHARE_TAG)
            .remove(ALLOWED_NO_TRACEABLE_SHARE_TAG).remove(NO_OF_TIME_SHARE_ACCESSED_BY_USER_TAG)
            .remove(NO_OF_TIME_TRACEABLE_SHARE_ACCESSED_BY_USER_TAG)
            .apply()
    }
}
