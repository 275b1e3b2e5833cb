/*
 * Backs a watch-face detail screen: it deletes or saves dials on the server through
 * DialDetailModel, pushes dial files, bytes or backgrounds to the watch, and applies a dial
 * through the DeviceManager instance. It also checks the connection and battery before a transfer.
 * Transfer progress arrives through a SyncDialListener that is registered in onCreate and removed
 * in onDestroy, so progress and result only update between those two calls. Most operations report
 * back through a Boolean callback rather than LiveData, and deleting or applying a dial shows a
 * loading state around the work.
 */
package com.valrevo.device.dial.detail

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.device.SyncDialListener
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.bean.Dial
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import javax.inject.Inject
import logging.Logger

class DialDetailViewModel @Inject constructor(
    val app: Application,
    val model: DialDetailModel,
    val deviceModel: DeviceModel,
    private val stateModel: DeviceStateModel,
    private val userModel: UserModel
) : BaseViewModel<DialDetailModel>(app, model) {

    /**
     * Percent of the current dial transfer, posted from progressListener's onProgress; postValue
     * lets the update come from any thread.
     */
    val progress = MutableLiveData<Int>()

    /**
     * True once the watch reports the transfer completed, false on a transfer error; only
     * progressListener sets it.
     */
    val result = MutableLiveData<Boolean>()

    private val progressListener = object : SyncDialListener {
        override fun onProgress(percent: Int) {
            this@DialDetailViewModel.progress.postValue(percent)
        }

        override fun onCompleted() {
            result.postValue(true)
        }

        override fun onError(e: Throwable) {
            result.postValue(false)
        }
    }


    /**
     * The server deletion comes first, then a user refresh, then the watch deletion; hiding the
     * loading and the true callback happen only inside the watch deletion callback, so they wait
     * until the watch answers.
     */
    fun deleteDial(id: Int, callback: (b: Boolean) -> Unit) {
        this.launch(false, block = {
            showLoading()
            model.deleteDial(
                userModel.getUserId(),
                stateModel.deviceType!!,
                id
            )
            userModel.notifyRefresh()
            DeviceManager.getInstance(app)
                .deleteDialOnWatch(id) {
                    hideLoading()
                    callback.invoke(true)
                }
        }, error = {
            hideLoading()
            if (it is ApiException) {
                // A server error shows its own message and falls back to the generic network text
                // when that message is null.
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
            callback.invoke(false)
        })

    }

    /**
     * 上传表盘下载状态
     */
    fun reportDownloadStatus(dial: Dial, callback: (Boolean) -> Unit) {
        (this.launch(true, block = {
            userModel.notifyRefresh()
            model.saveDial(userModel.getUserId(), stateModel.deviceType!!, dial)
            if (userModel.isExperiencePlanCloudOn) {
                // The success flag is uploaded only when the experience-plan cloud setting is on;
                // the save above happens either way.
                model.uploadDownloadSuccessFlag(userModel.getUserId(), dial.id)
            }
            callback.invoke(true)
        }, error = {
            Logger.d(it)
            callback.invoke(false)
        }))
    }

    fun sendDialFromFile(type: Int, filePath: String) {
        DeviceManager.getInstance(app).sendFile(type, filePath)
    }

    fun sendDialBytes(type: Int, sourceData: ByteArray) {
        DeviceManager.getInstance(app).sendDialData(type, sourceData)
    }

    fun sendDialBitmap(filePath: String, bgBitmap: Bitmap) {
        DeviceManager.getInstance(app).sendDialBackground(filePath, bgBitmap)
    }


    override fun onCreate() {
        super.onCreate()
        DeviceManager.getInstance(app).addOnSyncDialProcessListener(progressListener)
    }


    override fun onDestroy() {
        // Removed before super.onDestroy so the DeviceManager instance no longer holds this
        // listener or posts into this ViewModel's LiveData.
        DeviceManager.getInstance(app).removeOnSyncDialProcessListener(progressListener)
        super.onDestroy()
    }

    fun applyDial(type: Int, callback: (b: Boolean) -> Unit) {
        this.showLoading()
        DeviceManager.getInstance(app).applyDial(type) {
            hideLoading()
            // DeviceManager reports a numeric status; only 0 counts as success, so any other code
            // gives false.
            callback.invoke(it == 0)
        }
    }

    fun checkConnectAndEnerge(callback: (Boolean) -> Unit) {
        this.launch(true, block = {
            if (!stateModel.isConnected) {
                // Without a connection the battery is never read.
                app.showToastResource(R.string.user_toast_not_connected)
                callback(false)
                return@launch
            }
            // Above 20 is enough to transfer a dial; a negative value means the level could not be read
            val battery = deviceModel.getEnerge()
            if (battery > 20) {
                callback(true)
            } else if (battery >= 0) {
                app.showToastResource(R.string.device_dial_energe_low_toast)
                callback(false)
            } else {
                app.showToastResource(R.string.device_get_energe_failure)
                callback(false)
            }
        }, error = {
            app.showToastResource(R.string.device_get_energe_failure)
            Logger.d(it)
            callback(false)
        })
    }

}
