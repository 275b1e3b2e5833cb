/*
 * Loads, edits and saves the user's cloud-storage privacy configuration through
 * PrivacySettingModel, and clears data already uploaded to the cloud. The current config lives in
 * a single LiveData that every operation reads from or updates. Each successful change is also
 * pushed to UserModel, so it holds the same config. Each switch is stored as 1 when on and 2 when
 * off. Network calls run through launch with a loading indicator, and failures are reported by
 * toast.
 */
package com.valrevo.privacysetting

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.util.showToast
import app.util.showToastResource
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.privacysetting.cloudstorage.bean.CloudStorageConfig
import com.valrevo.user.UserModel
import javax.inject.Inject
import logging.Logger

class PrivacySettingViewModel @Inject constructor(
    private val app: Application,
    private val model: PrivacySettingModel,
    private val userModel: UserModel
) : BaseViewModel<PrivacySettingModel>(app, model) {

    /**
     * 云存储配置信息
     */
    private val cloudStorageConfigLiveData: MutableLiveData<CloudStorageConfig> = MutableLiveData()

    /**
     * Returns the mutable instance itself, so callers can observe it and also write to it.
     */
    fun getCloudStorageConfigLiveData(): MutableLiveData<CloudStorageConfig> {
        return cloudStorageConfigLiveData
    }

    /**
     * 获取云端配置
     */
    fun getCloudStorageConfig() {
        // The page status is set to 1 when the response succeeds and to 2 when it fails, except
        // for the 450 case below.
        launch(showLoading = true, block = {
            val response = model.getCloudStorageConfig()
            if (response.isSuccess()) {
                statusLiveData().value = 1
                // If the server returns no data, a default config is used and still pushed to both
                // the LiveData and UserModel.
                val cloudStorageConfig = response.data ?: CloudStorageConfig()
                cloudStorageConfigLiveData.value = cloudStorageConfig
                userModel.setCloudStorageConfig(cloudStorageConfig)
            } else {
                app.showToast(response.message ?: app.getString(R.string.toast_network_error))
                statusLiveData().value = 2
            }
        }, error = { throwable ->
            Logger.d(throwable)
            if (throwable is ApiException) {
                // Error code 450 applies a default config without setting the status and without
                // showing a toast.
                if (throwable.errorCode == 450) {
                    // 错误码 450 时使用默认配置
                    val cloudConfig = CloudStorageConfig()
                    cloudStorageConfigLiveData.value = cloudConfig
                    userModel.setCloudStorageConfig(cloudConfig)
                } else {
                    statusLiveData().value = 2
                    app.showToast(throwable.message ?: app.getString(R.string.toast_network_error))
                }
            } else {
                statusLiveData().value = 2
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    /**
     * @param item 0 隐私体验改善云服务, 1 个人信息，2 运动数据，3 健康数据
     *              4 设备配置
     * @param on 设置状态
     */
    fun setConfigItemEnabled(item: Int, on: Boolean) {
        // Edits a copy() rather than the observed value, so the LiveData only changes once the
        // save succeeds. If nothing has been loaded yet, it starts from a default config.
        val cloudStorageConfig = cloudStorageConfigLiveData.value?.copy() ?: CloudStorageConfig()
        // For example, item 2 with on=false sets exercise to 2. An item outside 0–4 changes
        // nothing, but the unchanged config is still saved.
        when (item) {
            0 -> {
                cloudStorageConfig.experienceOn = if (on) 1 else 2
            }
            1 -> {
                cloudStorageConfig.personalInfo = if (on) 1 else 2
            }
            2 -> {
                cloudStorageConfig.exercise = if (on) 1 else 2
            }
            3 -> {
                cloudStorageConfig.health = if (on) 1 else 2
            }
            4 -> {
                cloudStorageConfig.settingInfo = if (on) 1 else 2
            }
        }
        saveCloudStorageConfig(cloudStorageConfig)
    }

    /**
     * 保存云端配置
     */
    fun saveCloudStorageConfig(cloudStorageConfig: CloudStorageConfig?) {
        // A null argument sends a default config to the server. On success, however, null is
        // stored in the LiveData and UserModel.
        launch(showLoading = true, block = {
            val response = model.saveCloudStorageConfig(cloudStorageConfig ?: CloudStorageConfig())
            if (response.isSuccess()) {
                // The id returned by the server is written into the saved object before it is
                // published.
                cloudStorageConfig?.id = response.data
                cloudStorageConfigLiveData.value = cloudStorageConfig
                userModel.setCloudStorageConfig(cloudStorageConfig)
            } else {
                // On failure the LiveData keeps its previous value.
                app.showToast(response.message ?: app.getString(R.string.toast_network_error))
            }
        }, error = { throwable ->
            Logger.d(throwable)
            if (throwable is ApiException) {
                app.showToast(throwable.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    /**
     * 上报数据清除
     * @param type 1 个人信息，2 运动数据，3 健康数据, 4 设置配置, 5 表示全部
     */
    fun cleanUserCloudData(type: Int) {
        launch(showLoading = true, block = {
            val response = model.cleanUserCloudData(UserSession.getUserId(), type)
            if (response.isSuccess()) {
                // Changes the currently observed object in place. experienceOn is never changed by
                // any type, and for example type 5 sets the other four switches to 2.
                val tempCloudConfig = cloudStorageConfigLiveData.value
                when (type) {
                    1 -> tempCloudConfig?.personalInfo = 2
                    2 -> tempCloudConfig?.exercise = 2
                    3 -> tempCloudConfig?.health = 2
                    4 -> tempCloudConfig?.settingInfo = 2
                    5 -> {
                        tempCloudConfig?.apply {
                            personalInfo = 2
                            exercise = 2
                            health = 2
                            settingInfo = 2
                        }
                    }
                }
                // Assigning the same object again notifies observers. If no config was loaded,
                // only the toast is shown.
                if (tempCloudConfig != null) cloudStorageConfigLiveData.value = tempCloudConfig
                // Falls back to the generic success text when the server sends no message.
                app.showToast(response.message ?: app.getString(R.string.toast_set_success))
            } else {
                app.showToast(response.message ?: app.getString(R.string.toast_network_error))
            }
        }, error = { throwable ->
            Logger.d(throwable)
            if (throwable is ApiException) {
                app.showToast(throwable.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }
}
