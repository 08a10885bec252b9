/*
 * Gson model pairing one Media object with a list of Plan entries, defaulting to a new Media and
 * an empty list.
 */
package com.alnoza.ebrochure.data.test

import com.google.gson.annotations.SerializedName

data class SubscriptionPlanModel(
    @SerializedName("media")
    var media: Media = Media(),
    @SerializedName("plans")
    var plans: List<Plan> = listOf()
)
