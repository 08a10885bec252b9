/*
 * Sealed wrapper for the state of a network call: Success carries data, ErrorResp carries optional
 * data, and Loading carries no data.
 */
package com.alnoza.ebrochure.api

sealed class NetworkResult<T>(val data:T? = null, val message:String) {

    class Success<T>(data: T,message: String) : NetworkResult<T>(data,message)

    class ErrorResp<T>(message: String,data:T?=null) : NetworkResult<T>(data,message)

    class Loading<T>(message: String="") : NetworkResult<T>(message = message)

}
