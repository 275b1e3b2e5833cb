/*
 * Wraps the account requests of the login screens as suspend functions and keeps the chosen
 * RegionHost in memory, backed by SPUtils. Each request switches to Dispatchers.IO, builds a map
 * body from its arguments and calls one method of a single lazily created AppApi service. The
 * reset and bind requests take an ephemeralKey, which the compareVerifyCode comment names as that
 * call's result. loginOrRegister sends a code or a password, whichever is non-null. syncGuestData
 * reads the local device table instead of the network.
 */
package com.valrevo.loginregist

import android.text.TextUtils
import api.AppApi
import app.chart.DeviceUtils
import app.data.provider.DataProvider
import com.blankj.utilcode.util.SPUtils
import com.valrevo.database.AppDatabase
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.regioncode.v2.RegionHost
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests of the sign-in, registration, verification and password screens (api/v2/…), and the
 * region the user picked, which is kept in SP so later launches skip the picker.
 */
class LoginRegistModel @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository) {

    /**
     * Built on first access, not at construction, so every request below shares one service
     * instance.
     */
    private val apiService by lazy { getService(AppApi::class.java) }

    /**
     * Also lazy, and only syncGuestData reads it, so getDatabase runs only when that function is
     * first called.
     */
    private val deviceDao by lazy { getDatabase(AppDatabase::class.java).getDeviceDao() }

    /**
     * 当前选择的国家/地区（登录服务器）
     */
    var regionHost: RegionHost? = null
        get() {
            // SP is read only while the cached field is null. Once a value is loaded or set, later
            // reads return the field without touching storage.
            if (field == null) {
                val json = SPUtils.getInstance().getString("region_host_item")
                // A missing or empty entry leaves the field null, so this read returns null and
                // the next read checks SP again.
                if (!TextUtils.isEmpty(json)) {
                    field = DeviceUtils.gsonInstance.fromJson(json, RegionHost::class.java)
                }
            }
            return field
        }
        set(value) {
            // The cache is updated first and SP then mirrors it under the key the getter reads. A
            // non-null host is written as JSON; null removes the key, so a later launch finds no
            // region.
            field = value
            if (value != null) {
                SPUtils.getInstance().put("region_host_item", DeviceUtils.gsonInstance.toJson(value))
            } else {
                SPUtils.getInstance().remove("region_host_item")
            }
        }

    /**
     * 发送验证码
     */
    suspend fun sendVerifyCode(
        abbr: String,
        code: String,
        username: String,
        verifyType: Int
    ): BaseResponse<*> = withContext(Dispatchers.IO) {
        // withContext suspends the caller until the response arrives, and any exception thrown by
        // the service call is rethrown to the caller.
        apiService.getVerifyCode(
            mapOf("abbr" to abbr, "code" to code, "username" to username, "type" to verifyType)
        )
    }

    /**
     * 校验验证码，成功时 data 为后续请求使用的临时密钥
     */
    suspend fun compareVerifyCode(
        abbr: String,
        code: String,
        username: String,
        verifyType: Int,
        verifyCode: String
    ): BaseResponse<String> = withContext(Dispatchers.IO) {
        // Sends the same abbr, code, username and type as sendVerifyCode plus the entered
        // verifyCode, and returns a response typed with String data.
        apiService.compareVerifyCode(
            mapOf(
                "abbr" to abbr, "code" to code, "username" to username,
                "type" to verifyType, "verifyCode" to verifyCode
            )
        )
    }

    /**
     * 绑定手机号
     */
    suspend fun bindMobile(
        abbr: String,
        code: String,
        username: String,
        phone: String,
        ephemeralKey: String
    ): BaseResponse<*> = withContext(Dispatchers.IO) {
        // Sends phone alongside username and the ephemeralKey. Unlike the verification calls, no
        // type field is included.
        apiService.bindMobile(
            mapOf(
                "abbr" to abbr, "code" to code, "username" to username,
                "phone" to phone, "ephemeralKey" to ephemeralKey
            )
        )
    }

    /**
     * 设置密码
     */
    suspend fun savePassword(userId: Long, password: String): BaseResponse<*> =
        withContext(Dispatchers.IO) {
            // userId goes in as a Long next to the String password, so the map's values are typed
            // Any.
            apiService.savePassWord(mutableMapOf("userId" to userId, "password" to password))
        }

    /**
     * 验证码登录（注册）或密码登录，两者只传其一
     */
    suspend fun loginOrRegister(
        abbr: String,
        code: String,
        username: String,
        verifyCode: String?,
        password: String?
    ): BaseResponse<LoginResultDataEnty> = withContext(Dispatchers.IO) {
        // Starts with the three fields every login sends. The optional ones are added only when
        // non-null, so verifyCode "1234" with password null sends four keys and no password key;
        // passing both sends both.
        val body = mutableMapOf<String, Any>("abbr" to abbr, "code" to code, "username" to username)
        if (verifyCode != null) body["verifyCode"] = verifyCode
        if (password != null) body["password"] = password
        apiService.login(body)
    }

    /**
     * 重置密码
     */
    suspend fun resetPassword(
        abbr: String,
        code: String,
        username: String,
        password: String,
        ephemeralKey: String
    ): BaseResponse<String> = withContext(Dispatchers.IO) {
        apiService.resetPassword(
            mapOf(
                "abbr" to abbr, "code" to code, "username" to username,
                "password" to password, "ephemeralKey" to ephemeralKey
            )
        )
    }

    /**
     * 游客token
     */
    suspend fun requestGuest(): BaseResponse<String> = withContext(Dispatchers.IO) {
        // Takes no arguments and sends no body.
        apiService.noneToken()
    }

    /**
     * 第三方登录
     */
    suspend fun thirdPartyLogin(
        authToken: Map<String, Any>,
        region: String,
        source: String
    ): BaseResponse<LoginResultDataEnty> = withContext(Dispatchers.IO) {
        // authToken is passed through unchanged as its own argument beside region and source, not
        // merged into a map like the other requests.
        apiService.authTokenLogin(authToken, region, source)
    }

    /**
     * 第三方账号绑定到手机号/邮箱账号
     */
    suspend fun userBindThirdParty(
        abbr: String,
        code: String,
        source: String,
        username: String,
        uuid: String,
        verifyCode: String
    ): BaseResponse<LoginResultDataEnty> = withContext(Dispatchers.IO) {
        // All six values go into one map, and none is optional here, unlike loginOrRegister.
        apiService.v2BindThirdParty(
            mapOf(
                "abbr" to abbr, "code" to code, "source" to source,
                "username" to username, "uuid" to uuid, "verifyCode" to verifyCode
            )
        )
    }

    /**
     * 游客期间绑定过的设备数；大于0时主页会提示把这些设备的数据上传到登录的账号
     */
    suspend fun syncGuestData(): Int = withContext(Dispatchers.IO) {
        // Counts the guest devices read from the DAO and returns only their number, so 0 means
        // none were stored.
        deviceDao.allGuestDevices.size
    }
}
