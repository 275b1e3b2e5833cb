package com.valrevo.thirdparty

import android.os.Bundle
import android.os.Looper
import app.state.GlobalFlag
import com.blankj.utilcode.util.SPUtils
import com.renrolin.touchexl.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.valrevo.BackendStandIn
import com.valrevo.login.BindAccountAuActivity
import com.valrevo.login.LoginActivity
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.loginregist.LoginTestSupport.awaitStarted
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A16: WeChat calls the app back with an authorization code; the token WeChat's server answers
 * with (its host is WeChat's, so the test hands that answer to the activity's handler as the
 * request would) opens the account settings or the old login screen, which signs in with it.
 */
@RunWith(RobolectricTestRunner::class)
class WeChatCallbackTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun freshSession() = LoginTestSupport.freshSession()

    @After
    fun resetFlag() { GlobalFlag.wechatAuthFromLogin = false }

    private val tokenReply = """{"access_token":"wx-access-1","expires_in":7200,"refresh_token":"wx-refresh-1",""" +
        """"openid":"wx-open-1","scope":"snsapi_userinfo","unionid":"wx-union-1"}"""

    /** What HttpHelper does with the token reply: a message with what 1 and the body under "result". */
    private fun answerTokenRequest(entry: WXEntryActivity) {
        val message = entry.resultHandler.obtainMessage(1)
        message.data = Bundle().apply { putString("result", tokenReply) }
        entry.resultHandler.sendMessage(message)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun weChatCallbackOpensTheScreenThatAskedAndSignsIn() {
        val app = RuntimeEnvironment.getApplication()
        // WeChat's answer to the app's SendAuth request, sent the way WeChat sends it
        val reply = Bundle()
        SendAuth.Resp().apply { code = "wx-auth-code"; state = "wechat_sdk_demo_test" }.toBundle(reply)
        reply.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; bundle = reply })
        val callback = shadowOf(app).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, app.packageManager.resolveActivity(callback, 0)!!.activityInfo.targetActivity)
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, callback).setup().get()
        assertTrue(entry.isFinishing) // the SDK accepted the callback and onResp passed the code on

        answerTokenRequest(entry)
        val settings = shadowOf(app).nextStartedActivity
        assertEquals("com.valrevo.appset.AccountSettingsActivity", settings.component!!.className)
        assertEquals("wx-access-1", JSONObject(settings.getStringExtra("wechat_info")!!).getString("access_token"))

        GlobalFlag.wechatAuthFromLogin = true
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        answerTokenRequest(entry)
        val toLogin = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        controller.newIntent(toLogin)
        // a WeChat user not bound yet is asked for an account to bind
        assertEquals(BindAccountAuActivity::class.java.name, awaitStarted(controller.get()).component!!.className)
        assertEquals("weixin", SPUtils.getInstance().getString("source"))
    }
}
