package com.valrevo.download

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valrevo.mvvm.base.BaseViewModel
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class DownloadViewModel @Inject constructor(app: Application, private val model: DownloadModel) :
    BaseViewModel<DownloadModel>(app, model) {
    val progress = MutableLiveData<Int>()
    val success = MutableLiveData<Boolean>()
    fun startDownload(path: String, file: File) {
        launch(false, {
            // Runs on the IO dispatcher, so LiveData is updated with postValue.
            withContext(Dispatchers.IO) {
                val body = model.fetchBody(path)
                //获取文件总长度
                val totalLength = body.contentLength()
                var totalSize = 0L
                val inputStream = body.byteStream()
                var os: FileOutputStream? = null
                try {
                    os = FileOutputStream(file)
                    var preProgress = 0
                    val buf = ByteArray(1024)
                    var len = inputStream.read(buf)
                    while (len != -1) {
                        os.write(buf, 0, len)
                        totalSize += len.toLong()
                        // A zero length throws here and is caught below as a failure.
                        val progress = if (totalLength == -1L) preProgress else (100 * totalSize / totalLength).toInt()
                        if (preProgress != progress) {
                            preProgress = progress
                            // Qualified because the local progress shadows the LiveData field.
                            this@DownloadViewModel.progress.postValue(preProgress)
                        }
                        len = inputStream.read(buf)
                    }
                    success.postValue(true)
                } catch (e: Exception) {
                    // Read or write errors land here; finally still closes both streams.
                    Logger.warn("下载异常")
                    Logger.warn(e)
                    success.postValue(false)
                } finally {
                    Logger.info("下载结束")
                    os?.flush()
                    os?.close()
                    inputStream.close()
                }
            }
        }, {
            // Covers failures before the try, such as fetchBody throwing.
            Logger.warn("下载失败")
            Logger.warn(it)
            success.postValue(false)
        })
    }
}
