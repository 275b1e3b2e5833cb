package com.valrevo.user

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import api.AppApi
import app.chart.DeviceUtils
import app.data.provider.DataProvider
import app.system.UnitConverter
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.privacysetting.cloudstorage.bean.CloudStorageConfig
import com.valrevo.user.bean.RemindCall
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Scoped as a singleton by the injector, so the cached cloud storage config and the LiveData
 * fields below are shared by every class that injects this model.
 */
@Singleton
class UserModel @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository) {
    /**
     * The API service is created on first use, not at construction.
     */
    private val service by lazy { getService(AppApi::class.java) }

    /**
     * 云存储配置
     */
    private var cloudStorageConfig: CloudStorageConfig? = null

    /**
     * Holds the same LiveData instance as the session, so observers attached here see every login
     * result the session publishes.
     */
    var loginResultLiveData = UserSession.loginLiveData

    //刷新页面通知livedata
    val  refreshLiveData = MutableLiveData<Any>()


    /**
     * Emits only from setDeviceId, and only when the id actually changes.
     */
    val deviceIdLiveData = MutableLiveData<Long>()

    /**
     * Loads the config once from shared preferences and caches it. Returns null only when nothing
     * is stored. If the stored JSON fails to parse, a default CloudStorageConfig is returned but
     * the cache stays null, so the next call tries to parse again.
     */
    fun getCloudStorageConfig(): CloudStorageConfig? {
        if (cloudStorageConfig == null) {
            val json = SPUtils.getInstance().getString("cloud_storage_config")
            if (TextUtils.isEmpty(json)) {
                return null
            } else {
                cloudStorageConfig =
                    try {
                        DeviceUtils.gson.fromJson(
                            json,
                            CloudStorageConfig::class.java
                        )
                    } catch (e: Exception) {
                        //ignore
                        null
                    }
            }
        }
        // Also covers Gson yielding null for the stored text, for example the literal JSON null.
        return cloudStorageConfig ?: CloudStorageConfig()
    }

    //获取userId
    fun getUserId(): Long {
        // Falls back to 0 when no one is logged in, so every remote call below would then be sent
        // with user id 0.
        return UserSession.getLoginResult()?.id ?: 0
    }

    //获取设备id
    val deviceId: Long
        get() = UserSession.deviceId

    //未传的参数使用接口默认值
    suspend fun updateUserInfo(
        nickname: String?,
        gender: String?,
        birthday: String?,
        step: Int,
        calorie: Int,
        unit: Int
    ): BaseResponse<LoginResultDataEnty?> {
        return withContext(
            Dispatchers.IO,
        ) {
            // step, calorie and unit are non-nullable, so they are always sent; only the nullable
            // text fields can be left to the server's defaults.
            service.updateUserInfo(
                getUserId(),
                nickname = nickname,
                gender = gender,
                birthday = birthday,
                stepsGoal = step,
                calories = calorie,
                unit = unit
            )
        }
    }

    suspend fun enableRemindCall(remindCall: RemindCall): BaseResponse<Void?> {
        return withContext(Dispatchers.IO) { service.configDeviceCall(remindCall) }
    }


    /**
     * Changes only the server copy; the cached session copy is changed separately through
     * updateUnit.
     */
    suspend fun setUnit(unit: Int): BaseResponse<LoginResultDataEnty?> {
        return withContext(
            Dispatchers.IO
        ) {
            service.updateUserInfo(
                getUserId(),
                unit = unit
            )
        }
    }

    /**
     * Goes to the weather config endpoint, keyed by both user and device, not to the user info
     * endpoint.
     */
    suspend fun setTempUnit(deviceId: Long, unit: Int): BaseResponse<Void?> {
        return withContext(Dispatchers.IO) { service.configWeather(getUserId(), deviceId, unit) }
    }

    /**
     * 更新本地用户信息单位转化
     */
    fun updateUnit(unit: Int) {
        // With no cached login result, nothing is changed and null is handed back to the session.
        val loginResult = UserSession.getLoginResult()
        loginResult?.unit = unit
        UserSession.setLoginResult(loginResult)
    }

