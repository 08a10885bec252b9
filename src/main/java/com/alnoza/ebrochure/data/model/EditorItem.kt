/*
 * Holds one item placed on a brochure editor page and converts it to and from org.json objects.
 * The companion parser builds an unscaled item, using defaults for missing keys. setScale then
 * lets the s-prefixed getters map stored coordinates into scaled space. When a ClipArt view is
 * attached, export reads position and size from that view's layout params, clamped to the scaled
 * container, instead of from the stored fields. Page numbers are zero-based in memory and
 * one-based in JSON.
 */
package com.alnoza.ebrochure.data.model

import com.alnoza.ebrochure.m_custom_view.ClipArt
import org.json.JSONObject

data class EditorItem(
    var id: Int,
    var containerWidth: Double,
    var containerHeight: Double,
    var px: Double,
    var py: Double,
    var vWidth: Double,
    var vHeight: Double,
    var vUrl: String,
    var pageNo: Int,
    var type: String,
    var thumbnail: String,
    var isLocalView: Boolean = false,
    var peClipArtView: ClipArt? = null,
    var scaleX: Float = 1f,
    var scaleY: Float = 1f
) {
    /**
     * The scale factors feed the s-prefixed getters and the exported container size; they start at
     * 1, and parsing leaves them there.
     */
    fun setScale(xScale: Float, yScale: Float) {
        this.scaleX = xScale
        this.scaleY = yScale
    }

    /**
     * Each getter multiplies a stored value by its axis scale, e.g. px 10 with scaleX 1.5 gives
     * 15.
     */
    val sXOffset: Double get() = px * scaleX

    val sYOffset: Double get() = py * scaleY

    val sWidth: Double get() = vWidth * scaleX

    val sHeight: Double get() = vHeight * scaleY

    /**
     * imageid is written into the output as given and is never stored on the item.
     */
    fun getObjAsJSONObject(imageid: Int): JSONObject {
        val json = JSONObject()
        // A shown view's layout params are in screen pixels, so its container is sent at the same
        // scale (new items have scale 1).
        val containerWidth = if (peClipArtView != null) this.containerWidth * scaleX else this.containerWidth
        val containerHeight = if (peClipArtView != null) this.containerHeight * scaleY else this.containerHeight
        try {
            json.put("id", id)
            json.put("containerWidth", containerWidth)
            json.put("containerHeight", containerHeight)

            if (peClipArtView != null) {
                // Clamp the view's bounds to the container before exporting them
                peClipArtView?.let { clipArt ->
                    if (clipArt.layoutParams.leftMargin < 0) {
                        clipArt.layoutParams.leftMargin = 0
                    }
                    if (clipArt.layoutParams.topMargin < 0) {
                        clipArt.layoutParams.topMargin = 0
                    }
                    if (clipArt.layoutParams.width > containerWidth) {
                        // toInt drops any fraction of the scaled container size.
                        clipArt.layoutParams.width = containerWidth.toInt()
                    }
                    if (clipArt.layoutParams.height > containerHeight) {
                        clipArt.layoutParams.height = containerHeight.toInt()
                    }
                    if (clipArt.layoutParams.leftMargin + clipArt.layoutParams.width > containerWidth) {
                        clipArt.layoutParams.width = (containerWidth - clipArt.layoutParams.leftMargin).toInt()
                    }
                    if (clipArt.layoutParams.topMargin + clipArt.layoutParams.height > containerHeight) {
                        clipArt.layoutParams.height = (containerHeight - clipArt.layoutParams.topMargin).toInt()
                    }
                    peClipArtView?.let {
                        json.put("px", it.layoutParams.leftMargin)
                        json.put("py", it.layoutParams.topMargin)
                        json.put("viewWidth", it.layoutParams.width)
                        json.put("viewHeight", it.layoutParams.height)
                    }
                }
            } else {
                json.put("px", px)
                json.put("py", py)
                json.put("viewWidth", vWidth)
                json.put("viewHeight", vHeight)
            }

            json.put("urlValue", vUrl)
            // In-memory pageNo 0 is written as 1, and getEditorItemFromJson subtracts 1 again.
            json.put("pageNo", pageNo + 1)
            json.put("type", type)
            json.put("imageid", imageid)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json
    }

    companion object {
        /**
         * Missing keys fall back to zero or empty values instead of failing. Null input returns
         * null.
         */
        fun getEditorItemFromJson(jsonObject: JSONObject?): EditorItem? {
            if (jsonObject == null) return null
            return try {
                val id = jsonObject.optInt("id", 0)
                val containerWidth = jsonObject.optDouble("containerWidth", 0.0)
                val containerHeight = jsonObject.optDouble("containerHeight", 0.0)
                val px = jsonObject.optDouble("px", 0.0)
                val py = jsonObject.optDouble("py", 0.0)
                val viewWidth = jsonObject.optDouble("viewWidth", 0.0)
                val viewHeight = jsonObject.optDouble("viewHeight", 0.0)
                val urlValue = jsonObject.optString("urlValue", "")
                // A missing pageNo defaults to 1, which gives page index 0.
                val pageNo = jsonObject.optInt("pageNo", 1) - 1
                val type = jsonObject.optString("type", "")
                // Reads viewThumbnail, a key getObjAsJSONObject never writes, so a round trip
                // leaves thumbnail empty.
                val thumbnail = jsonObject.optString("viewThumbnail", "")

                EditorItem(
                    id = id,
                    containerWidth = containerWidth,
                    containerHeight = containerHeight,
                    px = px,
                    py = py,
                    vWidth = viewWidth,
                    vHeight = viewHeight,
                    vUrl = urlValue,
                    pageNo = pageNo,
                    type = type,
                    thumbnail = thumbnail
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
