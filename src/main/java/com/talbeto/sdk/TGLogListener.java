package com.talbeto.sdk;

/**
 * Receives every SDK log line; level is one of android.util.Log's priorities.
 */
public interface TGLogListener {
    void onLog(int level, String tag, String message);
}
