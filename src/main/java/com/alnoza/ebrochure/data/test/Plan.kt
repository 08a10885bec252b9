/*
 * Holds one plan record as Gson reads it from JSON. @SerializedName maps keys such as "_id", "__v"
 * and the android_ and ios_ prefixed keys onto Kotlin properties. Every constructor parameter has
 * a default, so Kotlin also generates a no-argument constructor. When Gson uses that constructor,
 * a key absent from the JSON keeps its default (empty string, false, zero or a fresh Price)
 * instead of ending up null.
 */
package com.alnoza.ebrochure.data.test

import com.google.gson.annotations.SerializedName

/**
 * Day counts such as freeTrialInDays and gracePeriodInDays are typed as strings, so callers must
 * parse them before doing arithmetic. v is the only numeric field, and price is a nested Price
 * object.
 */
data class Plan(
    @SerializedName("active")
    var active: Boolean = false,
    @SerializedName("android_billingPeriod")
    var androidBillingPeriod: String = "",
    @SerializedName("android_packageName")
    var androidPackageName: String = "",
    @SerializedName("android_productId")
    var androidProductId: String = "",
    @SerializedName("billingPeriod")
    var billingPeriod: String = "",
    @SerializedName("created")
    var created: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("freeTrialInDays")
    var freeTrialInDays: String = "",
    @SerializedName("gracePeriodInDays")
    var gracePeriodInDays: String = "",
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("ios_billingPeriod")
    var iosBillingPeriod: String = "",
    @SerializedName("ios_bundleId")
    var iosBundleId: String = "",
    @SerializedName("ios_productId")
    var iosProductId: String = "",
    @SerializedName("offersInfo")
    var offersInfo: String = "",
    @SerializedName("planType")
    var planType: String = "",
    @SerializedName("price")
    var price: Price = Price(),
    @SerializedName("shortInfo1")
    var shortInfo1: String = "",
    @SerializedName("shortInfo2")
    var shortInfo2: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("__v")
    var v: Int = 0
)
