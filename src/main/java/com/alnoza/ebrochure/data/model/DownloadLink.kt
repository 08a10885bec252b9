/*
 * DownloadLink models one image entry with an id, a URL or path and a position, and can be passed
 * between Android components as a Parcel. A JSON array is turned into remote entries, and a new
 * local-file entry gets an id and position that come after both the present and the deleted lists.
 */
package com.alnoza.ebrochure.data.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONArray
import kotlin.math.max

data class DownloadLink(
    var iid: Int,
    var iurl: String,
    var position: Int,
    var isLocalFile: Boolean = false
) : Parcelable {

    val iUrl: String get() = if (isLocalFile) {
        iurl
    } else {
        iurl
    }

    /**
     * Fields are written in a fixed order that createFromParcel reads back in the same order, with
     * the Boolean stored as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(iid)
        parcel.writeString(iurl)
        parcel.writeInt(position)
        parcel.writeInt(if (isLocalFile) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DownloadLink> {
            // A null string at the second slot throws here.
            override fun createFromParcel(parcel: Parcel): DownloadLink =
                DownloadLink(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    (parcel.readInt() != 0)
                )

            override fun newArray(size: Int): Array<DownloadLink?> = arrayOfNulls(size)
        }

        fun getDownloadImageUrlList(jArr: JSONArray): ArrayList<DownloadLink> {
            val list = ArrayList<DownloadLink>()
            for (i in 0 until jArr.length()) {
                // An element that is not an object is logged and skipped, so the result can be
                // shorter than the array.
                try {
                    val jObj = jArr.getJSONObject(i)
                    // Missing keys fall back to the index, so element 2 without fields gets iid 3
                    // and position 2.
                    val iid = jObj.optInt("iid", i + 1)
                    val iUrl = jObj.optString("iurl", "")
                    val position = jObj.optInt("position", i)
                    list.add(DownloadLink(iid = iid, iurl = iUrl, position = position, isLocalFile = false))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return list
        }

        // The new id and position continue past the highest ones among present and deleted entries.
        fun createNewDownloadLinkObj(
            presentList: ArrayList<DownloadLink>,
            deletedImgs: ArrayList<DownloadLink>,
            imagePath: String
        ): DownloadLink {
            val thePosition: Int
            val theIID: Int

            if (presentList.isNotEmpty()) {
                // The -1 default lets max pick the present list when nothing was deleted, e.g.
                // present iids {1,4} and deleted {6} give iid 7.
                val biggestDeletedId = if (deletedImgs.isNotEmpty()) deletedImgs.maxOf { it.iid } else -1
                val biggestDeletedPosition = if (deletedImgs.isNotEmpty()) deletedImgs.maxOf { it.position } else -1
                theIID = max(presentList.maxOf { it.iid }, biggestDeletedId) + 1
                thePosition = max(presentList.maxOf { it.position }, biggestDeletedPosition) + 1
            } else {
                // Position restarts at 0 here, while the id still passes deleted ids, e.g. deleted
                // {2,5} gives 6.
                theIID = if (deletedImgs.isNotEmpty()) deletedImgs.maxOf { it.iid } + 1 else 1
                thePosition = 0
            }

            return DownloadLink(iid = theIID, iurl = imagePath, position = thePosition, isLocalFile = true)
        }
    }
}
