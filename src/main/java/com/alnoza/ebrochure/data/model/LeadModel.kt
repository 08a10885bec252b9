/*
 * Holds one sales lead as a parcelable record parsed from a server JSON array, and turns its raw
 * string fields into values for display. getLeadDetailsFromJObj builds the list, and the computed
 * properties work out a title, status text, drawable, colour and dates on every read. The followup
 * code, expected to be "1" to "4", is the only mutable field and drives every status property, so
 * reassigning it changes all of them. getStatusStr maps a status name back to such a code.
 */
package com.alnoza.ebrochure.data.model

import android.os.Parcelable

import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.utility.MasterLibrary

import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.parcelize.Parcelize

import org.json.JSONArray

@Parcelize
data class LeadModel(
    val lead_id: String,
    val pdfId: String,
    val pdfName: String,
    val name: String,
    val mobile: String,
    val email: String,
    val comments: String,
    val place: String,
    var followup: String,
    val label: String,
    val leadDate: String
) : Parcelable {
    companion object {
        /**
         * Column titles for a CSV export; pdfId, place and label have no column of their own.
         */
        val csvFileHeading = arrayOf(
            "LeadId", "Date", "BrochureName", "Name", "Mobile", "Email", "Comments", "Status"
        )

        /**
         * Returns every entry that parses, in array order; an empty array gives an empty list.
         */
        fun getLeadDetailsFromJObj(jArr: JSONArray): ArrayList<LeadModel> {
            val list = ArrayList<LeadModel>()
            try {
                (0 until jArr.length()).forEach {
                    // The per-entry try keeps one bad element, such as a non-object, from
                    // discarding the rest.
                    try {
                        val jObj = jArr.getJSONObject(it)
                        // optString without a fallback yields an empty string for a missing key,
                        // so these fields are never null.
                        val lead_id = jObj.optString("lead_id")
                        val pdfId = jObj.optString("pdfId")
                        val pdfName = jObj.optString("pdfName")
                        val name = jObj.optString("name", "")
                        val mobile = jObj.optString("mobile", "")
                        val email = jObj.optString("email", "")
                        val comments = jObj.optString("comments", "")
                        val place = jObj.optString("place", "")
                        // A missing followup becomes "1", so such a lead shows as Created.
                        val followup = jObj.optString("followup", "1")
                        val label = jObj.optString("label", "Created")
                        val leadDate = jObj.optString("leadDate", "2022-06-02 12:35:08")
                        val item = LeadModel(
                            lead_id,
                            pdfId,
                            pdfName,
                            name,
                            mobile,
                            email,
                            comments,
                            place,
                            followup,
                            label,
                            leadDate
                        )
                        list.add(item)
                    } catch (e: Exception) {
                        // A malformed entry is skipped
                        e.toString()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return list
        }
    }

    val title: String
        get() {
            val str = when {
                name.isNotEmpty() -> name
                email.isNotEmpty() -> email
                mobile.isNotEmpty() -> mobile
                else -> "Lead"
            }
            return str

        }

    val statusStr: String
        get() {
            // Unknown codes read as Pending here, while statusBg and statusColor fall back to the
            // Created look.
            val strStatus = when (followup) {
                "1" -> "Created"
                "2" -> "Pending"
                "3" -> "Processing"
                "4" -> "Completed"
                else -> "Pending"
            }
            return strStatus
        }
    val statusIndex: Int
        get() {
            // Maps "1" to "4" onto 0 to 3; a non-integer followup makes toInt throw
            // NumberFormatException, and "7" gives 6 with no clamping.
            var index = followup.toInt() - 1
            return index
        }

    val statusBg: Int
        get() {
            val resId = when (followup) {
                "1" -> R.drawable.bg_round_corner_blue //Created
                "2" -> R.drawable.bg_round_corner_red //Pending
                "3" -> R.drawable.bg_round_corner_org //Processing
                "4" -> R.drawable.bg_round_corner_green //Completed
                else -> R.drawable.bg_round_corner_blue
            }
            return resId
        }

    val statusColor: Int
        get() {
            val resId = when (followup) {
                "1" -> R.color.created_color //Created
                "2" -> R.color.pending_color //Pending
                "3" -> R.color.processing_color //Processing
                "4" -> R.color.completed_color //Completed
                else -> R.color.created_color
            }
            return resId
        }


    val leadDateStr: String
        get() {
            // When the converter returns null, the raw server string is shown unchanged.
            val displayDate = MasterLibrary().changeStrDateToNewDateFormat(
                    leadDate, MasterConstant.displayLeadDateFormat
                ) ?: leadDate

            return displayDate
        }

    val leadDate_2: Date
        get() {
            val newDate = MasterLibrary().getDateFromString(
                leadDate,
                MasterConstant.serverLeadDateFormat
            )
            // Clearing hour, minute, second and millisecond keeps only the calendar day, so leads
            // from the same day compare equal.
            val c = Calendar.getInstance()
            c.setTime(newDate)
            c[Calendar.MILLISECOND] = 0
            c[Calendar.HOUR_OF_DAY] = 0
            c[Calendar.MINUTE] = 0
            c[Calendar.SECOND] = 0

            val cDate =
                MasterLibrary().getDateToStrWithFormat(c.time, MasterConstant.serverLeadDateFormat)
            val date = MasterLibrary().getDateFromString(
                cDate,
                MasterConstant.serverLeadDateFormat
            )

            return date
        }

    fun getStatusStr(newStatus: String): String {
        // Matches case-insensitively: "Completed" gives "4", and any unknown name gives "2".
        val str = when (newStatus.lowercase(Locale.getDefault())) {
            "created" -> "1"
            "pending" -> "2"
            "processing" -> "3"
            "completed" -> "4"
            else -> "2"
        }
        return str
    }
}
