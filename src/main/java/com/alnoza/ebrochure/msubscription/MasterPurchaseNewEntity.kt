/*
 * Holds one purchased subscription and builds a list of them from a JSON array. Each element
 * supplies its own fields and a nested subscriptionId object. Its deviceType value chooses the
 * product-id key and the "<deviceType>SubId" object, which give the sku, orderId and purchase
 * token. Any element missing a required field is skipped, so the list can be shorter than the
 * array.
 */
package com.alnoza.ebrochure.msubscription

import org.json.JSONArray
import org.json.JSONObject

/**
 * price stays as the raw JSONObject, and mToken holds the purchaseToken.
 */
class MasterPurchaseNewEntity(var active: Boolean, var _id: String, var deviceType: String, var autoRenew: Boolean, var startTime: String, var finishTime: String,
                           var title: String, var description: String, var price: JSONObject, var sku: String, var orderId: String, var mToken: String) {

    companion object{

        fun getPurchaseFromJSON(jsonArr: JSONArray): ArrayList<MasterPurchaseNewEntity>{

            val list= ArrayList<MasterPurchaseNewEntity>()

            // An empty array returns an empty list.
            if(jsonArr.length()>0){

                for(i in 0 until jsonArr.length()){
                    // The try block wraps each element separately, so one malformed entry is
                    // printed and skipped while the rest are still read.
                    try{
                        val jObj= jsonArr.getJSONObject(i)

                        val jSubId= jObj.getJSONObject("subscriptionId")

                        val dvType= jObj.getString("deviceType")

                        // active defaults to true when the key is absent.
                        val actVationStatus = jObj.optBoolean("active", true)

                        val _iD= jObj.getString("_id")

                        val deviceType= jObj.getString("deviceType")

                        val autoReNew= jObj.getBoolean("autoRenew")

                        val startTime= jObj.getString("startTime")

                        val finishTime= jObj.getString("finishTime")

                        val title= jSubId.getString("title")

                        val desc= jSubId.getString("description")

                        val priceJ= jSubId.getJSONObject("price")

                        // For example, deviceType "android" reads "android_productId" from
                        // subscriptionId and the "androidSubId" object from the element.
                        val sKu= jSubId.getString(dvType+ "_productId")

                        val orderId= jObj.getJSONObject(dvType+ "SubId").getString("orderId")

                        val mToken= jObj.getJSONObject(dvType+ "SubId").getString("purchaseToken")

                        list.add(MasterPurchaseNewEntity(actVationStatus, _iD, deviceType, autoReNew, startTime, finishTime, title, desc, priceJ, sKu, orderId, mToken))

                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }

            }
            return list
        }

    }

}
