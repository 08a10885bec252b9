/*
 * Gson-mapped record holding an active flag and a list of slider strings.
 */
package com.alnoza.ebrochure.data.test

import com.google.gson.annotations.SerializedName

data class Media(
    @SerializedName("active")
    var active: Boolean = false,
    @SerializedName("slider")
    var slider: List<String> = listOf()
)
