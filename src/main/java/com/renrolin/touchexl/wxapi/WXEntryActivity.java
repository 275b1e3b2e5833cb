/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent pass the launching intent to the SDK,
 * which then calls onResp with the result of a request this app sent to WeChat. For a login auth
 * response, the returned code is exchanged for an access token over HTTP, and AuthResultHandler
 * receives the reply. The handler then opens either the login screen or the account settings
 * screen with the token JSON attached. The activity finishes at the end of every onResp, so the
 * handler keeps only the application context.
 */
package com.renrolin.touchexl.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrevo.appset.AccountSettingsActivity;
import com.valrevo.login.LoginActivity;

import app.date.ActivityUtils2;
import app.date.PrefKeys;

import app.state.GlobalFlag;
import app.state.HttpHelper;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * WX登录回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Receives the HTTP result of the token exchange. It is created in onCreate before
     * handleIntent, so it is already set when any onResp call that handleIntent triggers reads it.
     */
    public AuthResultHandler resultHandler;
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils2.INSTANCE.setupWindow(this, false);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        resultHandler = new AuthResultHandler(this);

        try {
            Intent intent = getIntent();
            // Parses the intent and dispatches it to onReq or onResp. Any exception thrown here is
            // printed and swallowed.
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this one rather than the
        // intent that first started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    //第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // Type 18 is cast to a subscribe-message response, and its fields are formatted into a
        // local text string.
        if (resp.getType() == 18) {
            SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) resp;
            String text = String.format("openid=%s\ntemplate_id=%s\nscene=%d\naction=%s\nreserved=%s", subscribeMsgResp.openId, subscribeMsgResp.templateID, subscribeMsgResp.scene, subscribeMsgResp.action, subscribeMsgResp.reserved);
        }

        if (resp.getType() == 19) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s", launchMiniProgramResp.openId, launchMiniProgramResp.extMsg, launchMiniProgramResp.errStr);
        }

        if (resp.getType() == 26) {
            WXOpenBusinessView.Resp launchMiniProgramResp = (WXOpenBusinessView.Resp) resp;
            String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s\nbusinessType=%s", launchMiniProgramResp.openId, launchMiniProgramResp.extMsg, launchMiniProgramResp.errStr, launchMiniProgramResp.businessType);
        }

        if (resp.getType() == 25) {
            WXOpenBusinessWebview.Resp response = (WXOpenBusinessWebview.Resp) resp;
            String text = String.format("businessType=%d\nresultInfo=%s\nret=%d", response.businessType, response.resultInfo, response.errCode);
        }

        // Type 1 is treated as a login auth response. Its code goes into the access_token request
        // URL together with the app id and secret. The last argument, 1, matches the msg.what
        // value that handleMessage acts on.
        if (resp.getType() == 1) {
            SendAuth.Resp response = (SendAuth.Resp) resp;
            String code = response.code;
            String getTokenUrl = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code);
            HttpHelper.get(resultHandler, getTokenUrl, 1);
        }

        // Reached for every response type, including ones none of the checks above match. The
        // token reply is handled by resultHandler, which holds no reference to this activity.
        finish();
    }

    /**
     * Being static, it has no implicit reference to the enclosing activity, so a pending message
     * does not keep the finished activity reachable.
     */
    public static class AuthResultHandler extends Handler {
        private final Context appContext;

        public AuthResultHandler(WXEntryActivity auth) {
            // Bound to the main looper, so handleMessage runs on the UI thread whatever thread the
            // message is posted from.
            super(Looper.getMainLooper());
            // Only the application context is kept, because the activity passed in finishes right
            // after it sends the request.
            appContext = auth.getApplicationContext();
        }

        @Override
        public void handleMessage(Message msg) {
            Context activity = appContext;

            if (msg.what == 1) { /** 登录操作*/

                // The reply body is read from the message's data bundle under the key result.
                Bundle bundle = msg.getData();
                try {
                    JSONObject data = new JSONObject(bundle.getString("result"));
                    // Success is judged by the substring access_token appearing anywhere in the
                    // JSON text. A reply carrying only errcode and errmsg fails this check, and
                    // nothing is opened.
                    if (!TextUtils.isEmpty(data.toString()) && data.toString().contains("access_token")) {
                        Intent intent;
                        // The global flag chooses the target: true opens LoginActivity, false
                        // opens AccountSettingsActivity.
                        if (GlobalFlag.INSTANCE.getWechatAuthFromLogin()) {
                            intent = new Intent(activity, LoginActivity.class);
                        } else {
                            intent = new Intent(activity, AccountSettingsActivity.class);
                        }
                        // NEW_TASK is needed to start an activity from an application context.
                        // SINGLE_TOP lets an instance already on top receive the intent through
                        // onNewIntent instead of a new copy being created.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // The whole token reply is forwarded as a JSON string under
                        // WECHAT_INFO_KEY.
                        intent.putExtra(PrefKeys.WECHAT_INFO_KEY, data.toString());
                        activity.startActivity(intent);
                    }
                } catch (JSONException e) {
                    // Unparseable JSON is logged and dropped, so no screen opens.
                    Log.e("WXEntryActivity", e.getMessage());
                    return;
                }

            }
        }
    }
}
