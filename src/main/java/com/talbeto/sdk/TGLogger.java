package com.talbeto.sdk;

import android.util.Log;

/**
 * Static logger of the SDK. Lines go to logcat under the tag "TGSdk" and, when one is set, to the
 * process-wide log listener.
 */
public final class TGLogger {
    private static final String TAG = "TGSdk";
    private static volatile TGLogListener logListener;

    private TGLogger() {
    }

    public static void setLogListener(TGLogListener listener) {
        logListener = listener;
    }

    public static void d(String message) {
        log(Log.DEBUG, message);
    }

    public static void w(String message) {
        log(Log.WARN, message);
    }

    public static void e(String message) {
        log(Log.ERROR, message);
    }

    private static void log(int level, String message) {
        Log.println(level, TAG, String.valueOf(message));
        TGLogListener listener = logListener;
        if (listener != null) {
            listener.onLog(level, TAG, message);
        }
    }
}
