package com.talbeto.sdk.utils;

import android.os.Handler;
import android.os.Looper;

/** One shared Handler on the main looper, for posting callbacks to the UI thread. */
public final class MainThreadHandler {
    private static volatile Handler handler;

    private MainThreadHandler() {
    }

    public static Handler get() {
        if (handler == null) {
            synchronized (MainThreadHandler.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }
}
