/*
 * Base response model whose status, message and authorized flags default to a failed but
 * authorized result.
 */
package com.alnoza.ebrochure.api

abstract class BasicResponse(
    var status: Boolean = false,
    var msg: String = "Please try again",
    var authorized: Boolean = true
)
