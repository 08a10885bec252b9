/*
 * Holds a user's credentials, profile and plan limits, and builds that record from the JSON text
 * of a login or registration reply. Both factories parse the text and read each field with a
 * fallback when its key is missing. They return null only when the text cannot be parsed. The
 * login factory takes names and mobile number from the reply, the registration factory from its
 * arguments, and both leave token null.
 */
package com.alnoza.ebrochure.data.model

import org.json.JSONObject

/**
 * The limit defaults here apply only when the model is built directly, since both factories pass
 * every limit explicitly.
 */
data class UserModel(
    var email: String,
    var password: String,
    var mobileNo: String,
    var token:String?=null,
    var fName:String="",
    var lName:String="",
    var userId: String?,
    var userType: String = "1",
    var brochureLimit: Int = 3,
    var leadLimit: Int = 3,
    var notificationLimit: Int = 3,
    var activeSubscription: Boolean = false,
    var pdfSize: Int = 20,
    var noOfImages: Int = 20,
    var shareLimit:Int= -1,
    var t_shareLimit:Int= -1,
){
    companion object {
        /**
         * Example: the reply {"userId":"42","share":5} yields userId "42", shareLimit 5,
         * brochureLimit 3, t_shareLimit -1 and empty names and mobile number.
         */
        fun getUserFromLoginResponse(email: String, pw: String, jData:String): UserModel? {
            try {
                val jObj = JSONObject(jData)
                // A missing key yields an empty string, so userId from this factory is a non-null
                // String.
                val userId = jObj.optString("userId") // optString handles null safely
                val fName = jObj.optString("fName", "")
                val lName = jObj.optString("lName", "")
                val mobileNo = jObj.optString("mobileNo", "")
                val userType = jObj.optString("userType", "1") // Default "1"
                val brochureLimit = jObj.optInt("brochureLimit", 3)
                val leadLimit = jObj.optInt("leadLimit", 3)
                val notificationLimit = jObj.optInt("notificationLimit", 3)
                val activeSubscription = jObj.optBoolean("activeSubscription", false)
                val pdfSize = jObj.optInt("pdfSize", 20)
                // The key read here is spelled "noofImages", and when it is absent the value falls
                // back to 10 rather than the constructor's 20.
                val noOfImages = jObj.optInt("noofImages", 10)
                // The reply's "share" and "t_share" keys map to shareLimit and t_shareLimit, each
                // -1 when absent.
                val shareLimit = jObj.optInt("share", -1)
                val tShareLimit = jObj.optInt("t_share", -1)
                return UserModel(
                    email = email,
                    password = pw,
                    fName = fName,
                    lName = lName,
                    mobileNo = mobileNo,
                    userId = userId,
                    userType = userType,
                    brochureLimit = brochureLimit,
                    leadLimit = leadLimit,
                    notificationLimit = notificationLimit,
                    activeSubscription = activeSubscription,
                    pdfSize = pdfSize,
                    noOfImages = noOfImages,
                    shareLimit =  shareLimit,
                    t_shareLimit = tShareLimit,
                    token = null
                )
            }catch (e: Exception){
                // A parse failure, such as text that is not a JSON object, is printed and returned
                // as null rather than thrown.
                e.printStackTrace()
                return null
            }
        }

        /**
         * Names and mobile number come from the arguments; every other field is read from jData
         * with the same keys and fallbacks as the login factory.
         */
        fun getUserFromRegResponse(email: String, pw: String,  fName:String,lName: String,mobileNo:String, jData:String ): UserModel? {
            try {
                val jObj = JSONObject(jData)
                val userId = jObj.optString("userId") // optString handles null safely
                val userType = jObj.optString("userType", "1") // Default "1"
                val brochureLimit = jObj.optInt("brochureLimit", 3)
                val leadLimit = jObj.optInt("leadLimit", 3)
                val notificationLimit = jObj.optInt("notificationLimit", 3)
                val activeSubscription = jObj.optBoolean("activeSubscription", false)
                val pdfSize = jObj.optInt("pdfSize", 20)
                val noOfImages = jObj.optInt("noofImages", 10)
                val shareLimit = jObj.optInt("share", -1)
                val tShareLimit = jObj.optInt("t_share", -1)
                return UserModel(
                    email = email,
                    password = pw,
                    fName = fName,
                    lName = lName,
                    mobileNo = mobileNo,
                    userId = userId,
                    userType = userType,
                    brochureLimit = brochureLimit,
                    leadLimit = leadLimit,
                    notificationLimit = notificationLimit,
                    activeSubscription = activeSubscription,
                    pdfSize = pdfSize,
                    noOfImages = noOfImages,
                    shareLimit =  shareLimit,
                    t_shareLimit = tShareLimit,
                    token = null
                )
            }catch (e: Exception){
                // As in the login factory, malformed jData gives null, so callers must check the
                // result before use.
                e.printStackTrace()
                return null
            }
        }
    }
}
