package com.valrevo.mvvm.base.http

/** A request that reached the server but failed: the server's error code and message. */
class ApiException(val errorCode: Int, message: String?) : Exception(message) {

    /** The login token was refused (HTTP 401): read as a property or called. */
    @get:JvmName("tokenExpried")
    val isTokenExpried: Boolean
        get() = errorCode == TOKEN_EXPIRED_CODE

    fun isTokenExpried(): Boolean = errorCode == TOKEN_EXPIRED_CODE

    companion object {
        const val TOKEN_EXPIRED_CODE = 401
    }
}
