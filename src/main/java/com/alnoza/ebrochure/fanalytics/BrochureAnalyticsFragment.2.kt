package com.alnoza.ebrochure.fanalytics

/*-------------------------------------------------------------------------------------------
                                    BROCHURE ANALYTICS
 *-------------------------------------------------------------------------------------------*/


private const val ARG_BROCHURE_ID = "arg_brochure_id"
