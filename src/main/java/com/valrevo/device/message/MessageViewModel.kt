/*
 * ViewModel for the message-reminder settings: it loads the apps whose messages can be reminded,
 * marks each one enabled or not, and saves the user's changes. MessageAppManager holds the shared
 * list. getConfig fills it, and setConfig changes it and then reads the enabled ids back out to
 * save them. The enabled set comes from local config or from the server, depending on the
 * cloud-sync flag. Failures show the ApiException message when there is one, and a generic network
 * toast otherwise.
 */
package com.valrevo.device.message

import android.app.Application
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.Postcard
import com.blankj.utilcode.util.NetworkUtils
import com.renrolin.aqfit.R
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.bean.IdBean
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import logging.Logger
import app.message.MessageAppManager
import router.RouterHelper
import app.util.showToast
import app.util.showToastResource
import java.util.Locale
import javax.inject.Inject

/**
 * 消息提醒设置ViewModel
 */
class MessageViewModel @Inject constructor(
    val app: Application,
    val model: MessageModel,
    private val userModel: UserModel,
    private val stateModel: DeviceStateModel,
    private val localConfigModel: LocalConfigModel,
) : DataViewModel(app, model) {
    /**
     * The same LiveData the manager updates, so observers see changes from both getConfig and
     * setConfig.
     */
    val messages: MutableLiveData<ArrayList<MessageItem>> =
        MessageAppManager.obtain(app).messagesLiveData


    fun setPackageEnable(enable: Boolean, packageName: String) {
        setConfig(enable, packageName)
    }

    /**
     * get background protect url and open it in the web page
     */
    fun getBackgroundProtect(deviceType: String) {
        // Checks the network first, so an offline user gets a toast without starting a request.
        if (!NetworkUtils.isConnected()) {
            app.showToastResource(R.string.please_check_network_connection)
            return
        }
        launch(true, {
            val resultBean = model.getBackgroundProtect(deviceType)
            // A null or empty URL counts as invalid data, and no page opens.
            if ((resultBean.data?.isNotEmpty() == true)) {
                val postcard: Postcard = RouterHelper.router().build("/web/activity")
                        .withString("web_title", app.getString(R.string.message_notification_help))
                // The device brand is appended in lowercase: if data is P and BRAND is "ABC", the
                // page loads "P?brand=abc".
                postcard.withString("web_url", resultBean.data + "?brand=" + Build.BRAND.lowercase(Locale.getDefault()))
                        .navigation(app)
            } else {
                app.showToast("invalid data")
            }
        }, {
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    /**
     *取得监听app列表，并根据已启用的配置标记每个app的启用状态
     */
    fun getConfig() {
        launch(true, {
            val userId: Long = userModel.getUserId()
            val deviceId: Long = userModel.deviceId
            // With cloud sync off, the enabled ids come only from local config; with it on, they
            // come only from the server.
            val applyedMessages: List<IdBean>? = if (!userModel.isSettingInfoCloudOn) {
                localConfigModel.getDeviceConfig().remindMessage
            } else {
                // The !! fails this block when deviceType is null.
                val apps = model.getServerApps(getApplication(), userId, deviceId, stateModel.deviceType!!)
                apps.data?.remindMessage
            }

            val messageItems = model.getMessageApps(stateModel.deviceType!!)
            messageItems.data?.forEach {
                val idBean: IdBean? = applyedMessages?.find { idBean -> idBean.id == it.id }
                // An app is enabled only if its id is in the applied list; a null list leaves
                // every app disabled.
                it.enable = idBean != null
            }
            // Pushes the marked list into the manager, which backs the messages LiveData.
            MessageAppManager.obtain(app).setMessageItems(messageItems.data)
        }, {
            Logger.d(it)
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    /**
     * 更新app启用状态，云同步开启时同步服务器，并保存到本地配置
     * packageName为null时作用于所有app
     */
    fun setConfig(enable: Boolean, packageName: String?) {
        launch(false, {
            val userId: Long = userModel.getUserId()
            val deviceId: Long = userModel.deviceId
            // A null packageName applies enable to every app, as setAllEnable relies on.
            MessageAppManager.obtain(app).setEnabled(enable, packageName)
            // Read after setEnabled, so the ids include the change just made.
            val applyedMessages = MessageAppManager.obtain(app).getEnabledIds()
            if (userModel.isSettingInfoCloudOn) {
                model.setServerApps(userId, deviceId, applyedMessages)
            }
            // Runs after the server call, so if that call throws, local config is not updated
            // either.
            localConfigModel.updateRemindMessage(applyedMessages)
        }, {
            Logger.d(it)
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    /**
     * set all apps enable or disable
     */
    fun setAllEnable(enable: Boolean) {
        // Null selects all apps in setConfig.
        setConfig(enable, null)
    }

}
