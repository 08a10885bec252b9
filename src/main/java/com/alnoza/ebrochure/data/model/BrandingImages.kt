/*
 * Reads branding image data from an optional JSON object, taking imagePath from its "logo" key; a
 * null object or a missing key gives an empty path, and isLocal and setToDefault stay false.
 */
package com.alnoza.ebrochure.data.model

import org.json.JSONObject

data class BrandingImages(var imagePath: String = "",
                          var isLocal: Boolean = false,
                          var setToDefault: Boolean = false){


    companion object{
        fun getBrandingImagesFromJson(jobj:JSONObject?):BrandingImages {
            return try{
                val imagePath  =  jobj?.optString("logo", "")
                BrandingImages(imagePath = imagePath?:"")

            }catch (e: Exception){
                e.printStackTrace()
                BrandingImages()
            }

        }
    }
}
