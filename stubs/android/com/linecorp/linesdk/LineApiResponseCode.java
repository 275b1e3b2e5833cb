/* Stand-in for the LINE SDK (not served by any registry): only the members this app calls. LINE login is not available through this stand-in. */
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR, SERVER_ERROR, NETWORK_ERROR, INTERNAL_ERROR
}
