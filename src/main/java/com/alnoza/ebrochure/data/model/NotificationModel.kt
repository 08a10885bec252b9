/*
 * Holds one notification entry, builds a list of them from a server JSON array, and passes them
 * between Android components as a Parcelable. getDetailsFromJObj reads each array object, turns
 * the message text into a "Viewed" or "Shared" type, and fills the ten fields. The display and
 * existence helpers read those fields to build text and a status colour. writeToParcel and Creator
 * must handle the fields in the same order.
 */
package com.alnoza.ebrochure.data.model

import android.os.Parcel
import android.os.Parcelable
import com.alnoza.ebrochure.R
import org.json.JSONArray

data class NotificationModel(

    var message : String,
    var mobile : String?,
    var name : String?,
    var notificationId : String?,
    var pdfName : String?,
    var smobile : String?,
    var sname : String?,
    var sub_title : String?,
    var title : String?,
    var type:String?


):Parcelable{


    /**
     * True when at least one of name and mobile has text. It is false only when both are null or
     * empty.
     */
    fun isSenderExist():Boolean = !(name.isNullOrEmpty() && mobile.isNullOrEmpty())
    fun isReceiverExist():Boolean = !(sname.isNullOrEmpty() && smobile.isNullOrEmpty())

    fun isSenderMobileExist():Boolean = !mobile.isNullOrEmpty()
    fun isReceiverMobileExist():Boolean = !smobile.isNullOrEmpty()

    /**
     * Each present part is followed by " \n ". For example, name "Ali" with a null mobile gives
     * "Ali \n ", and both empty gives "".
     */
    fun getDisplaySenderName():String{
        var displayName = ""

        if (!this.name.isNullOrEmpty())
            displayName = this.name + " \n "

        if (!this.mobile.isNullOrEmpty())
            displayName += this.mobile + " \n "

        return displayName
    }
    fun getDisplayReceiverName():String{
        var displayName = ""

        if (!this.sname.isNullOrEmpty())
            displayName = this.sname + " \n "

        if (!this.smobile.isNullOrEmpty())
            displayName += this.smobile + " \n "

        return displayName
    }

    /**
     * A null type becomes the text "null" here and falls to the else branch, so every value except
     * "Viewed" maps to shared_color.
     */
    fun getStatusBg():Int{
        return when (this.type.toString()) {
            "Viewed" -> {
                R.color.viewed_color
            }
            "Shared" -> {
                R.color.shared_color
            }
            else -> R.color.shared_color
        }
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationModel> = Creator()

        /**
         * An empty or unreadable array gives an empty list, never null.
         */
        fun getDetailsFromJObj(jArr: JSONArray): ArrayList<NotificationModel> {

            val list = ArrayList<NotificationModel>()
            try {
                for (i in 0 until jArr.length()) {
                    try {
                        val jObj = jArr.getJSONObject(i)

                        // The status is derived from the message text
                        val status = jObj.optString("message", "")
                        // The check ignores case, so "PDF Opened" becomes "Viewed" and any other
                        // text becomes "Shared".
                        val nfStatus = if (status.lowercase().contains("opened")){
                            "Viewed"
                        }else{
                            "Shared"
                        }
                        // The server may send the literal text "null" for a missing mobile
                        var mobile: String? = jObj.optString("mobile")
                        // Any casing of "null" is matched because the text is lowercased first.
                        if (mobile?.lowercase() == "null")
                            mobile = null
                        val notificationId = jObj.optString("notificationId")
                        val message = jObj.optString("message")
                        val name = jObj.optString("name", "")
                        val pdfName = jObj.optString("pdfName", "")
                        val smobile = jObj.optString("smobile", "")
                        val sname = jObj.optString("sname", "")
                        // sub_title falls back to null when the key is absent, while the other
                        // text fields fall back to empty text.
                        val sub_title = jObj.optString("sub_title", null)
                        val title = jObj.optString("title", "")


                        list.add(
                            NotificationModel(
                                message,
                                mobile,
                                name,
                                notificationId,
                                pdfName,
                                smobile,
                                sname,
                                sub_title,
                                title,
                                nfStatus
                            )
                        )

                    } catch (e: Exception) {
                        // A failing element is left out and the loop goes on with the next one.
                        e.toString()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return list
        }
    }

    /**
     * The write order must match the read order in Creator.createFromParcel, or fields will land
     * in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(mobile)
        parcel.writeString(name)
        parcel.writeString(notificationId)
        parcel.writeString(pdfName)
        parcel.writeString(smobile)
        parcel.writeString(sname)
        parcel.writeString(sub_title)
        parcel.writeString(title)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NotificationModel> {
        override fun createFromParcel(parcel: Parcel): NotificationModel {
            // message is read with !!, which relies on writeToParcel always writing a non-null
            // message first.
            return NotificationModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotificationModel?> {
            return arrayOfNulls(size)
        }
    }
}
