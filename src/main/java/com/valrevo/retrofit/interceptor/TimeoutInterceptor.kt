/*
 * Sets connect, read and write timeouts for a single call when RetrofitManager has dynamic
 * timeouts turned on. The values come from @Timeout on the Retrofit method, or else from the
 * @Timeout on this class, which acts as the default. Requests without an Invocation tag, or with
 * the feature off, keep the client's own timeouts.
 */
package com.valrevo.retrofit.interceptor

import com.valrevo.retrofit.RetrofitManager
import com.valrevo.retrofit.Timeout
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * 注释：Retrofit 请求动态超时 拦截器
 *
 */
@Timeout(connectTimeout = 700)
class TimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (RetrofitManager.instance.isDynamicTimeout()) {
            val request = chain.request()
            val invocation: Invocation? = request.tag(Invocation::class.java)
            if (invocation != null) {
                // This class always carries @Timeout, so the fallback is never null and the !!
                // below holds.
                val timeout = if (invocation.method().isAnnotationPresent(Timeout::class.java)) {
                    invocation.method().getAnnotation(Timeout::class.java)
                } else {
                    TimeoutInterceptor::class.java.getAnnotation(Timeout::class.java)
                }

                // The method's own @Timeout applies; otherwise the class's @Timeout gives connect 700,
                // read 10 and write 10 seconds, for this call only.
                return chain.withConnectTimeout(timeout!!.connectTimeout, timeout.timeUnit)
                    .withReadTimeout(timeout.readTimeout, timeout.timeUnit)
                    .withWriteTimeout(timeout.writeTimeout, timeout.timeUnit)
                    .proceed(request)
            }
        }
        return chain.proceed(chain.request())
    }
}
