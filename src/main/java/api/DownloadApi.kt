package api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

/** Downloads a file from any URL; the body is streamed, not buffered in memory. */
interface DownloadApi {

    /** [range] ("bytes=start-") resumes a partial download; null fetches the whole file. */
    @Streaming
    @GET
    suspend fun get(@Header("Range") range: String?, @Url path: String): ResponseBody
}
