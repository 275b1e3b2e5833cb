/*
 * Lists one factory method per watch command. Each returns a TGCommand whose type parameter is the
 * parsed result passed to TGCallback.onSuccess, and further commands are inherited from
 * CustomCommandBuilder. Most settings come as get/set pairs over the same bean class, so a value
 * read with a getter can be changed and handed back to its setter. Sending, queueing and
 * cancelling belong to the returned command's execute and cancel.
 */
package com.talbeto.sdk;

import android.location.Location;

import androidx.annotation.NonNull;

import com.talbeto.sdk.bean.TGAlarm;
import com.talbeto.sdk.bean.TGBatteryInfo;
import com.talbeto.sdk.bean.TGBindResult;
import com.talbeto.sdk.bean.TGBrightnessConfig;
import com.talbeto.sdk.bean.TGDeviceInfo;
import com.talbeto.sdk.bean.TGFindPhoneConfig;
import com.talbeto.sdk.bean.TGGpsInfo;
import com.talbeto.sdk.bean.TGGpsStatus;
import com.talbeto.sdk.bean.TGHeartRateMonitoringModeConfig;
import com.talbeto.sdk.bean.TGHeartRateRangeConfig;
import com.talbeto.sdk.bean.TGMessage;
import com.talbeto.sdk.bean.TGMtuInfo;
import com.talbeto.sdk.bean.TGMusicInfo;
import com.talbeto.sdk.bean.TGNightModeConfig;
import com.talbeto.sdk.bean.TGNotDisturbConfig;
import com.talbeto.sdk.bean.TGPhysiologicalCycle;
import com.talbeto.sdk.bean.TGProfile;
import com.talbeto.sdk.bean.TGQuickReply;
import com.talbeto.sdk.bean.TGRaiseWristConfig;
import com.talbeto.sdk.bean.TGRealTimeData;
import com.talbeto.sdk.bean.TGRemindDrinking;
import com.talbeto.sdk.bean.TGSedentaryConfig;
import com.talbeto.sdk.bean.TGSportStatus;
import com.talbeto.sdk.bean.TGTarget;
import com.talbeto.sdk.bean.TGTargetConfig;
import com.talbeto.sdk.bean.TGUnitConfig;
import com.talbeto.sdk.bean.TGVersionInfo;
import com.talbeto.sdk.bean.TGWeather;
import com.talbeto.sdk.custom.CustomCommandBuilder;

import java.util.List;

/**
 * Builds the commands for the watch's settings, queries and notifications. Each method returns a
 * TGCommand typed by its result (Void where the watch returns no data); nothing is sent until
 * execute() is called on it.
 */
