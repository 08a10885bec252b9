/*
 * Holds background settings (position, type, upload type, image URL and colour) and builds them
 * from a JSON object.
 */
package com.alnoza.ebrochure.data.model

import org.json.JSONObject

data class BRBackgroundModel (var bgposition :  String = "Topleft",
                         var bgtype : String = "Tile",
                         var uploadtype : String = "default",
                         var bgurl : String = "",
                         var bgColor : String = "#282b2f"){
    companion object{
        /**
         * A null object yields the constructor defaults, and each missing key falls back to that
         * same default, so both paths agree; for example, no bgColor gives #282b2f.
         */
        fun getBackgroundFromJSON(jObject: JSONObject?): BRBackgroundModel {
            if (jObject != null) {
                var bgposition = jObject.optString("bgposition","Topleft")
                var bgtype = jObject.optString("bgtype","Tile")
                var uploadtype = jObject.optString("uploadtype","default")
                var bgurl = jObject.optString("bgurl","")
                var bgColor = jObject.optString("bgColor","#282b2f")
                return BRBackgroundModel(bgposition,bgtype,uploadtype,bgurl,bgColor)
            }
            return BRBackgroundModel()
        }

    }
}
