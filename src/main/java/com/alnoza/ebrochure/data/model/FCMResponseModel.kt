/*
 * Response body mapped by Gson, with status_code bound to statusCode, which unlike the other
 * fields is nullable.
 */
package com.alnoza.ebrochure.data.model

import com.google.gson.annotations.SerializedName

data class FCMResponseModel(
    @SerializedName("message")
    var message: String = "",
    @SerializedName("status")
    var status: String = "",
    @SerializedName("status_code")
    var statusCode: String? = "",
)
