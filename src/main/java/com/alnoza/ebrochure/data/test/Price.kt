/*
 * Holds two price strings that Gson maps from the JSON keys INR and USD.
 */
package com.alnoza.ebrochure.data.test

import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("INR")
    var iNR: String="",
    @SerializedName("USD")
    var uSD: String=""
)
