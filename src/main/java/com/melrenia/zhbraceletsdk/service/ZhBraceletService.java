/*
 * Bound Android service that callers reach through LocalBinder or, once onCreate has run, through
 * the static instance field. Each public method writes a log line through BleLog, then either
 * calls the FatherBraceletService method it overrides or calls bleManager directly. Several
 * setters first commit the value through the inherited settings object and only then send the
 * command. Listeners live in the inherited connectorListeners list and in bleManager, and the
 * history sport callback is a static field of the parent. Many log lines call toString or length
 * on an argument, so a null there throws before anything is sent.
 */
package com.melrenia.zhbraceletsdk.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;

import app.device.callback.DeviceCallback;
import app.device.callback.DeviceDataCallbackAdapter;
import app.device.callback.GattNotifyItem;
import app.device.callback.GpsSportListener;
import app.device.callback.IntBoolCallback;
import app.device.callback.IntCallback;
import app.device.callback.IntIoCallback;
import app.device.callback.LogCallback;
import app.device.callback.SportCallback;
import app.device.callback.SyncCallback;
import app.device.callback.ActionCallback;

import com.melrenia.zhbraceletsdk.bean.AlarmInfo;
import com.melrenia.zhbraceletsdk.bean.DrinkInfo;
import com.melrenia.zhbraceletsdk.bean.GpsInfo;
import com.melrenia.zhbraceletsdk.bean.MusicInfo;
import com.melrenia.zhbraceletsdk.bean.PhysiologicalCycleInfo;
import com.melrenia.zhbraceletsdk.bean.SitInfo;
import com.melrenia.zhbraceletsdk.bean.SwitchInfo;
import com.melrenia.zhbraceletsdk.bean.UserInfo;
import com.melrenia.zhbraceletsdk.bean.WeatherInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Service that logs each call before handing it to the parent class or to bleManager, and stores
 * many settings in its DeviceSettings, settings, first.
 */
@SuppressLint("DefaultLocale")
public class ZhBraceletService extends FatherBraceletService {

    /**
     * Set only in onCreate and never cleared here, so it is null before the first onCreate and
     * afterwards points at the most recently created service.
     */
    public static ZhBraceletService instance;
    /**
     * One binder per service, created in the constructor and returned from every onBind.
     */
    public final LocalBinder localBinder;
    public static LogCallback deviceHelper;

    /**
     * Returns the parent's static sportCallback, the same field setSyncProtoHistoryListener
     * writes.
     */
    public static SportCallback getSyncProtoHistoryListener() {
        return sportCallback;
    }

    public class LocalBinder extends Binder {
        /**
         * Returns the enclosing service, so a caller in the same process can call its methods
         * directly after binding.
         */
        public ZhBraceletService getService() {
            return ZhBraceletService.this;
        }
    }

