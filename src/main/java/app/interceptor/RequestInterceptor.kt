package app.interceptor

import app.usersession.UserSession
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Sends the login token (UserSession.getAccessToken, once a login or visitor entry has stored one)
 * as "Authorization: Bearer ...", and logs each request (method and URL) and its response code
 * with the time it took.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = UserSession.getAccessToken()
        val request = if (token.isNullOrEmpty()) chain.request()
        else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        Logger.d("--> ${request.method} ${request.url}")
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Logger.e(e, "<-- HTTP FAILED: ${request.url}")
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        Logger.d("<-- ${response.code} ${request.url} (${tookMs}ms)")
        return response
    }
}
