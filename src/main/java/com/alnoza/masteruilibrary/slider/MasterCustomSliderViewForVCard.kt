/*
 * Builds one slider page for a daimajia slider by inflating a layout, filling the title and
 * sub-title texts, sizing and showing or hiding the title strip, then passing the view and image
 * to the base class. The title height is read from textLY_h on each getView call, so setTextLY_h1
 * must run before the view is built.
 */
package com.alnoza.masteruilibrary.slider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.alnoza.masteruilibrary.R

/**
 * Custom slider view with Render Type support for advertisement for master app, showing a title and sub-title
 * over the image.
 */
class MasterCustomSliderViewForVCard(val contextL: Context, val title: String, val subTitle: String,
                                     var textLY_h: Int, val showTitle: Boolean, val isGIFFile: Boolean) : BaseSliderView(contextL) {

    override fun getView(): View {
        val v = LayoutInflater.from(context).inflate(R.layout.layout_render_type_master_custom, null)
        val target: ImageView = v.findViewById(R.id.daimajia_slider_image)
        val titleObj: TextView = v.findViewById(R.id.tv_title)
        titleObj.text = title

        val subTitleObj: TextView = v.findViewById(R.id.tv_sub_title)
        subTitleObj.text = subTitle

        // This strip's height is set to 60% of textLY_h, truncated toward zero, so 250 gives 150.
        val titleLy: LinearLayout = v.findViewById(R.id.tv_title_layout)

        // Title area takes 60% of the given height
        titleLy.layoutParams.height = (textLY_h.toDouble() * 0.6).toInt()
        // GONE removes the strip from layout entirely, so the image can use its space.
        if (showTitle) {
            titleLy.visibility = View.VISIBLE
        } else {
            titleLy.visibility = View.GONE
        }

        if (isGIFFile) {
            bindEventAndShow(v, target)
        } else {
            bindEventAndShow(v, target)
        }
        return v
    }

    /**
     * Changes only the stored height, so a view already returned by getView keeps its old title
     * height.
     */
    fun setTextLY_h1(textLY_h: Int){
        this.textLY_h = textLY_h
    }

}
