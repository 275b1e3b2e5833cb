/*
 * Exposes device connection state, the incoming-call reminder switch, the firmware version and
 * recommended dials to the UI as LiveData. The connection flags follow
 * deviceStateModel.stateLiveData, and the reminder switch follows the local config LiveData. The
 * version and dial lists are filled by background work started through BaseViewModel's launch.
 * Changing the reminder switch first syncs it to the server when the cloud setting is on, then
 * updates the local config. That config change re-derives remindCallEnabled, so the switch does
 * not need to be set directly.
 */
package com.valrevo.device

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.device.DeviceNameInfo
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.bean.Dial
import com.valrevo.device.dial.DialListModel
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import com.valrevo.user.bean.RemindCall
import logging.Logger
import javax.inject.Inject

/**
 * @description 设备相关
 */
class DeviceViewModel @Inject constructor(
        /**
         * [Application]
         */
        val app: Application,
        /**
         * [DeviceModel]
         */
        val deviceModel: DeviceModel,
        /**
         * [UserModel]
         */
        private val userModel: UserModel,
        /**
         * [DeviceStateModel]
         */
        private val deviceStateModel: DeviceStateModel,
        private val localConfigModel: LocalConfigModel,
        private val dialListModel: DialListModel
) : BaseViewModel<DeviceModel>(app, deviceModel) {
    /**
     * 手环连接标识
     */
    val connectionFlag = MediatorLiveData<Boolean>().apply {
            //设备状态改变
            addSource(deviceStateModel.stateLiveData) { nameInfo ->
                value = nameInfo.connectionFlag
            }
        }

    /**
     * True only when the reported state equals 2; any other state value, such as 1, gives false.
     */
    val connectedStatus = MediatorLiveData<Boolean>().apply {
            //设备状态改变
            addSource(deviceStateModel.stateLiveData) { nameInfo ->
                value = (nameInfo.state == 2)
            }
        }

    //开启或关闭来电提醒
    val remindCallEnabled = MediatorLiveData<Boolean>().apply {
            // Both conditions must hold: a config with deviceId 0 and remindCall 1 still yields
            // false.
            addSource(localConfigModel.getMutableConfigLiveData()) { cfg ->
                //有设备时才开启
                value = cfg.deviceId > 0L && cfg.remindCall == 1
            }
        }

    //设备的软件版本
    val versionName = MediatorLiveData<String>()

    /**
     * 设备状态
     */
    val deviceStateLiveData: LiveData<DeviceNameInfo>
        get() = deviceStateModel.stateLiveData

    /**
     * 登录用户
     */
    val loginResult : MutableLiveData<LoginResultDataEnty?>
        get() = userModel.loginResultLiveData

    /**
     * 打开手表的音乐控制
     */
    fun enableMusicControl(callback: (Boolean) -> Unit) {
        // Enabling goes through the DeviceManager singleton directly, while disabling below goes
        // through deviceModel.
        DeviceManager.getInstance(app).enableMusicControl(callback)
    }

    /**
     * 刷新设备
     */
    fun disableMusicControl() = deviceModel.disableMusicControl()

    /**
     * The server sync runs before the local update. If the sync throws, the local config stays
     * unchanged and the error lambda reports false.
     */
    fun enableRemindCall(enable: Boolean, callback: (Boolean) -> Unit) {
        launch(true, {
            val uid = userModel.getUserId()
            // The server record is keyed by both user id and device id.
            val did = deviceStateModel.deviceId
            if (userModel.isSettingInfoCloudOn) {//向后台同步
                // The boolean is sent as 1 or 0.
                val remindCall = RemindCall(uid, did, if (enable) 1 else 0)
                userModel.enableRemindCall(remindCall)
            }
            //本地配置更新
            localConfigModel.updateRemindCall(enable)
            // True is reported only after both the optional sync and the local update have
            // finished.
            callback.invoke(true)
        }, { e ->
            Logger.d(e)
            callback.invoke(false)
        })
    }

    /**
     * 手环连接状态监听
     */
    fun registerConnectionListener(callback: (isConnected: Boolean) -> Unit) {
        deviceModel.registerConnectionListener(callback)
    }

    /**
     * 查询设备软件版本名
     */
    fun queryVersion() {
        launch {
            val firm = deviceModel.getFirmwareVersion()// 软件版本号
            // Uses postValue, so the version can be published from a non-main thread.
            versionName.postValue(firm)
        }
    }

    /**
     * 推荐表盘列表
     */
    val myDials: MutableLiveData<List<Dial>> by lazy {
        MutableLiveData<List<Dial>>()
    }

    fun refreshRecommendDials() {
        launch(false, {
            // If deviceType is null, the !! throws before any query is made. That exception is not
            // an ApiException, so it lands in the generic toast branch.
            val data = dialListModel.queryRecommendDials(deviceStateModel.deviceType!!).data
            myDials.value = data
        }, { e ->
            if (e is ApiException) {
                // Shows the server's message and falls back to the network error text when the
                // message is null.
                app.showToast(e.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    override fun onDestroy() {
        // The dial model is released before the base class cleanup runs.
        dialListModel.onDestroy()
        super.onDestroy()
    }

}
