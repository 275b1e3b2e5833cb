/*
 * Gives every device-data callback an empty body, so a subclass overrides only the events it
 * needs, such as parsed records, raw bytes, offline record lists or phone actions. The other
 * events stay no-ops.
 */
package app.device.callback;

import com.melrenia.zhbraceletsdk.bean.DeviceInfo;
import com.melrenia.zhbraceletsdk.bean.HeartInfo;
import com.melrenia.zhbraceletsdk.bean.MotionInfo;
import com.melrenia.zhbraceletsdk.bean.OffBpInfo;
import com.melrenia.zhbraceletsdk.bean.OffMotionModleInfo;
import com.melrenia.zhbraceletsdk.bean.OffSpo2Info;
import com.melrenia.zhbraceletsdk.bean.SleepInfo;
import com.melrenia.zhbraceletsdk.bean.WoHeartInfo;

import java.util.List;

/**
 * The class is not abstract, so it can be created directly, and a plain instance ignores every
 * event.
 */
public class DeviceDataCallbackAdapter {
    public void onStart() {

    }

    public void onDeviceInfo(DeviceInfo deviceInfo) {

    }

    /**
     * Receives the bytes unparsed; the default implementation drops them.
     */
    public void onRawData(byte[] bytes) {

    }

    public void onHeartInfo(HeartInfo heartInfo) {

    }

    public void onCount(int count) {
    }

    public void onMotionInfo(MotionInfo motionInfo) {
    }

    public void onSleepInfo(SleepInfo sleepInfo) {
    }

    public void onFinish() {
    }

    public void onEnd() {
    }

    public void onWoHeartInfo(WoHeartInfo arrayWHData) {
    }

    public void onOffBpInfo(List<OffBpInfo> list) {
    }

    public void onOffMotionInfo(List<OffMotionModleInfo> list) {
    }

    public void onOffSpo2Info(List<OffSpo2Info> list) {
    }

    public void onSwitch(boolean b) {

    }

    public void onStop() {
    }

    public void onTakePhoto() {
    }

    public void onFindPhone() {
    }

    public void onRejectPhone() {
    }
}
