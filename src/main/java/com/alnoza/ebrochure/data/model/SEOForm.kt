/*
 * Holds search-engine settings and builds them from a JSONObject, returning an all-default form
 * when the object is null or reading it throws.
 */
package com.alnoza.ebrochure.data.model

import org.json.JSONObject

data class SEOForm(
    var googleIndex: Boolean = false,
    var seoTitle: String = "",
    var seoDescription: String = "",
    var seoKeyword: String = ""
) {
    companion object {
        fun getSEOFormFromJson(jobj: JSONObject?): SEOForm {
            jobj?.let {
                try {
                    // Missing keys take the given defaults, so {"seoTitle":"A"} yields title A,
                    // googleIndex false and empty description and keyword; an exception is only
                    // printed before falling through to the default form.
                    val googleIndex = it.optBoolean("googleIndex", false)
                    val seoTitle = it.optString("seoTitle", "")
                    val seoDescription = it.optString("seoDescription", "")
                    val seoKeyword = it.optString("seoKeyword", "")
                    return SEOForm(googleIndex, seoTitle, seoDescription, seoKeyword)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return SEOForm()
        }
    }
}
