/*
 * Holds one PDF's analytics counters for a date and builds them from server JSON. The parser reads
 * each counter with a zero default and parses createdAt with MasterLibrary in
 * MasterConstant.serverAnalyticsDateFormat. getEmptyObject gives an all-zero record, and
 * DateSelectionOption maps a range choice to a day offset.
 */
package com.alnoza.ebrochure.data.model

import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.utility.MasterLibrary
import java.util.Date
import org.json.JSONObject

data class AnalyticalModelV2(var pdfId:String,var noOfCalls:Int,var noOfForwards:Int,var noOfViews:Int
    ,var noOfTraceableShares:Int,var noOfRegularShares:Int,var noOfLeads:Int, var noOfVideoClicks:Int,var noOfLinkClicks:Int,var createdAt:Date){
    companion object{

        enum class DateSelectionOption{
            Today,Yesterday,Week,Month;

            /**
             * Returns zero or a negative day count: Today 0, Yesterday -1, Week -7, Month -30.
             */
            fun getNoOfDays(): Int {
                return when(this){
                    Today -> {
                        0
                    }
                    Yesterday -> {
                        -1
                    }
                    Week -> {
                        -7
                    }
                    Month -> {
                        -30
                    }
                }
            }
        }

        /**
         * Missing or non-numeric counters become 0 and a missing pdfId becomes an empty string, so
         * a null result comes only from an exception thrown inside the try block, after its stack
         * trace is printed.
         */
        fun getAnalyticalDataModelFromJsonObject(data: JSONObject): AnalyticalModelV2? {
            return try {
                val pdfId = data.optString("pdfId", "")
                val noOfCalls = data.optInt("noOfCalls",0)
                val noOfForwards = data.optInt("noOfForwards",0)
                val noOfViews = data.optInt("noOfViews",0)
                val noOfTraceableShares = data.optInt("noOfTraceableShares",0)
                val noOfLeads = data.optInt("noOfLeads",0)
                val noOfRegularShares = data.optInt("noOfRegularShares",0)
                val noOfVideoClicks = data.optInt("noOfVideoClicks",0)
                val noOfLinkClicks = data.optInt("noOfLinkClicks",0)
                var lib = MasterLibrary()
                val createdAtString = data.optString("createdAt", "")
                val createdAt = lib.getDateFromString(createdAtString, MasterConstant.serverAnalyticsDateFormat)
                // Arguments follow the constructor order, where noOfRegularShares comes before
                // noOfLeads, unlike the order they are read in above.
                AnalyticalModelV2(
                    pdfId,
                    noOfCalls,
                    noOfForwards,
                    noOfViews,
                    noOfTraceableShares,
                    noOfRegularShares,
                    noOfLeads,
                    noOfVideoClicks,
                    noOfLinkClicks,
                    createdAt
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }

        /**
         * Builds a record whose eight counters are all 0 and whose createdAt is selectedDate.
         */
        fun getEmptyObject(pdfId: String,selectedDate:Date): AnalyticalModelV2 {
            return AnalyticalModelV2(pdfId,0,0,0,0,0,0,0,0,selectedDate)
        }
    }
}