public interface TGCommandBuilder extends CustomCommandBuilder {
    TGCommand<Integer> auth(String code);
    TGCommand<TGBindResult> bind();
    TGCommand<TGBatteryInfo> getBatteryInfo();
    TGCommand<TGBrightnessConfig> getBrightnessConfig();
    /**
     * Camera, music and weather switches are read as Boolean and written as boolean, whereas
     * setWearType takes an int although getWearType yields an Integer.
     */
    TGCommand<Boolean> getCameraOnOff();
    TGCommand<TGDeviceInfo> getDeviceInfo();
    TGCommand<String> getDeviceMac();
    TGCommand<String> getDeviceSn();
    TGCommand<TGFindPhoneConfig> getFindPhoneConfig();
    TGCommand<TGGpsInfo> getGpsInfo();
    TGCommand<TGGpsStatus> getGpsStatus();
    TGCommand<TGHeartRateMonitoringModeConfig> getHeartRateMonitoringMode();
    TGCommand<TGHeartRateRangeConfig> getHeartRateRange();
    TGCommand<String> getModelName();
    TGCommand<TGMtuInfo> getMtuInfo();
    TGCommand<Boolean> getMusicOnOff();
    TGCommand<TGNightModeConfig> getNightMode();
    TGCommand<TGNotDisturbConfig> getNotDisturbMode();
    TGCommand<TGPhysiologicalCycle> getPhysiologicalCycle();
    TGCommand<TGProfile> getProfile();
    TGCommand<TGRaiseWristConfig> getRaiseWrist();
    TGCommand<TGRealTimeData> getRealTimeData();
    TGCommand<TGRemindDrinking> getRemindDrinking();
    TGCommand<TGSedentaryConfig> getSedentary();
    TGCommand<TGTargetConfig> getTarget();
    TGCommand<TGUnitConfig> getUnit();
    TGCommand<TGVersionInfo> getVersionInfo();
    TGCommand<Integer> getWearType();
    TGCommand<Boolean> getWeatherOnOff();
    /**
     * Takes the same four arguments as the second syncMessage, but its command yields no result,
     * while syncMessage yields an Integer.
     */
    TGCommand<Void> messageReminder(String title, String address, String content, int appType);
    TGCommand<TGSportStatus> querySportStatus();
    TGCommand<Void> reboot();
    TGCommand<Void> remindCall(String title, String address);
    TGCommand<Void> reset();
    /**
     * Alarms use TGAlarm's 13-byte form, which keeps only the low eight bits of every field, so an
     * alarm id of 300 is stored as 44.
     */
    TGCommand<Integer> setAlarms(List<TGAlarm> data);
    TGCommand<Void> setBrightnessConfig(TGBrightnessConfig data);
    TGCommand<Void> setCameraAppStatus(int isEnter);
    TGCommand<Void> setCameraOnOff(boolean onOff);
    TGCommand<Void> setCity(@NonNull String city);
    TGCommand<Void> setFindPhoneOnOff(boolean onOff, int time);
    TGCommand<Void> setHeartRateMonitoringMode(TGHeartRateMonitoringModeConfig data);
    TGCommand<Void> setHeartRateRange(TGHeartRateRangeConfig data);
    TGCommand<Void> setMusicOnOff(boolean onOff);
    TGCommand<Void> setNightMode(TGNightModeConfig data);
    TGCommand<Void> setNotDisturbMode(TGNotDisturbConfig data);
    TGCommand<Void> setPhysiologicalCycle(TGPhysiologicalCycle data);
    TGCommand<Void> setProfile(TGProfile data);
    TGCommand<Void> setRaiseWrist(TGRaiseWristConfig data);
    TGCommand<Void> setRemindDrinking(TGRemindDrinking data);
    TGCommand<Void> setSedentary(TGSedentaryConfig data);
    TGCommand<Void> setSpo2Switch(boolean on);
    /**
     * Three overloads set targets: two ints, five separate goals, or a TGTarget bean; getTarget
     * returns a TGTargetConfig rather than either of these shapes.
     */
    TGCommand<Void> setTarget(int sportTarget, int calorieTarget);
    TGCommand<Void> setTarget(int step, int distance, int calorie, int exerciseMin, int standHour);
    TGCommand<Void> setTarget(TGTarget tgTarget);
    TGCommand<Void> setUnit(TGUnitConfig data);
    TGCommand<Void> setWearType(int onOff);
    TGCommand<Void> setWeather(TGWeather data);
    TGCommand<Void> setWeatherOnOff(boolean onOff);
    TGCommand<Void> shutdown();
    TGCommand<Void> stopFindPhone();
    /**
     * Returns the watch's alarms as a list of TGAlarm, the same bean setAlarms takes.
     */
    TGCommand<List<TGAlarm>> syncAlarms();
    TGCommand<Void> syncAppGpsData(Location location, int isTrue);
    TGCommand<Void> syncAppGpsStatus(int status, int onOff);
    TGCommand<Void> syncCallStatus(int answer);
    TGCommand<Integer> syncMessage(TGMessage message);
    /**
     * Two overloads take either a TGMessage bean or its four parts passed directly; both yield an
     * Integer.
     */
    TGCommand<Integer> syncMessage(String title, String address, String content, int appType);
    TGCommand<Integer> syncMusic(TGMusicInfo musicInfo);
    /**
     * Follows the same pattern as syncMessage: either a TGMusicInfo bean, or the title, play state
     * and the two volume values.
     */
    TGCommand<Integer> syncMusic(String musicTitle, boolean playingState, int maxVolume, int currentVolume);
    TGCommand<Void> syncQuickReply(List<TGQuickReply> replyList);
    TGCommand<Void> syncTime();
    /**
     * Takes a boolean and, like reboot, reset and shutdown, yields no result.
     */
    TGCommand<Void> unbind(boolean unbind);
}
