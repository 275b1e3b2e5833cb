package com.valrevo.retrofit

/**
 * 注释：Retrofit 请求动态域名 注解
 *
 * [value] is the key under which the domain was put into [RetrofitManager] (putDomain). Requests of
 * a method carrying it are sent to that domain by DomainInterceptor.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class DomainName(val value: String)
