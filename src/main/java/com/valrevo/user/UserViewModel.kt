/*
 * Exposes device, reminder and dial-list state to the user screen as LiveData and runs network
 * calls through launch. The bond and connection flags come from DeviceStateModel's live data, and
 * the call-reminder flag comes from the local config. The dial list is fetched on demand into
 * myDials. enableRemindCall sends the setting to the server, stores it locally and reports the
 * server's result through a callback. onDestroy releases the dial model before the base cleanup.
 */
package com.valrevo.user

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.renrolin.aqfit.R
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.bean.Dial
import com.valrevo.device.dial.DialListModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.bean.RemindCall
import app.device.DeviceNameInfo
import javax.inject.Inject
import app.util.showToast
import app.util.showToastResource

class UserViewModel @Inject constructor(
    val app: Application,
    val model: UserModel,
    private val userModel: UserModel,
    private val deviceStateModel: DeviceStateModel,
    private val localConfigModel: LocalConfigModel,
    private val dialModel: DialListModel,
) : BaseViewModel<UserModel>(app, model) {

    val deviceStateFlow: LiveData<DeviceNameInfo> get() = deviceStateModel.liveData

    /**
     * Each mediator recomputes its Boolean whenever its source emits, and it observes that source
     * only while it has an active observer.
     */
    val deviceStateLive = MediatorLiveData<Boolean>().apply {
        addSource(deviceStateModel.liveData) { t -> value = t.isBonded }
    }

    // State 2 means the device is connected
    val connectedLive = MediatorLiveData<Boolean>().apply {
        addSource(deviceStateModel.liveData) { t -> value = t.state == 2 }
    }

    val remindCallLive = MediatorLiveData<Boolean>().apply {
        // remindCall is stored as an int: 1 maps to true, and any other value maps to false.
        addSource(localConfigModel.getConfigLiveData()) { t -> value = t.remindCall == 1 }
    }

    val myDials by lazy { MutableLiveData<List<Dial>>() }

    val isLoggedIn get() = model.isVisitor

    fun getLoginResult() = model.loginResultLiveData

    fun getUserLiveData() = userModel.refreshLiveData

    fun enableRemindCall(enable: Boolean, callback: (Boolean) -> Unit) {
        launch {
            val response = model.enableRemindCall(
                RemindCall(
                    userModel.getUserId(), deviceStateModel.deviceId, if (enable) 1 else 0
                )
            )
            // The requested value is saved locally whether or not the response reports success;
            // only the callback carries the server's result.
            localConfigModel.updateRemindCall(enable)
            callback(response.isSuccess())
        }
    }

    fun refreshMyDials() {
        // This runs without a loading indicator. If the response has no data, myDials is set to
        // null. deviceType is force-unwrapped, so it must be set before this is called.
        launch(showLoading = false, block = {
            myDials.value = dialModel.getMyDialList(
                userId = userModel.getUserId(), type = 1, deviceType = deviceStateModel.deviceType!!
            ).data?.list
        }, error = {
            if (it is ApiException) {
                // An ApiException shows its own message, or the generic network error when that
                // message is null; any other failure shows the generic error.
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    override fun onDestroy() {
        // The dial model is released before the base class teardown runs.
        dialModel.onDestroy()
        super.onDestroy()
    }
}