    fun setDeviceId(deviceId: Long) {
        // The guard stops observers from being told about a device id they already have.
        if (UserSession.deviceId != deviceId) {
            UserSession.deviceId = deviceId
            // postValue is used, so this may be called off the main thread; if several posts land
            // before dispatch, only the last is delivered.
            deviceIdLiveData.postValue(deviceId)
        }
    }


    suspend fun setWeight(unit: Int, value: String?): BaseResponse<LoginResultDataEnty?> {
        return withContext(
            Dispatchers.IO
        ) {
            // Unit 1 means the value is imperial and goes into the English weight field; any other
            // unit sends it as the metric weight. The unit is sent alongside in both cases.
            if (unit == 1) {
                service.updateUserInfo(
                    getUserId(),
                    weightEnglish = value,
                    unit = unit
                )
            } else {
                service.updateUserInfo(
                    getUserId(),
                    weight = value,
                    unit = unit
                )
            }
        }
    }


    /**
     * 拷贝用户信息
     */
    fun copyUserInfo(result: LoginResultDataEnty?) {
        // Copies the profile fields one by one into the cached session object instead of replacing
        // it, so session fields not listed here are kept. A null result clears every listed field.
        val loginResult = UserSession.getLoginResult()
        loginResult?.apply {
            loginResult.nickname = result?.nickname
            loginResult.gender = result?.gender
            loginResult.birthday = result?.birthday
            loginResult.weight = result?.weight
            loginResult.weight_english = result?.weight_english
            loginResult.height = result?.height
            loginResult.height_english = result?.height_english
            loginResult.unit = result?.unit
            loginResult.profile_completed = result?.profile_completed
            loginResult.calories = result?.calories
            loginResult.steps_goal = result?.steps_goal
        }
        UserSession.setLoginResult(loginResult)
    }


    /**
     * 更新用户信息
     */
    fun updateWeight(unit: Int, value: String) {
        val loginResult = UserSession.getLoginResult()
        // Stores both systems locally: with unit 1, "154" is kept as weight_english and converted
        // into weight; otherwise the value is the metric weight and the English field is derived
        // from it.
        if (unit == 1) {
            // toInt throws NumberFormatException on non-integer text such as "70.5".
            loginResult?.weight = UnitConverter.poundsToKg(value.toInt()).toString()
            loginResult?.weight_english = value
        } else {
            loginResult?.weight = value
            loginResult?.weight_english = UnitConverter.kgToPounds(value.toInt()).toString()
        }
        UserSession.setLoginResult(loginResult)
    }

    /**
     * 刷新数据
     *
     */
    fun notifyRefresh() {
        // setValue must run on the main thread. A fresh Any is emitted each time, so observers
        // fire even though the payload carries no data.
        refreshLiveData.value = Any()
    }

    /**
     * 更新本地用户性别
     *
     */
    fun updateGender(gender: Int) {
        val loginResult = UserSession.getLoginResult()
        // 0 maps to "M" and every other value to "F", matching setGender.
        loginResult?.gender = if (gender == 0) "M" else "F"
        UserSession.setLoginResult(loginResult)
    }

    /**
     * 拷贝用户昵称信息
     *
     */
    fun updateNickname(nickname: String) {
        val loginResult = UserSession.getLoginResult()
        loginResult?.nickname = nickname
        UserSession.setLoginResult(loginResult)
    }

    suspend fun setNickname(nickname: String?): BaseResponse<LoginResultDataEnty?> {
        return withContext(
            Dispatchers.IO
        ) {
            service.updateUserInfo(
                getUserId(),
                nickname = nickname
            )
        }
    }


    suspend fun setGender(value: Int): BaseResponse<LoginResultDataEnty?> {
        return withContext(
            Dispatchers.IO
        ) {
            // Uses the same 0 to "M", else "F" mapping as updateGender, so local and server values
            // agree.
            service.updateUserInfo(
                getUserId(),
                gender = if (value == 0) "M" else "F"
            )
        }
    }


