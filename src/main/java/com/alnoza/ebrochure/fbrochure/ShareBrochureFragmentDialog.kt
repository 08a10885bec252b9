package com.alnoza.ebrochure.fbrochure

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE

/*---------------------------------------------------------------------------------------
                                    SHARE BROCHURE FRAGMENT
 *---------------------------------------------------------------------------------------*/

private const val ARG_TYPE_OF_REQ = "type_of_request"
private const val ARG_SHARE_BROCHURE = "brochure_to_share"
/**
 * File-local alias of the platform's external-storage write permission.
 */
private const val WRITE_PERMISSION = WRITE_EXTERNAL_STORAGE
