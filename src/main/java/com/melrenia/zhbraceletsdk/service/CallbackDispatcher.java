package com.melrenia.zhbraceletsdk.service;

import app.device.callback.DeviceDataCallbackAdapter;

import com.melrenia.zhbraceletsdk.bean.DeviceInfo;
import com.melrenia.zhbraceletsdk.bean.HeartInfo;
import com.melrenia.zhbraceletsdk.bean.MotionInfo;
import com.melrenia.zhbraceletsdk.bean.OffBpInfo;
import com.melrenia.zhbraceletsdk.bean.OffMotionModleInfo;
import com.melrenia.zhbraceletsdk.bean.OffSpo2Info;
import com.melrenia.zhbraceletsdk.bean.SleepInfo;
import com.melrenia.zhbraceletsdk.bean.WoHeartInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands parsed bracelet data to every registered DeviceDataCallbackAdapter. Each dispatch works on
 * a copy of the list, so a callback may add or remove callbacks.
 */
final class CallbackDispatcher {
    private CallbackDispatcher() {
    }

    private static List<DeviceDataCallbackAdapter> copy(List<DeviceDataCallbackAdapter> callbacks) {
        return new ArrayList<>(callbacks);
    }

    static void onDeviceInfo(List<DeviceDataCallbackAdapter> callbacks, DeviceInfo info) {
        for (DeviceDataCallbackAdapter callback : copy(callbacks)) {
            callback.onDeviceInfo(info);
        }
    }

    static void onHeart(List<DeviceDataCallbackAdapter> callbacks, HeartInfo info) {
        for (DeviceDataCallbackAdapter callback : copy(callbacks)) {
            callback.onHeartInfo(info);
        }
    }

    static void onMotion(List<DeviceDataCallbackAdapter> callbacks, MotionInfo info) {
        for (DeviceDataCallbackAdapter callback : copy(callbacks)) {
            callback.onMotionInfo(info);
        }
    }

    static void onSleep(List<DeviceDataCallbackAdapter> callbacks, SleepInfo info) {
        for (DeviceDataCallbackAdapter callback : copy(callbacks)) {
            callback.onSleepInfo(info);
        }
    }

    static void onWoHeart(List<DeviceDataCallbackAdapter> callbacks, WoHeartInfo info) {
        for (DeviceDataCallbackAdapter callback : copy(callbacks)) {
            callback.onWoHeartInfo(info);
        }
    }

    @SuppressWarnings("unchecked")
    static void onBloodPressure(List<DeviceDataCallbackAdapter> callbacks, List list) {
        for (DeviceDataCallbackAdapter callback : copy(callbacks)) {
            callback.onOffBpInfo((List<OffBpInfo>) list);
        }
    }

    @SuppressWarnings("unchecked")
    static void onOffMotion(List<DeviceDataCallbackAdapter> callbacks, List list) {
        for (DeviceDataCallbackAdapter callback : copy(callbacks)) {
            callback.onOffMotionInfo((List<OffMotionModleInfo>) list);
        }
    }

    @SuppressWarnings("unchecked")
    static void onSpo2(List<DeviceDataCallbackAdapter> callbacks, List list) {
        for (DeviceDataCallbackAdapter callback : copy(callbacks)) {
            callback.onOffSpo2Info((List<OffSpo2Info>) list);
        }
    }

    /**
     * End of a data sync.
     */
    static void onEnd(List<DeviceDataCallbackAdapter> callbacks) {
        for (DeviceDataCallbackAdapter callback : copy(callbacks)) {
            callback.onStop();
        }
    }

    /**
     * Music keys pressed on the bracelet arrive as event codes through onCount.
     */
    static void onMusicControl(List<DeviceDataCallbackAdapter> callbacks, int command) {
        for (DeviceDataCallbackAdapter callback : copy(callbacks)) {
            callback.onCount(command);
        }
    }

    static void onTakePhoto(List<DeviceDataCallbackAdapter> callbacks) {
        for (DeviceDataCallbackAdapter callback : copy(callbacks)) {
            callback.onTakePhoto();
        }
    }

    static void onFindPhone(List<DeviceDataCallbackAdapter> callbacks) {
        for (DeviceDataCallbackAdapter callback : copy(callbacks)) {
            callback.onFindPhone();
        }
    }

    static void onRejectPhones(List<DeviceDataCallbackAdapter> callbacks) {
        for (DeviceDataCallbackAdapter callback : copy(callbacks)) {
            callback.onRejectPhone();
        }
    }

    /**
     * Encoded custom watch-face data, handed on as raw data.
     */
    static void onDialData(List<DeviceDataCallbackAdapter> callbacks, byte[] data) {
        for (DeviceDataCallbackAdapter callback : copy(callbacks)) {
            callback.onRawData(data);
        }
    }

    /**
     * End of a watch-face transfer: onFinish when it went through, onStop when it failed.
     */
    static void onDialResult(List<DeviceDataCallbackAdapter> callbacks, boolean success) {
        for (DeviceDataCallbackAdapter callback : copy(callbacks)) {
            if (success) {
                callback.onFinish();
            } else {
                callback.onStop();
            }
        }
    }
}
