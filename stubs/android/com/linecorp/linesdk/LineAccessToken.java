/* Stand-in for the LINE SDK (not served by any registry): only the members this app calls. LINE login is not available through this stand-in. */
package com.linecorp.linesdk;

public class LineAccessToken {
    private final String tokenString;

    public LineAccessToken(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }
}
