/*
 * Holds counts of views, clicks, calls, leads, forwards and shares, plus maxvalue, read from a
 * JSON object.
 */
package com.alnoza.ebrochure.data.model

import org.json.JSONObject

data class AnalyticalModel (

    var appShare : Int =0, //data
    var maxvalue: Int = 0,
    var totalCall : Int = 0,
    var totalClicks: Int  = 0,
    var totalForward : Int =0,
    var totalLeads : Int  = 0,
    var totalView : Int = 0

){
    companion object {
        /**
         * Returns null only if reading throws. optInt turns absent or non-numeric values into 0,
         * so {"totalView":5} gives totalView 5 and every other count 0.
         */
        fun getAnalyticalDataModelFromJsonObject(data:JSONObject):AnalyticalModel?{
            try{
                val maxvalue = data.optInt("maxvalue",0)
                val totalClicks = data.optInt("totalClicks",0 )
                val totalForward = data.optInt("totalForward",0)
                val totalLeads = data.optInt("totalLeads",0)
                val totalCall = data.optInt("totalCall",0)
                val totalView = data.optInt("totalView",0)
                // appShare is read from the JSON key "data", not from a key named appShare.
                val appShare = data.optInt("data",0)

                // Arguments are positional, so they must keep the constructor order: appShare,
                // maxvalue, totalCall, totalClicks, totalForward, totalLeads, totalView.
                return AnalyticalModel(appShare,
                    maxvalue, totalCall, totalClicks, totalForward,
                    totalLeads, totalView)

            }catch (ex:Exception){
                ex.printStackTrace()
            }
            return null
        }
    }
}
