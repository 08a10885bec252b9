/*
 * Holds which lead-capture form fields are shown and their option flags, built from a JSON payload
 * by getControlObject. The factory reads every flag from the nested "list" object, and any failure
 * to get that object falls back to an instance with all twelve flags false.
 */
package com.alnoza.ebrochure.data.model

import org.json.JSONObject

data class LeadCaptureForm(
    var formEnabled: Boolean,
    var nameEnabled: Boolean,
    var nameOption: Boolean,
    var emailEnabled: Boolean,
    var emailoption: Boolean,
    var mobileEnabled: Boolean,
    var mobileoption: Boolean,
    var notesEnabled: Boolean,
    var notesoption: Boolean,
    var placeEnabled: Boolean,
    var placeoption: Boolean,
    var skipEnabled: Boolean,
    ){
    companion object {
      fun getControlObject(jsonObject: JSONObject?): LeadCaptureForm {
            if (jsonObject != null) {
                try {
                    // getJSONObject throws if "list" is absent or not an object; the catch then
                    // prints the trace and control drops to the all-false default below.
                    val jsonObject = jsonObject.getJSONObject("list")
                    // A missing key yields false; the place flags come from keys "PlaceEnabled"
                    // and "Placeoption", spelled with a capital P.
                    return LeadCaptureForm(
                        jsonObject.optBoolean("formEnabled", false),
                        jsonObject.optBoolean("nameEnabled", false),
                        jsonObject.optBoolean("nameOption", false),
                        jsonObject.optBoolean("emailEnabled", false),
                        jsonObject.optBoolean("emailoption", false),
                        jsonObject.optBoolean("mobileEnabled", false),
                        jsonObject.optBoolean("mobileoption", false),
                        jsonObject.optBoolean("notesEnabled", false),
                        jsonObject.optBoolean("notesoption", false),
                        jsonObject.optBoolean("PlaceEnabled", false),
                        jsonObject.optBoolean("Placeoption", false),
                        jsonObject.optBoolean("skipEnabled", false)
                        );

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // Reached when jsonObject is null or parsing threw, so callers always get an instance,
            // never null.
            return LeadCaptureForm(false, false, false, false, false, false, false, false, false, false, false, false)
        }
    }

}
