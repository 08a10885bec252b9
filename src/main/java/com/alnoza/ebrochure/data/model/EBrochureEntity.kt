/*
 * Holds one e-brochure's links, flags and download data, builds it from a server JSON object, and
 * passes it between Android components as a Parcelable. getEBrochureDetails reads the JSON. For
 * "image" brochures it fills a list of DownloadLink items, and for other types it keeps a single
 * download URL. writeToParcel and the private Parcel constructor must keep the same field order,
 * including the count-prefixed DownloadLink list. Helper methods reformat the date for display and
 * choose which link to share.
 */
package com.alnoza.ebrochure.data.model

import android.os.Parcel
import android.os.Parcelable
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.utility.MasterLibrary
import org.json.JSONObject

data class EBrochureEntity(
    var pdfId: String?, var title: String, var thumbnail_image: String?, var pdfviewUrl: String,
    var shareurl: String, var embededUrl: String, var formStatus: Boolean, var activeSubscription: Boolean,

    var brochureType: String = "pdf",

    var downLoadFileUrl: String? = null,
    var downLoadImageUrlList: ArrayList<DownloadLink> = ArrayList(),

    var brochureDate: String = MasterConstant.displayLeadDateFormat,

    var trackableLinkToShare: String? = null

    ) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. The list is read as a count
     * followed by that many DownloadLink records, so a change on one side must be mirrored on the
     * other.
     */
    private constructor(parcel: Parcel) : this(
         parcel.readString(),
     parcel.readString()!!,
     parcel.readString(),
     parcel.readString()!!,
    parcel.readString()!!,
        parcel.readString()!!,
         parcel.readInt() != 0,
        parcel.readInt() != 0,
    parcel.readString()!!,
        parcel.readString(),
        ArrayList<DownloadLink>().apply {
             repeat(parcel.readInt()) {
                 add(DownloadLink.CREATOR.createFromParcel(parcel));
              }
           },
        parcel.readString()!!,
        parcel.readString()
    ) {
    }


    fun isPDFBrochure():Boolean{
        return brochureType == "pdf"
    }

    fun getBrochureDateStr():String{
       // Falls back to the unchanged brochureDate when the conversion returns null.
       return MasterLibrary().changeStrDateToNewDateFormat(brochureDate,
           MasterConstant.displayLeadDateFormat)?:brochureDate
    }

    fun getShareLinkByTypeOfRequest(typeOfReq:String):String{

        // Only a "SHARE_TRACKABLE_LINK" request with a non-empty trackable link returns that link.
        // For example, that request with an empty trackableLinkToShare still returns shareurl.
        if(typeOfReq == "SHARE_TRACKABLE_LINK"
            && trackableLinkToShare!=null && trackableLinkToShare!!.isNotEmpty()){
            return trackableLinkToShare!!
        }

        return shareurl
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pdfId)
        parcel.writeString(title)
        parcel.writeString(thumbnail_image)
        parcel.writeString(pdfviewUrl)
        parcel.writeString(shareurl)
        parcel.writeString(embededUrl)
        parcel.writeInt(if (formStatus) 1 else 0)
        parcel.writeInt(if (activeSubscription) 1 else 0)
        parcel.writeString(brochureType)
        parcel.writeString(downLoadFileUrl)
        // The size is written first so the Parcel constructor knows how many DownloadLink entries
        // to read back.
        parcel.writeInt(downLoadImageUrlList.size)
        downLoadImageUrlList.forEach{
            it.writeToParcel(parcel,0)
        }
        parcel.writeString(brochureDate)
        parcel.writeString(trackableLinkToShare)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EBrochureEntity> {
        override fun createFromParcel(parcel: Parcel): EBrochureEntity {
            return EBrochureEntity(parcel)
        }

        override fun newArray(size: Int): Array<EBrochureEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EBrochureEntity> = Creator()

        fun getEBrochureDetails(jObj: JSONObject): EBrochureEntity? {

            var downLoadFileUrl: String? = null

            var downloadImageUrlList = ArrayList<DownloadLink>()

            val brochureTypeStr = jObj.optString("brochureType", "pdf")

            try {

                if (brochureTypeStr == "image") {
                    // For image brochures, a missing downloadLink or list is only logged and the
                    // list stays empty, so parsing goes on.
                    try {
                        val downloadLinkJSON = jObj.getJSONObject("downloadLink")

                        val downloadImageLinkLists = downloadLinkJSON.getJSONArray("list")
                        downloadImageUrlList.addAll(DownloadLink.getDownloadImageUrlList(downloadImageLinkLists)  )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    // For any other type, a missing downloadLink object throws to the outer catch
                    // and the whole parse returns null. A missing url only gives an empty string.
                    val downloadLinkJSON = jObj.getJSONObject("downloadLink")
                    downLoadFileUrl = downloadLinkJSON.optString("url", "")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                return null
            }


            try {
                val pdfId = jObj.optString("pdfId")
                val name = jObj.optString("title", "Name")
                val image = jObj.optString("thumbnail_image", "")
                val pdfviewUrl = jObj.optString("pdfviewUrl", "")
                val shareurl = jObj.optString("shareurl", "")
                val embededUrl = jObj.optString("embededUrl", "")

                // A missing createdAt falls back to MasterConstant.serverLeadDateFormat.
                val brochureDate = jObj.optString("createdAt", MasterConstant.serverLeadDateFormat)

                val brochureStatus = jObj.optBoolean("formStatus", false)

                val brochureSubscriptionStatus = jObj.optBoolean("activeSubscription", false)

                // trackableLinkToShare is not read from the JSON here, so it keeps its null
                // default.
                return EBrochureEntity(

                    pdfId,
                    name,
                    image,
                    pdfviewUrl,
                    shareurl,
                    embededUrl,
                    brochureStatus,
                    brochureSubscriptionStatus,
                    brochureTypeStr,
                    downLoadFileUrl,
                    downloadImageUrlList,
                    brochureDate


                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return null

        }
    }
}
