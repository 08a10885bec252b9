/*
 * Models the server's reply to a subscription check, which Gson fills by the serialized names,
 * keeping a property's default when its key is absent.
 */
package com.alnoza.ebrochure.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin generates a no-argument constructor; "_id" and "__v" map
 * onto id and v, and created, startTime, finishTime and lastModified stay unparsed strings.
 */
data class SubscriptionVerificationResponse(
    @SerializedName("active")
    var active: Boolean = false,
    @SerializedName("androidSubId")
    var androidSubId: String = "",
    @SerializedName("autoRenew")
    var autoRenew: Boolean = false,
    @SerializedName("created")
    var created: String = "",
    @SerializedName("deviceType")
    var deviceType: String = "",
    @SerializedName("finishTime")
    var finishTime: String = "",
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("isGenuineOrder")
    var isGenuineOrder: Boolean = false,
    @SerializedName("lastModified")
    var lastModified: String = "",
    @SerializedName("startTime")
    var startTime: String = "",
    @SerializedName("subMode")
    var subMode: String = "",
    @SerializedName("subscriptionId")
    var subscriptionId: String = "",
    @SerializedName("user")
    var user: String = "",
    @SerializedName("__v")
    var v: Int = 0
)
