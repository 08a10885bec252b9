/*
 * Holds a brochure's editing state: its download source or per-page images, the video and
 * hyperlink overlay items placed on pages, the page count and the background. The companion
 * factory builds it from a server JSON object. It parses each section separately, so a missing or
 * malformed section is printed and left at its default. Instance queries then answer per-page
 * questions: the next free overlay id, whether a page already has overlays, and what size to lay a
 * page out at.
 */
package com.alnoza.ebrochure.data.model

import android.util.Log
import android.util.Size
import kotlin.math.roundToInt
import org.json.JSONObject

data class PageEditorModel(
    var pdfId : String,
    var title : String,
    var brochureType: String,
    var downLoadFileUrl : String? = null,
    var downLoadFileServerUrl: String? = null,
    var downLoadImageUrlList: ArrayList<DownloadLink> = ArrayList(),
    var videoContentList : ArrayList<EditorItem> = ArrayList(),
    var hyperLinkContentList : ArrayList<EditorItem> = ArrayList(),
    var totalNoOfPages : Int = 0,
    var brBackground : BRBackgroundModel = BRBackgroundModel()
){
    /**
     * Any type other than "link" or "video" yields 0, the same value a page with no items gets.
     */
    fun getMaxIdForType(type : String, pageNo : Int) : Int{
        return when(type){
            "link" -> getMaxIdWebLinks(pageNo)
            "video" -> getMaxIdVideoLinks(pageNo)
            else -> 0
        }
    }

    fun getMaxIdVideoLinks(pageNo : Int) : Int{
        if(videoContentList.isEmpty())
            return 0

        // Ids are scoped per page, so items on other pages are ignored. For example, ids 0 and 3
        // on page 1 give 4, and a page with no items gives 0. The any check is required because
        // maxOf throws on an empty list.
        return if(videoContentList.any { it.pageNo == pageNo }){
            val filteredList = videoContentList.filter { it.pageNo == pageNo }
            filteredList.maxOf { it.id } + 1
        }else{
            0
        }
    }

    fun getMaxIdWebLinks(pageNo: Int) : Int{
        if(hyperLinkContentList.isEmpty())
            return 0

        // Uses the same per-page rule as the video ids, applied to the hyperlink list. Ids 1 and 2
        // on a page give 3.
        return if(hyperLinkContentList.any { it.pageNo == pageNo }){
            val filteredList = hyperLinkContentList.filter { it.pageNo == pageNo }
            filteredList.maxOf { it.id } + 1
        }else{
            0
        }
    }

    fun doesContainOldLinksForPage(pageNo : Int) : Boolean{
        return doesContainVideoLinksForPage(pageNo) || doesContainWebLinksForPage(pageNo)
    }

    fun doesContainVideoLinksForPage(pageNo: Int) : Boolean{
        return videoContentList.any { it.pageNo == pageNo }
    }

    fun doesContainWebLinksForPage(pageNo: Int) : Boolean{
        return hyperLinkContentList.any { it.pageNo == pageNo }
    }

    /**
     * Video overlays take precedence over web links, and only the first matching item is used. Its
     * stored container size is rounded, so 412.6 x 700.4 becomes 413 x 700. If the page has no
     * overlays, the size falls back to displaySize.
     */
    fun getPageSizeByPageNo(pageNo : Int, displaySize : Size) : Size{
        val localVideoLink = videoContentList.firstOrNull { it.pageNo == pageNo }
        if(localVideoLink != null)
            return Size(localVideoLink.containerWidth.roundToInt(), localVideoLink.containerHeight.roundToInt())

        val localWebLink = hyperLinkContentList.firstOrNull { it.pageNo == pageNo }
        if(localWebLink != null)
            return Size(localWebLink.containerWidth.roundToInt(), localWebLink.containerHeight.roundToInt())

        return displaySize
    }

    fun isPDFBrochure(): Boolean {
        return brochureType == "pdf"
    }

    fun getImageUrlFromListForPageNo(pageNo: Int) : DownloadLink?{
        // pageNo is used directly as the list index. An out-of-range value returns null instead of
        // throwing.
        return downLoadImageUrlList.getOrNull(pageNo)
    }

    companion object{
        /**
         * The background, download and overlay sections each sit in their own try block, so one
         * failure does not discard the others. The server URL field is always left null here.
         */
        fun getEditorData(pdfId: String, title: String, type: String, jsonObject: JSONObject) : PageEditorModel{
            var downLoadFileUrl : String? = null
            var downLoadImageUrlList: ArrayList<DownloadLink> = ArrayList()
            var videoContentList : ArrayList<EditorItem> = ArrayList()
            var hyperLinkContentList : ArrayList<EditorItem> = ArrayList()
            var totalPages = 0
            var bgItem = BRBackgroundModel()

            try {
                val bgList = jsonObject.getJSONObject("background").getJSONObject("list")
                bgItem = BRBackgroundModel.getBackgroundFromJSON(bgList)
            }catch (e: Exception){
                e.printStackTrace()
            }

            try {
                // Non-image brochures are a single downloadable file; image brochures list one image per page
                if(type != "image"){
                    // A missing "url" key gives an empty string. A missing "downloadLink" object
                    // throws to the outer catch, which leaves totalPages at 0 and also skips video
                    // and hyperlink parsing.
                    downLoadFileUrl = jsonObject.getJSONObject("downloadLink").optString("url","")
                    totalPages = 1
                }else{
                    // The image list failure is caught locally, so the overlay sections below are
                    // still parsed.
                    try {
                        val imageListArray = jsonObject.getJSONObject("downloadLink").getJSONArray("list")
                        downLoadImageUrlList.addAll(DownloadLink.getDownloadImageUrlList(imageListArray))
                        totalPages = downLoadImageUrlList.size
                    }catch (e : Exception){
                        e.printStackTrace()
                        totalPages = 0
                    }
                }

                if(jsonObject.has("videocontrols")){
                    try {
                        val videoArray = jsonObject.optJSONObject("videocontrols")?.optJSONObject("list")?.optJSONArray("videoContent")
                        // isNull(0) is true both for an empty array and for one whose first entry
                        // is null, so either case skips the loop. Entries that convert to null are
                        // dropped. An exception partway through keeps the items already added.
                        if(videoArray != null && !videoArray.isNull(0)){
                            for(i in 0 until videoArray.length()){
                                val item = EditorItem.getEditorItemFromJson(videoArray.getJSONObject(i))
                                if(item != null)
                                    videoContentList.add(item)
                            }
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }

                if(jsonObject.has("hyperlinkcontent")){
                    try {
                        val hyperLinkArray = jsonObject.optJSONObject("hyperlinkcontent")?.optJSONObject("list")?.optJSONArray("linkContent")
                        // Uses the same empty-array and null-first-entry guard as the video
                        // section. Each raw link object is logged before conversion.
                        if(hyperLinkArray != null && !hyperLinkArray.isNull(0)){
                            for(i in 0 until hyperLinkArray.length()){
                                val linkItem = hyperLinkArray.getJSONObject(i)
                                Log.e("TEMP","hyperlinkcontent-"+linkItem.toString())
                                val item = EditorItem.getEditorItemFromJson(linkItem)
                                if(item != null)
                                    hyperLinkContentList.add(item)
                            }
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }

            }catch (e : Exception){
                e.printStackTrace()

            }

            return PageEditorModel(
                pdfId,
                title,
                type,
                downLoadFileUrl,
                null,
                downLoadImageUrlList,
                videoContentList,
                hyperLinkContentList,
                totalPages,
                bgItem
            )

        }
    }
}
