/*
 * Rewrites a request's URL before it is sent, but only when RetrofitManager has dynamic domains
 * turned on. If the Retrofit method carries @DomainName, the URL that RetrofitManager builds for
 * that name is used; if no such URL comes back, or there is no annotation, the request is rebased
 * onto the base URL instead. If the feature is off, or no URL can be built, the request goes on
 * unchanged.
 */
package com.valrevo.retrofit.interceptor

import com.valrevo.retrofit.DomainName
import com.valrevo.retrofit.RetrofitManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

/**
 * 注释：Retrofit 请求动态域名 解析拦截器
 *
 */
class DomainInterceptor : Interceptor {

    private fun processRequest(request: Request): Request {
        var cRequest = request
        // 启用动态域名解析
        if (RetrofitManager.instance.isDynamicDomain()) {
            // Requests not made through Retrofit have no Invocation tag and skip the annotation
            // lookup.
            val invocation: Invocation? = cRequest.tag(Invocation::class.java)
            if (invocation != null) {
                val domainName = invocation.method().getAnnotation(DomainName::class.java)
                // 找到 DomainName 注解，使用注解中所注明的 name，替换掉 HttpUrl
                // 否则使用 BaseUrl 进行替换
                if (domainName != null) {
                    val domainUrl = RetrofitManager.instance.obtainParserDomainUrl(domainName.value, cRequest.url)
                    if (domainUrl != null) {
                        // Returning here keeps a domain match from being overwritten by the
                        // base-URL rewrite below.
                        return cRequest.newBuilder().url(domainUrl).build()
                    }
                }
            }
            val baseUrl = RetrofitManager.instance.getBaseUrl()
            if (baseUrl != null) {
                val url = RetrofitManager.instance.parseHttpUrl(baseUrl, cRequest.url)
                if (url != null) {
                    cRequest = cRequest.newBuilder().url(url).build()
                }
            }
        }
        return cRequest
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(processRequest(chain.request()))
    }
}
