package com.valrevo.mvvm.base.http

/** A request that reached the server but failed: the server's error code and message. */
class ApiException(val errorCode: Int, message: String?) : Exception(message)