    suspend fun setBirthday(value: String?): BaseResponse<LoginResultDataEnty?> {
        return withContext(
            Dispatchers.IO
        ) {
            service.updateUserInfo(
                getUserId(),
                birthday = value
            )
        }
    }

    /**
     * Stores the birthday string as given, with no format check.
     */
    fun updateBirthday(birthday: String) {
        val loginResult = UserSession.getLoginResult()
        loginResult?.birthday = birthday
        UserSession.setLoginResult(loginResult)
    }

    /**
     * 更新本地用户身高
     *
     */
    fun updateHeight(unit: Int, value: String) {
        val loginResult = UserSession.getLoginResult()
        // Same scheme as updateWeight: unit 1 treats the value as inches and converts it into the
        // metric height; otherwise the value is centimetres and the inches field is derived from
        // it.
        if (unit == 1) {
            loginResult?.height = UnitConverter.inchesToCm(value.toInt()).toString()
            loginResult?.height_english = value
        } else {
            loginResult?.height = value
            loginResult?.height_english = UnitConverter.cmToInches(value.toInt()).toString()
        }
        UserSession.setLoginResult(loginResult)
    }

    suspend fun setHeight(unit: Int, value: String?): BaseResponse<LoginResultDataEnty?> {
        return withContext(
            Dispatchers.IO
        ) {
            // Picks the imperial or metric height field by unit, in the same way as setWeight.
            if (unit == 1) {
                service.updateUserInfo(
                    getUserId(),
                    heightEnglish = value,
                    unit = unit
                )
            } else {
                service.updateUserInfo(
                    getUserId(),
                    height = value,
                    unit = unit
                )
            }
        }
    }

    fun updateStepsAndCalories(
        stepsGoal: Int,
        calories: Int
    ) {
        val loginResult = UserSession.getLoginResult()
        // The session stores the step goal as a Long.
        loginResult?.steps_goal = stepsGoal.toLong()
        loginResult?.calories = calories
        UserSession.setLoginResult(loginResult)
    }

    /**
     * Updates the in-memory cache and the persisted copy together, so getCloudStorageConfig stays
     * consistent with what was last set.
     */
    fun setCloudStorageConfig(cloudStorageConfig: CloudStorageConfig?) {
        this.cloudStorageConfig = cloudStorageConfig
        if (cloudStorageConfig != null) {
            val json = DeviceUtils.gson.toJson(cloudStorageConfig)
            SPUtils.getInstance().put("cloud_storage_config", json)
        } else {
            // Clearing the key together with the null cache makes getCloudStorageConfig return
            // null, and each cloud flag below then reads false.
            SPUtils.getInstance().remove("cloud_storage_config")
        }
    }

    //游客模式设置为未开启
    val isPersonalInfoCloudOn: Boolean
        get() = if (isVisitor) {
            // Visitors always report cloud sync as off, whatever config is stored.
            false
        } else getCloudStorageConfig()?.isPersonalInfoOn ?: false

    //游客模式设置为未开启
    val isSettingInfoCloudOn: Boolean
        get() = if (isVisitor) {
            false
        } else getCloudStorageConfig()?.isSettingInfoOn ?: false

    //游客模式设置为未开启
    val isExerciseDataCloudOn: Boolean
        get() = if (isVisitor) {
            false
        } else getCloudStorageConfig()?.isExerciseDataOn ?: false


    //游客模式设置为未开启
    val isHealthDataCloudOn: Boolean
        get() = if (isVisitor) {
            false
        } else getCloudStorageConfig()?.isHealthDataOn ?: false


    //游客模式设置为未开启
    val isExperiencePlanCloudOn: Boolean
        get() = if (isVisitor) {
            false
        } else getCloudStorageConfig()?.isExperiencePlanOn ?: false


    /**
     * Decided only by the session's login type string, not by the presence of a user id.
     */
    val isVisitor: Boolean
        get() = "visitor" == UserSession.getLoginType()
}
