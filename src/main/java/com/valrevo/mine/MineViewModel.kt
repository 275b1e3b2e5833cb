/*
 * Supplies the account screen with login data from UserModel and derives three Boolean LiveData
 * from device state and local config. Sources are attached once in init, but a MediatorLiveData
 * forwards source changes only while it has an active observer, so each value stays unset until
 * observed. onDestroy releases the dial model before the base teardown.
 */
package com.valrevo.mine

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.device.DeviceNameInfo
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.bean.Dial
import com.valrevo.device.dial.DialListModel
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.user.UserModel
import javax.inject.Inject

/**
 * 我的界面
 */
class MineViewModel @Inject constructor(
    app: Application,
    private val model: UserModel,
    userModel: UserModel,
    private val deviceStateModel: DeviceStateModel,
    private val localConfigModel: LocalConfigModel,
    private val dialModel: DialListModel
) : BaseViewModel<UserModel>(app, model) {

    private val dialsLazy = lazy { MutableLiveData<List<Dial>>() }
    val connectedState = MediatorLiveData<Boolean>()
    val onlineState = MediatorLiveData<Boolean>()
    val remindCallState = MediatorLiveData<Boolean>()

    init {
        // connectedState and onlineState watch the same device source but read different fields.
        connectedState.addSource(deviceStateModel.liveData, ::updateConnected)
        onlineState.addSource(deviceStateModel.liveData, ::updateOnlineState)
        remindCallState.addSource(localConfigModel.getConfigLiveData(), ::updateRemindCall)
    }
    
    private fun updateOnlineState(info: DeviceNameInfo) {
        // Only state == 2 yields true; every other value, including 0, yields false.
        onlineState.value = info.state == 2
    }

    private fun updateRemindCall(config: DeviceConfig) {
        // A remindCall of 1 gives true, and any other value gives false.
        remindCallState.value = config.remindCall == 1
    }

    /** 更新绑定-断开连接状态 **/
    private fun updateConnected(info: DeviceNameInfo) {
        connectedState.value = info.isConnected
    }

    /** 获取用户登录信息 **/
    fun getLoginData(): MutableLiveData<LoginResultDataEnty?> {
        // Returns the model's loginResultLiveData directly rather than through a mediator, so the
        // fragment observes that same object.
        return model.loginResultLiveData
    }
    
    override fun onDestroy() {
        // The dial model is released before super.onDestroy() runs.
        dialModel.onDestroy()
        super.onDestroy()
    }
}
