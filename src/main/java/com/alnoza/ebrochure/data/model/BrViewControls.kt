/*
 * Holds four viewer on/off flags and reads them from the nested "list" object of a JSON object.
 */
package com.alnoza.ebrochure.data.model

import org.json.JSONObject

data class BrViewControls(var pagMode: Boolean,var fullScreen:Boolean,var download:Boolean,var sound:Boolean) {

    companion object{
        /**
         * getJSONObject throws when "list" is absent or not an object; that case, like a null
         * argument, gives all flags false, and any missing flag is false too.
         */
        fun getControlObject(jsonObject: JSONObject?) : BrViewControls{
            if(jsonObject !=null){
                try{
                    val listObject = jsonObject.getJSONObject("list")
                    return BrViewControls(listObject.optBoolean("pagMode",false),listObject.optBoolean("fullScreen",false),listObject.optBoolean("download",false),listObject.optBoolean("sound",false))
                }catch(ex: Exception){
                    ex.printStackTrace()
                }
            }
            return BrViewControls(false,false,false,false)
        }
    }
}
