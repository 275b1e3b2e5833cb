package com.melrenia.zhbraceletsdk.service;

import android.util.Log;

/**
 * Debug log of the bracelet SDK: log/d at debug level, print at info level, e at error level,
 * each under the caller's tag. formatBytes and formatData render packets as hex for the log.
 */
public final class BleLog {
    private BleLog() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Hex bytes separated by spaces, e.g. "0A FF 01"; null gives "null".
     */
    public static String formatBytes(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", bytes[i] & 0xff));
        }
        return sb.toString();
    }

    /**
     * Hex bytes without separators, e.g. "0AFF01"; null gives "null".
     */
    public static String formatData(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
