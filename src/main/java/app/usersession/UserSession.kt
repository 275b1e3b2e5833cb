/*
 * Keeps the user session in memory fields backed by SPUtils preferences. Each getter falls back to
 * storage when its field is empty or zero, and each setter writes both. The login result is kept
 * as a parsed object, stored as Gson JSON and pushed to loginLiveData. The profile getters read
 * from it, with defaults. logout resets the token, user id, device id, login result and type
 * together, which leaves the session as "visitor".
 */
package app.usersession

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.chart.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.regioncode.bean.RegionItem
import app.date.DateUtils
import app.date.PrefKeys
import java.util.Date

/**
 * 用户信息
 */
object UserSession {
    /**
     * 获取访问服务器的凭证
     */
    fun getAccessToken(): String {
        // Reading the stored token does not fill the field, so storage is read on every call until
        // setAccessToken runs.
        return if (TextUtils.isEmpty(accessToken)) {
            SPUtils.getInstance().getString("access_token")

        } else {
            accessToken
        }
    }

    private var loginType: String? = null

    /**
     * 登录类型
     */
    fun getLoginType(): String {
        var type = if (TextUtils.isEmpty(loginType)) {
            SPUtils.getInstance().getString("loginType", null)
        } else {
            loginType
        }
        // With no type in memory or storage, it is derived: a positive user id gives "APP", and
        // anything else gives "visitor".
        if (TextUtils.isEmpty(type)) {
            type = if (getUserId() > 0) {
                "APP"
            } else {
                "visitor"
            }

        }
        return type!!
    }

    /**
     * 当前选中的登录国家code 和 code
     */
    var regionItem: RegionItem? = null
        get() {
            // Parsed on first read; a missing entry returns null without caching, so later reads
            // check storage again.
            if (field == null) {
                val json = SPUtils.getInstance().getString("region_item")
                if (TextUtils.isEmpty(json)) return null
                field = DeviceUtils.gsonInstance.fromJson(json, RegionItem::class.java)
            }
            return field
        }
        set(value) {
            field = value
            // Null removes the stored JSON so the lazy getter cannot reload an old region.
            if (value != null) {
                val json = DeviceUtils.gsonInstance.toJson(value)
                SPUtils.getInstance().put("region_item", json)
            } else {
                SPUtils.getInstance().remove("region_item")
            }
        }

    /**
     * 设置访问服务器的凭证
     *
     */
    fun setAccessToken(value: String) {
        accessToken = value
        SPUtils.getInstance().put("access_token", accessToken)
    }


    /**
     * 设置当前登录类型
     * @param loginType
     */
    fun setLoginType(loginType: String?) {
        this.loginType = loginType
        SPUtils.getInstance().put("loginType", this.loginType)

    }

    /**
     * 获取用户id
     */
    fun getUserId(): Long {
        // Zero marks the field as unset, so the stored id is read instead.
        return if (userId == 0L) {
            SPUtils.getInstance().getLong(PrefKeys.userIdKey())
        } else {
            userId
        }
    }

    /**
     * 设置用户id
     */
    fun setUserId(userId: Long) {
        this.userId = userId
        SPUtils.getInstance().put(PrefKeys.userIdKey(), userId)

    }

    /**
     * Gets a value on every setLoginResult call and on the first successful lazy load.
     */
    val loginLiveData = MutableLiveData<LoginResultDataEnty?>()

    /**
     * 登录返回信息
     *
     */
    fun getLoginResult(): LoginResultDataEnty? {
        if (storedLoginResult == null) {
            val json = SPUtils.getInstance().getString(PrefKeys.loginResultKey())
            if (TextUtils.isEmpty(json)) {
                return null
            }
            storedLoginResult = DeviceUtils.gsonInstance.fromJson(json, LoginResultDataEnty::class.java)
            // postValue lets this first load notify observers from any thread; setLoginResult sets
            // value directly, which LiveData allows only on the main thread.
            loginLiveData.postValue(storedLoginResult)
        }
        return storedLoginResult
    }


