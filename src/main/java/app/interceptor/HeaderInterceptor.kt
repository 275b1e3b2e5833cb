package app.interceptor

import app.date.LanguageUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the common request headers: JSON is accepted, and the app language (as a language tag)
 * is sent as Accept-Language.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("Accept-Language", LanguageUtils.getLocale().toLanguageTag())
            .build()
        return chain.proceed(request)
    }
}
