/*
 * Holds three ad-tracking key strings, each empty by default, and builds them from a JSON object.
 */
package com.alnoza.ebrochure.data.model

import org.json.JSONObject

data class AdWordIdConfiguration (

    var googleKey : String  ="",
    var fbpixelKey : String = "",
    var tiktokKey :String = ""

){
    companion object {
        /**
         * Missing keys read as empty strings. A null object, or any exception while reading, gives
         * an all-empty configuration, so the result is never null.
         */
        fun getAdWordIdConfigFromJson(jobj:JSONObject?):AdWordIdConfiguration{
            try{
                if(jobj!=null){

                    return AdWordIdConfiguration(
                        googleKey = jobj.optString("googleKey",""),
                        fbpixelKey = jobj.optString("fbpixelKey",""),
                        tiktokKey = jobj.optString("tiktokKey","")
                    )
                }
            }catch (ex:Exception){
                ex.printStackTrace()
            }
            return AdWordIdConfiguration()
        }
    }

}
