package com.valrevo.download

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valrevo.mvvm.base.BaseViewModel
import java.io.File
import javax.inject.Inject
import logging.Logger

class DownloadViewModel @Inject constructor(app: Application, private val model: DownloadModel) :
    BaseViewModel<DownloadModel>(app, model) {
    val progress = MutableLiveData<Int>()
    val success = MutableLiveData<Boolean>()
    fun startDownload(path: String, file: File) {
        launch(false, {
            // The model writes the file on the IO dispatcher, so LiveData is updated with postValue.
            success.postValue(model.downloadFile(path, file) { progress.postValue(it) })
        }, {
            // Covers every failure: fetchBody, a read or write error, or a zero length.
            Logger.warn("下载失败")
            Logger.warn(it)
            success.postValue(false)
        })
    }
}
