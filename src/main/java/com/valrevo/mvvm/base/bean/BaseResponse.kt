package com.valrevo.mvvm.base.bean

/**
 * Envelope of every server reply: {"code": 200, "message": "...", "data": ...}. Code 200 means
 * success. Built by Gson from the reply; [data] is whatever the reply carries (null when absent).
 */
class BaseResponse<out T>(val code: Int, val message: String?, val data: T) {

    /** Read as a property (`response.isSuccess`) or called (`response.isSuccess()`). */
    @get:JvmName("successful")
    val isSuccess: Boolean
        get() = code == SUCCESS_CODE

    fun isSuccess(): Boolean = code == SUCCESS_CODE

    override fun toString(): String = "BaseResponse(code=$code, message=$message, data=$data)"

    companion object {
        const val SUCCESS_CODE = 200
    }
}
