/*
 * Holds the six fields of a token response, filled from JSON by Gson through the SerializedName
 * keys, and prints all of them in toString.
 */
package app.wechat

import com.google.gson.annotations.SerializedName

data class WechatToken(
    @SerializedName("open_id")
    val openId: String,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("expires_in")
    val expiresIn: Int,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("scope")
    val scope: String,
    @SerializedName("unionid")
    val unionId: String,
) {
    /**
     * The printed label differs from the class name.
     */
    override fun toString(): String {
        return "AutoTokenWechatEnty(openId=$openId, accessToken=$accessToken, expiresIn=$expiresIn, refreshToken=$refreshToken, scope=$scope, unionId=$unionId)"
    }
}
