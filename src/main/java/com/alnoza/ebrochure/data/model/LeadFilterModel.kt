/*
 * Holds lead filter criteria (a date range, sort direction and brochure names) and flattens them
 * into a Parcel for passing between Android components. writeToParcel and createFromParcel must
 * keep one order: both dates as Serializable, the flag as an int, then a count followed by that
 * many strings.
 */
package com.alnoza.ebrochure.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class LeadFilterModel(

    var from: Date? = null,
    var toDate:Date? = null,
    var isAscending:Boolean =false,
    var brochures:ArrayList<String> = arrayListOf()


) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(from)
        parcel.writeSerializable(toDate)
        parcel.writeInt(if (isAscending) 1 else 0)
        // The count comes first so the reader knows how many strings follow; ["a","b"] is written
        // as 2, "a", "b".
        parcel.writeInt(brochures.size)
        brochures.forEach {
            parcel.writeString(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeadFilterModel> {
        override fun createFromParcel(parcel: Parcel): LeadFilterModel {
            val from = parcel.readSerializable() as Date?
            val toDate = parcel.readSerializable() as Date?
            val isAscending = parcel.readInt()
            var brochures = arrayListOf<String>()
            var size = parcel.readInt()
            // Counts down from the stored size, reading one string per pass; a size of 0 leaves
            // brochures empty.
            while (size != 0){
                // entries are stored as read, null included
                @Suppress("UNCHECKED_CAST")
                (brochures as ArrayList<String?>).add(parcel.readString())
                size--
            }
            return LeadFilterModel(from,toDate,isAscending!=0,brochures)
        }

        override fun newArray(size: Int): Array<LeadFilterModel?> {
            return arrayOfNulls(size)
        }
    }

}
