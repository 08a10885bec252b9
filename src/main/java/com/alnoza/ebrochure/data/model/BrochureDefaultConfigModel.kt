/*
 * Builds the default brochure configuration from a JSON object: pdfId and title are read as
 * strings, and the "controls", "passwordForm" and "leadsFrom" sub-objects go to the view-control,
 * password and lead-capture parsers. A null input is not handled separately; the ?. calls pass
 * null down to each parser.
 */
package com.alnoza.ebrochure.data.model

import org.json.JSONObject

data class BrochureDefaultConfigModel(
    var pdfId: String,
    var title:String,
    var controls: BrViewControls,
    var broPassword: BrochurePassword,
    var leadCaptureForm: LeadCaptureForm
) {

    companion object {
        fun getDefaultConfig(jsonObject: JSONObject?): BrochureDefaultConfigModel {
            return try {
                // optString returns "" when the key is absent, and the ?: in the constructor call
                // turns the null result from a null object into "" as well.
                val pdfId = jsonObject?.optString("pdfId", "")
                val title = jsonObject?.optString("title", "")
                val controlObj = BrViewControls.getControlObject(
                    jsonObject?.optJSONObject(
                        "controls"
                    )
                )
                val passwordControl = BrochurePassword.getControlObject(
                    jsonObject?.optJSONObject("passwordForm")
                )
                val leadCaptureFormControl = LeadCaptureForm.getControlObject(
                    jsonObject?.optJSONObject("leadsFrom")
                )
                BrochureDefaultConfigModel(
                    pdfId ?: "", title?:"", controlObj, passwordControl,
                    leadCaptureFormControl
                )

            } catch (e: Exception) {
                // Any exception gives empty strings, and each part is parsed from null by the same
                // parsers used on the normal path.
                e.printStackTrace()
                BrochureDefaultConfigModel(
                    "", "",BrViewControls.getControlObject(
                        null
                    ),BrochurePassword.getControlObject(
                        null
                    ), LeadCaptureForm.getControlObject(
                        null
                    )
                )
            }
        }
    }
}
