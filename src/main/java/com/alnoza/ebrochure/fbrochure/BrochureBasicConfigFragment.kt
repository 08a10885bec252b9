package com.alnoza.ebrochure.fbrochure

/*---------------------------------------------------------------------------------------
                                    BROCHURE BASIC CONFIG FRAGMENT
 *---------------------------------------------------------------------------------------*/


private const val ARG_TYPE_OF_REQ = "type_of_request"
/**
 * File-private key, so the same key text in sibling fragment files never clashes.
 */
private const val ARG_SHARE_BROCHURE = "brochure_to_share"