    public ZhBraceletService() {
        localBinder = new LocalBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return localBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Publishes this instance only after the parent's onCreate has run.
        instance = this;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void connectDevice(String device_address) {
        BleLog.log("ZhBraceletService.class", "connectDevice" + " device_address " + device_address);
        super.connectDevice(device_address);
    }

    public void addConnectorListener(GattNotifyItem gattNotifyItem) {
        BleLog.log("ZhBraceletService.class", "addConnectorListener");
        // The contains check, which uses equals, keeps one entry per listener, so adding the same
        // listener twice still leaves a single registration.
        if (!connectorListeners.contains(gattNotifyItem)) {
            connectorListeners.add(gattNotifyItem);
        }
    }

    public void addSimplePerformerListener(DeviceDataCallbackAdapter deviceDataCallbackAdapter) {
        BleLog.log("ZhBraceletService.class", "addSimplePerformerListenerLis");
        // No duplicate check is made here; repeated adds are handled however
        // bleManager.addCallback handles them.
        bleManager.addCallback(deviceDataCallbackAdapter);
    }

    public boolean isBeBound(String beBind) {
        BleLog.log("ZhBraceletService.class", "beBind" + " data = " + beBind);
        try {

            // Keeps the text between the first occurrence of the marker and any second one; for
            // "AA 09 16 68 FE 01 02 03 04", parts[1] is "01 02 03 04". Without the marker, parts
            // has one element and parts[1] throws, which the catch turns into false.
            String[] parts = beBind.split("09 16 68 FE ");
            byte[] bytes = CrcUtils.hexToBytes(parts[1]);

            // Tests element 0 of the bit array for the fourth parsed byte; fewer than four bytes
            // throws, and the method returns false.
            if (CrcUtils.byteToBits(bytes[3])[0] == 1) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {

            // A null argument also lands here because split throws NullPointerException, so every
            // input that fails to parse returns false after the stack trace is printed.
            e.printStackTrace();
            return false;
        }
    }

    public void closeCall() {
        BleLog.log("ZhBraceletService.class", "closeCall");
        bleManager.closeCall();
    }

    public void closePhoto() {
        BleLog.log("ZhBraceletService.class", "closePhoto");
        bleManager.closePhoto();
    }

    public void factoryReset() {
        BleLog.log("ZhBraceletService.class", "factorySetting");
        bleManager.factoryReset();
    }

    @Override
    public void disconnectDevice() {
        BleLog.log("ZhBraceletService.class", "disconnectDevice");
        super.disconnectDevice();
    }

    /**
     * The log line reads source_data.length and both bitmaps' sizes, so a null argument throws
     * NullPointerException before anything reaches bleManager.
     */
    public void getMyCustomClockDialData(byte[] source_data, int color_R, int color_G, int color_B, Bitmap bg_bmp, Bitmap text_bitmp ){
        BleLog.log("ZhBraceletService.class", "getMyCustomClockDialData"
                + " source_data = " + source_data.length
                + " color_R = " + color_R
                + " color_G = " + color_G
                + " color_B = " + color_B
                + " bg_bmp = " + bg_bmp.getWidth()+"x"+bg_bmp.getHeight()
                + " text_bitmp = " + text_bitmp.getWidth()+"x"+text_bitmp.getHeight()
                );
        bleManager.sendDialData(source_data, color_R, color_G, color_B, bg_bmp, text_bitmp);
    }

    /**
     * Parses the advertisement text exactly as isBeBound does, but tests element 1 of the same
     * byte's bit array.
     */
    public boolean hasBindFunction(String hasBind) {
        BleLog.log("ZhBraceletService.class", "hasBindFunction" + " data = " + hasBind);
        try {
            String[] parts = hasBind.split("09 16 68 FE ");
            byte[] bytes = CrcUtils.hexToBytes(parts[1]);

            if (CrcUtils.byteToBits(bytes[3])[1] == 1) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {

            e.printStackTrace();
            return false;
        }
    }

    public void openPhoto() {
        BleLog.log("ZhBraceletService.class", "openPhoto");
        bleManager.openPhoto();
    }

    public void removeConnectorListener(GattNotifyItem gattNotifyItem) {
        BleLog.log("ZhBraceletService.class", "removeConnectorListener");
        // The check only skips the remove call when the listener is absent; removing an absent
        // listener changes nothing either way.
        if (connectorListeners.contains(gattNotifyItem)) {
            connectorListeners.remove(gattNotifyItem);
        }
    }

    public void removeSimplePerformerListener(DeviceDataCallbackAdapter deviceDataCallbackAdapter) {
        BleLog.log("ZhBraceletService.class", "removeSimplePerformerListenerLis");
        bleManager.removeCallback(deviceDataCallbackAdapter);
    }

    public void setAlarmData(ArrayList<AlarmInfo> alarmInfo) {
        // toString on a null list throws here, before setAlarms is reached.
        BleLog.log("ZhBraceletService.class", "setAlarmData" + " = " + alarmInfo.toString());
        bleManager.setAlarms(alarmInfo);
    }

    @Override
    public boolean isConnected() {
        BleLog.log("ZhBraceletService.class", "getBleConnectState");
        // Returns the inherited gattConnected flag as last recorded without querying the link; the
        // log line calls it getBleConnectState.
        return gattConnected;
    }

    /**
@param data 设置抬腕亮屏
     */
    public void setBrightScreen(boolean  data) {
        BleLog.log("ZhBraceletService.class", "setBrightScreen" + "t lift = " + data);
        // Commits the flag locally first, under the key DeviceSettings.setWristRaise uses, then
        // sends it.
        settings.setWristRaise(data);
        bleManager.setWristRaise(data);
    }


    @Override
    public void startOtaPrepare(boolean isForce, String versionName, String md5, IntCallback intCallback) {
        BleLog.log("ZhBraceletService.class", "getDeviceProtoOtaPrepareStatus"
                + "  isForce = " + isForce
                + " version = " + versionName
                + " md5 = " + md5
                );
        super.startOtaPrepare(isForce, versionName, md5, intCallback);
    }



    /**
     *设置持续心率开关
     */
    public void setContinuousHr(boolean  data) {
        BleLog.log("ZhBraceletService.class", "setContinuousHr" + " heart = " + data);
        settings.setHeartMeasurement(data);
        // Stored first, then sent through setHeartMonitor; if the send fails, the stored value is
        // still kept.
        bleManager.setHeartMonitor(data);

    }




    @Override
    public void startWatchFacePrepare(String uuid, int watchWidgetSize, IntIoCallback intIoCallback) {
        BleLog.log("ZhBraceletService.class", "getDeviceProtoWatchStatusEvent"
                + "   themeId = " + uuid
                + " themeSize = " + watchWidgetSize
        );
        super.startWatchFacePrepare(uuid, watchWidgetSize, intIoCallback);
    }

    public void setDrinkInfo(DrinkInfo drinkInfo) {
        BleLog.log("ZhBraceletService.class", "setDrinkInfo" + " = " + drinkInfo.toString());
        bleManager.setDrinkInfo(drinkInfo);
    }

    @Override
    public void requestGpsSportState(IntBoolCallback intBoolCallback) {
        BleLog.log("ZhBraceletService.class", "getDeviceSportStatus");
        super.requestGpsSportState(intBoolCallback);
    }

    public void setLanguage(int language) {
        BleLog.log("ZhBraceletService.class", "setLanguagen" + " languagen = " + language);
        settings.setLanguage(language);
        // The code is stored as an int but sent as its decimal string, so 3 becomes "3".
        bleManager.setLanguage(String.valueOf(language));

    }

    public void setNotDisturb(boolean  enabled) {
        BleLog.log("ZhBraceletService.class", "setNotDisturbd" + "isrub = " + enabled);
        settings.setNotDisturb(enabled);
        bleManager.setDoNotDisturb(enabled);
    }

    public void setPhysiologicalCycleInfo(PhysiologicalCycleInfo physiologicalCycleInfo) {
        BleLog.log("ZhBraceletService.class", "setPhysiologicalCycleInfo" + " PhysiologicalCycleInfo = " + physiologicalCycleInfo.toString());
        // The four values are committed one at a time before bleManager.sendCycleSettings, which
        // is called with no arguments.
        settings.setMenstrualLength(physiologicalCycleInfo.getMenstrualLength());
        settings.setCycleLength(physiologicalCycleInfo.getCycleLength());
        settings.setStartDate(physiologicalCycleInfo.getStartTime());
        settings.setCycleSwitch(physiologicalCycleInfo.getCycleSwitch());
        bleManager.sendCycleSettings();
    }

    public void setRemind(String message, int appType) {
        BleLog.log("ZhBraceletService.class", "setRemind" + " pn = " +message + " app_type = " + appType);
        bleManager.sendNotification(message, appType);
    }

    public void setSitInfo(SitInfo sitInfo) {
        BleLog.log("ZhBraceletService.class", "setSitInfo" + " = " + sitInfo.toString());
        bleManager.setSitInfo(sitInfo);
    }

    public void setSwitchState(SwitchInfo mSwitchInfo) {
        BleLog.log("ZhBraceletService.class", "setSwitchState" + " mSwitchInfo = " + mSwitchInfo.toString());
        bleManager.setSwitchInfo(mSwitchInfo);
    }

    public void setSyncProtoHistoryListener(SportCallback sportCallback) {
        BleLog.log("ZhBraceletService.class", "setSyncProtoHistoryListener");
        // Writes the parent's static field, so it replaces any earlier listener for all service
        // instances.
        FatherBraceletService.sportCallback = sportCallback;
    }

    /**
@param  time 设置是否为24小时制
     */
    public void setTimeFormat(boolean  time) {
        BleLog.log("ZhBraceletService.class", "setTimeFormat" + " time = " + time);
        // Stored under the boolean key "colock_type", then sent.
        settings.setClockType(time);
        bleManager.setTimeFormat(time);
    }

    /**
@param  unit 设置单位制
     */
    public void setUnit(boolean  unit) {
        BleLog.log("ZhBraceletService.class", "setUnit" + " unit = " + unit);
        settings.setDeviceUnit(unit);
        bleManager.setUnit(unit);
    }

    public void setUserInfo(UserInfo mUserInfo) {
        BleLog.log("ZhBraceletService.class", "setUserInfo" + " mUserInfo = " + mUserInfo.toString());
        // Each settings setter commits on its own, so the four stored values are not written as
        // one unit.
        settings.setUserHeight(mUserInfo.getUserHeight());
        settings.setUserWeight(mUserInfo.getUserWeight());
        settings.setUserSex(mUserInfo.getAge());
        settings.setUserSexFlag(mUserInfo.getSex());
        bleManager.setUserInfo(mUserInfo);
    }

    /**
@param  step 设置目标步数
     */
    public void setUserTargetStep(int step) {
        BleLog.log("ZhBraceletService.class", "setUserTargetStep" + " step = " + step);
        // The target is committed before setTargetSteps sends it.
        settings.setStepTarget(step);
        bleManager.setTargetSteps(step);
    }

    public void setWeatherInfo(List<WeatherInfo> weatherInfoList) {
        // Arrays.toString logs every weather entry, so a null list throws before setWeather is
        // called.
        BleLog.log("ZhBraceletService.class", "setWatherInfo" + " list = " + Arrays.toString(weatherInfoList.toArray()));
        bleManager.setWeather(weatherInfoList);
    }

    public void syncMusicInfo(MusicInfo mMusicInfo) {
        BleLog.log("ZhBraceletService.class", "syncMusicInfo" + " mMusicInfo = " + mMusicInfo.toString());
        bleManager.setMusicInfo(mMusicInfo);
    }

    public void syncTime() {
        BleLog.log("ZhBraceletService.class", "syncTime");
        bleManager.syncTime();
    }

    @Override
    public void setGpsInfo(GpsInfo gpsInfo) {
        BleLog.log("ZhBraceletService.class", "sendGpsInfo" + " gpsInfo = " + gpsInfo.toString());
        super.setGpsInfo(gpsInfo);
    }

    @Override
    public void setBleCallback(ActionCallback bindListener) {
        BleLog.log("ZhBraceletService.class", "setBindListener");
        super.setBleCallback(bindListener);
    }

    @Override
    public void setGpsSportListener(GpsSportListener deviceGpsSportListener) {
        BleLog.log("ZhBraceletService.class", "setDeviceGpsSportListener");
        super.setGpsSportListener(deviceGpsSportListener);
    }

    @Override
    public void setDeviceCallback(DeviceCallback deviceUnbindListener) {
        BleLog.log("ZhBraceletService.class", "setDeviceUnbindListener");
        super.setDeviceCallback(deviceUnbindListener);
    }

    @Override
    public void setGpsStatus(int type) {
        BleLog.log("ZhBraceletService.class", "setGpsReady" + " type = " + type);
        super.setGpsStatus(type);
    }

    @Override
    public void sendIntPair(int type, int target) {
        // Log texts in these overrides use names other than the methods (here "setTarget"), so a
        // log search has to use those names.
        BleLog.log("ZhBraceletService.class", "setTarget" + " type = " + type + " target = " + target);
        super.sendIntPair(type, target);
    }

    @Override
    public void setTemperatureUnit(int singleInt) {
        BleLog.log("ZhBraceletService.class", "setTemperatureUnit" + " unit = " + singleInt);
        super.setTemperatureUnit(singleInt);
    }

    /**
    时区
     */
    @Override
    public void sendString(String timezone) {
        BleLog.log("ZhBraceletService.class", "setTimeZone" + " timezone = " + timezone);
        super.sendString(timezone);
    }

    @Override
    public void requestHistorySportIds() {
        BleLog.log("ZhBraceletService.class", "startSyncHistoryDeviceSport");
        super.requestHistorySportIds();
    }

    @Override
    public void requestTodaySportIds() {
        BleLog.log("ZhBraceletService.class", "startSyncTodayDeviceSport");
        super.requestTodaySportIds();
    }

    @Override
    public void sendCommand(String command, byte[] file, SyncCallback syncCallback) {
        // Reads file.length for the log, so a null file throws NullPointerException before the
        // parent is reached.
        BleLog.log("ZhBraceletService.class", "startUploadBigData" + " fileByte = " +file.length);
        super.sendCommand(command, file, syncCallback);
    }

    @Override
    public void sendBindCmd(int type) {
        BleLog.log("ZhBraceletService.class", "bindDevice" + " type = " + type);
        // Only logs and forwards; whatever the type code means is handled by the parent's
        // sendBindCmd.
        super.sendBindCmd(type);
    }

}
