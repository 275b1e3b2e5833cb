package app.date

/**
 * Keys of the values the app keeps in SPUtils, and of the extras it passes between screens. Several
 * names stand for the same key (the region phone code is read as countryCodeKey, areaCodeKey,
 * CURRENT_AREA_CODE, ... and written as regionCodeKey, getRegionKey, AQ_USER_AREA_CODE.key).
 */
object PrefKeys {

    /** Phone country code of the region the user picked, e.g. "86"; "1" when never set. */
    const val CURRENT_AREA_CODE = "current_area_code"
    const val countryCodeKey = CURRENT_AREA_CODE

    const val USERNAME = "username"
    const val username = USERNAME
    const val userNameKey = USERNAME
    const val usernameKey = USERNAME

    const val USERPSW_key = "password"
    const val password = USERPSW_key

    const val source = "source"
    const val uuid = "uuid"
    const val isBinding = "is_binding"

    /** Intent extra carrying the WeChat authorization result as JSON. */
    const val WECHAT_INFO_KEY = "wechat_info"
    const val JSON_EXTRA = WECHAT_INFO_KEY
    const val intentExtraKey = WECHAT_INFO_KEY

    private const val USER_ID = "user_id"
    private const val LOGIN_RESULT = "login_result"
    private const val ACCESS_TOKEN = "access_token"
    private const val LOGIN_TYPE = "loginType"
    private const val ACCOUNT_TYPE = "account_type"
    private const val PRIVACY_AGREED = "privacy_policy_agreed"
    private const val GUIDE_SHOWN = "guide_shown"
    private const val CONNECTED = "is_connected"

    object SettingCommKeys {
        const val KEY_SET_COMMON_A_REGION = CURRENT_AREA_CODE
    }

    object AQ_USER_AREA_CODE {
        const val key = CURRENT_AREA_CODE
    }

    @JvmStatic fun countryCodeKey() = CURRENT_AREA_CODE
    @JvmStatic fun getCountryCodeKey() = CURRENT_AREA_CODE
    @JvmStatic fun countryCode() = CURRENT_AREA_CODE
    @JvmStatic fun areaCodeKey() = CURRENT_AREA_CODE
    @JvmStatic fun regionCodeKey() = CURRENT_AREA_CODE
    @JvmStatic fun getRegionKey() = CURRENT_AREA_CODE

    @JvmStatic fun username() = USERNAME
    @JvmStatic fun usernameKey() = USERNAME
    @JvmStatic fun password() = USERPSW_key
    @JvmStatic fun passwordKey() = USERPSW_key
    @JvmStatic fun sourceKey() = source
    @JvmStatic fun uuidKey() = uuid

    @JvmStatic fun userIdKey() = USER_ID
    @JvmStatic fun loginResultKey() = LOGIN_RESULT
    @JvmStatic fun accessTokenKey() = ACCESS_TOKEN
    @JvmStatic fun loginTypeKey() = LOGIN_TYPE
    @JvmStatic fun accountTypeKey() = ACCOUNT_TYPE

    /** Whether the user accepted the privacy policy on the launch screen. */
    @JvmStatic fun getAgreedKey() = PRIVACY_AGREED
    @JvmStatic fun privacyAcceptedKey() = PRIVACY_AGREED

    @JvmStatic fun guideShownKey() = GUIDE_SHOWN

    /** Extra telling the device screen whether the watch is connected. */
    @JvmStatic fun getConnectedKey() = CONNECTED
}
