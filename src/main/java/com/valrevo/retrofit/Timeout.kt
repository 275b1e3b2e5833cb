package com.valrevo.retrofit

import java.util.concurrent.TimeUnit

/**
 * 注释：Retrofit 网络请求超时 注解
 *
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class Timeout(
    val connectTimeout: Int = 10,
    val readTimeout: Int = 10,
    val writeTimeout: Int = 10,
    val timeUnit: TimeUnit = TimeUnit.SECONDS
)
