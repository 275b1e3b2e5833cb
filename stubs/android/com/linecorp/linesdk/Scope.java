/* Stand-in for the LINE SDK (not served by any registry): only the members this app calls. LINE login is not available through this stand-in. */
package com.linecorp.linesdk;

/** A permission asked for at login. */
public final class Scope {
    public static final Scope PROFILE = new Scope("profile");
    public static final Scope OPENID_CONNECT = new Scope("openid");

    private final String code;

    private Scope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code;
    }
}
