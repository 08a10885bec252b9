package com.alnoza.ebrochure.flead

/**
 * Bundle key for filter data; writer and reader must use the same string.
 */
private const val ARG_FILTER_DATA = "filter_data"