    /**
     * 登出
     */
    fun logout() {
        // The stored login result is blanked first and then removed by setLoginResult(null), which
        // also clears the cache and sends null to observers.
        setAccessToken("")
        SPUtils.getInstance().put(PrefKeys.loginTypeKey(), "")
        SPUtils.getInstance().put(PrefKeys.loginResultKey(), "")
        setUserId(0L)
        // The deviceId setter with 0 also removes current_device_id from storage.
        deviceId = 0L
        setLoginResult(null)
        setLoginType("visitor")
    }

    /**
     * 登出
     */
    fun clearSession() {
        logout()
    }

    /**
     * 设置登录返回信息
     */
    fun setLoginResult(loginResult: LoginResultDataEnty?) {
        this.storedLoginResult = loginResult
        if (loginResult != null) {
            val json = DeviceUtils.gsonInstance.toJson(loginResult)
            SPUtils.getInstance().put(PrefKeys.loginResultKey(), json)
        } else {
            SPUtils.getInstance().remove(PrefKeys.loginResultKey())
        }
        loginLiveData.value = loginResult
    }

    /**
     * 获取当前用户是否跳过绑定手机号
     */
    fun isSkipBindContactNumber(userid: Long): Boolean {
        // The flag is keyed by user id, so each account keeps its own choice.
        return SPUtils.getInstance().getBoolean("IS_SKIP_BIND_CONTACT_NUMBER_$userid", false)
    }

    /**
     * 设置当前用户是否跳过绑定手机号
     */
    fun setSkipBindContactNumber(userid: Long, value: Boolean) {
        SPUtils.getInstance().put("IS_SKIP_BIND_CONTACT_NUMBER_$userid", value)
        // Changes only the cached login result; the stored JSON keeps the old isPhone value.
        getLoginResult()?.isPhone = 2
    }


//------------------------------------个人信息------------------------------------

    /**
     * 获取身高
     */
    fun getHeight(): Int {
        // Defaults to 170 when there is no login result or no height; getWeight does the same with
        // 65.
        return getLoginResult()?.height?.toInt() ?: 170
    }

    /**
     * 获取体重
     */
    fun getWeight(): Int {
        return getLoginResult()?.weight?.toInt() ?: 65
    }

    /**
     * 获取单位
     */
    fun getUnitType(): Int {
        // A unit of 0 maps to 1 and any other unit to 2. With no login result, the device's unit
        // value is used.
        val unitType = getLoginResult()?.unit ?: DeviceUtils.getUnitValue()//单位
        return if (unitType == 0) 1 else 2
    }

    /**
     * 获取单位
     */
    fun getUnitTypeValue(): Int {
        val unitType = getLoginResult()?.unit ?: DeviceUtils.getUnitValue()//单位
        return if (unitType == 0) 1 else 2
    }

    /**
     * 获取生日
     */
    fun getBirthdayDate(): Date {
        // A missing or empty birthday gives the current date.
        return if (getLoginResult()?.birthday.isNullOrEmpty()) {
            Date()
        } else {
            DateUtils.parseDate(getLoginResult()?.birthday!!)
        }
    }

    /**
     * 获取性别
     */
    fun getGenderCode(): Int {
        // Only "M" gives 1; any other value, null included, gives 0.
        return if (getLoginResult()?.gender == "M") 1 else 0
    }

    private var userId: Long = 0L

    // 未设置时从本地存储读取
    var deviceId: Long = 0L
        get() = if (field == 0L) SPUtils.getInstance().getLong("current_device_id") else field
        set(value) {
            // A value of zero or below removes the stored key instead of writing it.
            field = value
            if (value <= 0L) {
                SPUtils.getInstance().remove("current_device_id")
            } else {
                SPUtils.getInstance().put("current_device_id", value)
            }
        }

    private var storedLoginResult: LoginResultDataEnty? = null

    /**
     * The login result as a property: reads go through getLoginResult, writes through
     * setLoginResult (stored and observers notified).
     */
    var loginResult: LoginResultDataEnty?
        @JvmName("loginResultProperty") get() = getLoginResult()
        @JvmName("loginResultProperty") set(value) = setLoginResult(value)

    /**
     * Empty means unset and sends getAccessToken to storage.
     */
    private var accessToken: String = ""


}
