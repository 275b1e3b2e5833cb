/* Stand-in for the QQ open SDK (not served by any registry): only the members this app calls. QQ login is not available through this stand-in. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * QQ login entry point. This stand-in has no QQ client to talk to: login reports an error to the
 * listener at once and there is never a valid session.
 */
public class Tencent {
    public static final int ERROR_NOT_AVAILABLE = -6;

    private final String appId;
    private String openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return false;
    }

    /** Returns a non-zero code: the login could not be started. */
    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ login is not available", null));
        return ERROR_NOT_AVAILABLE;
    }

    /** No login is ever started, so no activity result belongs to QQ. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
