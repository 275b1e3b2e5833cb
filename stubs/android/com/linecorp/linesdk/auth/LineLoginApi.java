/* Stand-in for the LINE SDK (not served by any registry): only the members this app calls. LINE login is not available through this stand-in. */
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;

/** Builds the login screen intent and reads its result. */
public final class LineLoginApi {
    static final String EXTRA_RESPONSE_CODE = "com.linecorp.linesdk.ResponseCode";
    static final String EXTRA_ERROR = "com.linecorp.linesdk.Error";

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent(context, LineAuthenticationActivity.class).putExtra("channelId", channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, new LineApiError("Callback intent is null"));
        }
        String code = intent.getStringExtra(EXTRA_RESPONSE_CODE);
        LineApiResponseCode responseCode = code == null ? LineApiResponseCode.INTERNAL_ERROR : LineApiResponseCode.valueOf(code);
        return new LineLoginResult(responseCode, null, new LineApiError(intent.getStringExtra(EXTRA_ERROR)));
    }
}
