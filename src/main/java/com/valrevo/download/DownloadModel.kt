/*
 * Streams an HTTP response body for a path into a local file on the IO dispatcher and reports
 * whole-percent progress through a callback. downloadFile calls fetchBody, copies the body 1 KiB
 * at a time, and calls the callback only when the percentage changes. Any failure propagates as an
 * exception instead of a false result.
 */
package com.valrevo.download

import api.DownloadApi
import com.valrevo.mvvm.base.BaseModel
import app.data.provider.DataProvider
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

class DownloadModel @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository) {
    /**
     * Built once, on first use.
     */
    private val service by lazy {
        Retrofit.Builder().baseUrl("http://www.baidu.com/").build()
            .create(DownloadApi::class.java)
    }

    suspend fun fetchBody(path: String) = service.get(null, path)

    suspend fun downloadFile(
        path: String, file: File, callback: (progress: Int) -> Unit
    ): Boolean {
        return withContext(Dispatchers.IO) {
            val body = fetchBody(path)
            //获取文件总长度
            val totalLength = body.contentLength()
            var totalSize = 0L
            val inputStream = body.byteStream()
            inputStream.use {
                // Opening the stream truncates any existing file at this path.
                val os = FileOutputStream(file)
                os.use {
                    // Starting at 0 means no callback is made for 0%, so the first report is 1% or
                    // higher.
                    var preProgress = 0
                    val buf = ByteArray(1024)
                    var len = inputStream.read(buf)
                    while (len != -1) {
                        os.write(buf, 0, len)
                        totalSize += len.toLong()
                        // Whole percent, e.g. 512 KiB of 2048 KiB gives 25. A zero length makes this
                        // throw; an unknown length of -1 keeps the last value.
                        val progress = if (totalLength == -1L) preProgress else (100 * totalSize / totalLength).toInt()
                        if (preProgress != progress) {
                            preProgress = progress
                            callback(preProgress)
                        }
                        len = inputStream.read(buf)
                    }
                    os.flush()
                }
            }
            // Reached only when nothing threw, so a normal return is always true.
            true
        }
    }
}
