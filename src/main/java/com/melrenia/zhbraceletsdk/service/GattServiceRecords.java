package com.melrenia.zhbraceletsdk.service;

import app.device.callback.GattNotifyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered connector listeners that the bracelet link is up (services ready) or
 * gone. Works on a copy, so a listener may unregister itself while being told.
 */
final class GattServiceRecords {
    private GattServiceRecords() {
    }

    static void notifyConnected(List<GattNotifyItem> items) {
        if (items == null) {
            return;
        }
        for (GattNotifyItem item : new ArrayList<>(items)) {
            item.onConnect();
        }
    }

    static void notifyDisconnected(List<GattNotifyItem> items) {
        if (items == null) {
            return;
        }
        for (GattNotifyItem item : new ArrayList<>(items)) {
            item.onDisconnect();
        }
    }
}
