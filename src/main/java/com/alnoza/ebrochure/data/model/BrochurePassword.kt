/*
 * Reads a brochure's password setting from the "list" object nested in the given JSON; a null
 * input, a missing "list" or any other exception gives a disabled password with a null value.
 */
package com.alnoza.ebrochure.data.model

import org.json.JSONObject

data class BrochurePassword(var passwordStatus:Boolean, var passwordValue:String?) {

    companion object{
        fun getControlObject(jsonObject:JSONObject?): BrochurePassword {
            return try {
                  if (jsonObject!=null){
                      val list = jsonObject.getJSONObject("list")
                       // Called without a fallback, optString returns an empty string, not null,
                       // when passwordValue is absent.
                       val password = list.optString("passwordValue")
                       val passwordStatus = list.optBoolean("passwordStatus",false)
                      BrochurePassword(passwordStatus,password)
                  }else{
                      BrochurePassword(passwordStatus = false, passwordValue=null)
                  }
            }catch (e:Exception){
                e.printStackTrace()
                BrochurePassword(passwordStatus = false, passwordValue=null)
            }
        }
    }
}
