/*
 * Holds the strings append_iid, delete_iid and sort_iid alongside a list of image strings that
 * starts empty.
 */
package com.alnoza.ebrochure.data.model

import java.util.ArrayList

data class ImageBrochureDetails (var append_iid:String,var delete_iid:String,
                                 var sort_iid:String,
                                 var imgList:ArrayList<String> = ArrayList()
                                 )
