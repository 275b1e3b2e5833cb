package com.talbeto.sdk;

public final class OtaCallbackUtil {

    /**
     * Nothing is called on the callback, and type and arg are ignored.
     */
    public static void notifyOta(final TGOTAManager.OTACallback callback, int type, int arg) {
    }
}
