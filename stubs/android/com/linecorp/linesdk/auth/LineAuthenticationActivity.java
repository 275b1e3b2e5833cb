/* Stand-in for the LINE SDK (not served by any registry): only the members this app calls. LINE login is not available through this stand-in. */
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.linecorp.linesdk.LineApiResponseCode;

/**
 * Login screen stand-in: there is no LINE app or web login to hand over to, so it returns at
 * once with AUTHENTICATION_AGENT_ERROR. Needs an activity entry in the app's manifest.
 */
public class LineAuthenticationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent()
                .putExtra(LineLoginApi.EXTRA_RESPONSE_CODE, LineApiResponseCode.AUTHENTICATION_AGENT_ERROR.name())
                .putExtra(LineLoginApi.EXTRA_ERROR, "LINE login is not available"));
        finish();
    }
}
