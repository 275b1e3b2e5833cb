/*
 * Implements TGCommandBuilder by handing every call to one CommandFactory built over the given
 * Client and returning the factory's TGCommand unchanged. No method here checks arguments,
 * converts values or keeps state of its own. Encoding and the link to the device are left to the
 * factory and the Client. The type argument of each returned TGCommand names the value that
 * command yields to its caller, so the builder's signatures and the factory's must stay in step.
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

import java.util.List;

class CommandBuilderImpl implements TGCommandBuilder {
    /**
     * The only collaborator, created once in the constructor and shared by every builder method,
     * so all commands built here go through the same Client.
     */
    private final CommandFactory factory;

    /**
     * The Client is passed straight into the factory and not kept here; nothing checks it for null
     * at this point, so any such failure would surface in the factory.
     */
    public CommandBuilderImpl(Client connection) {
        this.factory = new CommandFactory(connection);
    }

    /**
     * The code string goes through as given, with no length or null check here; the Integer result
     * comes from the factory's command.
     */
    @Override
    public TGCommand<Integer> auth(String code) {
        return factory.auth(code);
    }

    /**
     * Returns the factory's bind command as is; the TGBindResult type is what a caller receives
     * when that command completes.
     */
    @Override
    public TGCommand<TGBindResult> bind() {
        return factory.bind();
    }

    /**
     * Getters like this one take no arguments and only choose which factory command to build; the
     * result type, here TGBatteryInfo, is fixed by the factory method.
     */
    @Override
    public TGCommand<TGBatteryInfo> getBatteryInfo() {
        return factory.getBatteryInfo();
    }

    @Override
    public TGCommand<TGBrightnessConfig> getBrightnessConfig() {
        return factory.getBrightnessConfig();
    }

    @Override
    public TGCommand<Boolean> getCameraOnOff() {
        return factory.isEnabled();
    }

    @Override
    public TGCommand<TGDeviceInfo> getDeviceInfo() {
        return factory.getDeviceInfo();
    }

    @Override
    public TGCommand<String> getDeviceMac() {
        return factory.getDeviceName();
    }

    @Override
    public TGCommand<String> getDeviceSn() {
        return factory.getSerialNumber();
    }

    @Override
    public TGCommand<TGFindPhoneConfig> getFindPhoneConfig() {
        return factory.getFindPhoneConfig();
    }

    @Override
    public TGCommand<TGGpsInfo> getGpsInfo() {
        return factory.getGpsInfo();
    }

    @Override
    public TGCommand<TGGpsStatus> getGpsStatus() {
        return factory.getGpsStatus();
    }

    @Override
    public TGCommand<TGHeartRateMonitoringModeConfig> getHeartRateMonitoringMode() {
        return factory.getHeartRateMonitoringMode();
    }

    @Override
    public TGCommand<TGHeartRateRangeConfig> getHeartRateRange() {
        return factory.getHeartRateRange();
    }

    @Override
    public TGCommand<String> getModelName() {
        return factory.getMacAddress();
    }

    @Override
    public TGCommand<TGMtuInfo> getMtuInfo() {
        return factory.getMtuInfo();
    }

    @Override
    public TGCommand<Boolean> getMusicOnOff() {
        return factory.isFeatureEnabled();
    }

    @Override
    public TGCommand<TGNightModeConfig> getNightMode() {
        return factory.getNightMode();
    }

    @Override
    public TGCommand<TGNotDisturbConfig> getNotDisturbMode() {
        return factory.getNotDisturb();
    }

    @Override
    public TGCommand<TGPhysiologicalCycle> getPhysiologicalCycle() {
        return factory.getPhysiologicalCycle();
    }

    @Override
    public TGCommand<TGProfile> getProfile() {
        return factory.getProfile();
    }

    @Override
    public TGCommand<TGRaiseWristConfig> getRaiseWrist() {
        return factory.getRaiseWristConfig();
    }

    @Override
    public TGCommand<TGRealTimeData> getRealTimeData() {
        return factory.getRealTimeData();
    }

    @Override
    public TGCommand<TGRemindDrinking> getRemindDrinking() {
        return factory.getDrinkReminder();
    }

    @Override
    public TGCommand<TGSedentaryConfig> getSedentary() {
        return factory.getSedentaryConfig();
    }

    @Override
    public TGCommand<TGTargetConfig> getTarget() {
        return factory.getTargetConfig();
    }

    @Override
    public TGCommand<TGUnitConfig> getUnit() {
        return factory.getUnitConfig();
    }

    @Override
    public TGCommand<TGVersionInfo> getVersionInfo() {
        return factory.getVersionInfo();
    }

    @Override
    public TGCommand<Integer> getWearType() {
        return factory.getIntegerSetting();
    }

    @Override
    public TGCommand<Boolean> getWeatherOnOff() {
        return factory.getBooleanSetting();
    }

    /**
     * Takes the same four arguments as the String form of syncMessage but builds a different
     * factory command with a Void result rather than an Integer one, so the two are not
     * interchangeable.
     */
    @Override
    public TGCommand<Void> messageReminder(String title, String address, String content, int appType) {
        return factory.messageReminder(title, address, content, appType);
    }

    @Override
    public TGCommand<TGSportStatus> querySportStatus() {
        return factory.getSportStatus();
    }

    @Override
    public TGCommand<Void> reboot() {
        return factory.reboot();
    }

    @Override
    public TGCommand<Void> remindCall(String title, String address) {
        return factory.remindCall(title, address);
    }

    @Override
    public TGCommand<Void> reset() {
        return factory.reset();
    }

    /**
     * The alarm list is forwarded as the caller built it; how an empty or null list is handled is
     * left to the factory, and the Integer result is whatever that command reports.
     */
    @Override
    public TGCommand<Integer> setAlarms(List<TGAlarm> data) {
        return factory.setAlarms(data);
    }

    @Override
    public TGCommand<Void> setBrightnessConfig(TGBrightnessConfig data) {
        return factory.setBrightness(data);
    }

    /**
     * Unlike the boolean switches nearby, the camera app state is an int and is forwarded without
     * any range check.
     */
    @Override
    public TGCommand<Void> setCameraAppStatus(int isEnter) {
        return factory.setCameraAppStatus(isEnter);
    }

    @Override
    public TGCommand<Void> setCameraOnOff(boolean onOff) {
        return factory.setEnabled(onOff);
    }

    @Override
    public TGCommand<Void> setCity(@NonNull String city) {
        return factory.setCity(city);
    }

    /**
     * The switch and the time value travel together in one command rather than as two separate
     * calls.
     */
    @Override
    public TGCommand<Void> setFindPhoneOnOff(boolean onOff, int time) {
        return factory.setEnabledWithDuration(onOff, time);
    }

    @Override
    public TGCommand<Void> setHeartRateMonitoringMode(TGHeartRateMonitoringModeConfig data) {
        return factory.setHeartRateMonitoringMode(data);
    }

    @Override
    public TGCommand<Void> setHeartRateRange(TGHeartRateRangeConfig data) {
        return factory.setHeartRateRange(data);
    }

    @Override
    public TGCommand<Void> setSpo2Switch(boolean on) {
        return factory.setSpo2Switch(on);
    }

    @Override
    public TGCommand<Void> setMusicOnOff(boolean onOff) {
        return factory.setAutoMode(onOff);
    }

    @Override
    public TGCommand<Void> setNightMode(TGNightModeConfig data) {
        return factory.setNightMode(data);
    }

    @Override
    public TGCommand<Void> setNotDisturbMode(TGNotDisturbConfig data) {
        return factory.setNotDisturb(data);
    }

    @Override
    public TGCommand<Void> setPhysiologicalCycle(TGPhysiologicalCycle data) {
        return factory.setPhysiologicalCycle(data);
    }

    @Override
    public TGCommand<Void> setProfile(TGProfile data) {
        return factory.setProfile(data);
    }

    @Override
    public TGCommand<Void> setRaiseWrist(TGRaiseWristConfig data) {
        return factory.setRaiseWrist(data);
    }

    @Override
    public TGCommand<Void> setRemindDrinking(TGRemindDrinking data) {
        return factory.setDrinkReminder(data);
    }

    @Override
    public TGCommand<Void> setSedentary(TGSedentaryConfig data) {
        return factory.setSedentaryReminder(data);
    }

    /**
     * First of three setTarget overloads: this one forwards two ints, the others forward five ints
     * or a TGTarget to different factory methods, so each overload yields its own command.
     */
    @Override
    public TGCommand<Void> setTarget(int sportTarget, int calorieTarget) {
        return factory.setConfigPair(sportTarget, calorieTarget);
    }

    /**
     * All five targets are forwarded in the given order; swapping arguments at a call site would
     * not be caught here because they share one type.
     */
    @Override
    public TGCommand<Void> setTarget(int step, int distance, int calorie, int exerciseMin, int standHour) {
        return factory.setTargets(step, distance, calorie, exerciseMin, standHour);
    }

    @Override
    public TGCommand<Void> setTarget(TGTarget tgTarget) {
        return factory.setTarget(tgTarget);
    }

    @Override
    public TGCommand<Void> setUnit(TGUnitConfig data) {
        return factory.setUnitConfig(data);
    }

    @Override
    public TGCommand<Void> setWearType(int onOff) {
        return factory.setDisplayMode(onOff);
    }

    @Override
    public TGCommand<Void> setWeather(TGWeather data) {
        return factory.sendWeather(data);
    }

    @Override
    public TGCommand<Void> setWeatherOnOff(boolean onOff) {
        return factory.setSwitchOn(onOff);
    }

    @Override
    public TGCommand<Void> shutdown() {
        return factory.shutdown();
    }

    @Override
    public TGCommand<Void> stopFindPhone() {
        return factory.stopFindPhone();
    }

    @Override
    public TGCommand<List<TGAlarm>> syncAlarms() {
        return factory.getAlarms();
    }

    /**
     * The Location object is passed by reference along with the int flag; nothing here reads or
     * validates its fields.
     */
    @Override
    public TGCommand<Void> syncAppGpsData(Location location, int isTrue) {
        return factory.sendGpsLocation(location, isTrue);
    }

    @Override
    public TGCommand<Void> syncAppGpsStatus(int status, int onOff) {
        return factory.syncAppGpsStatus(status, onOff);
    }

    @Override
    public TGCommand<Void> syncCallStatus(int answer) {
        return factory.syncCallStatus(answer);
    }

    /**
     * Object form of syncMessage; the String overload below builds a different factory command
     * from the loose fields, and both report an Integer.
     */
    @Override
    public TGCommand<Integer> syncMessage(TGMessage message) {
        return factory.sendMessage(message);
    }

    @Override
    public TGCommand<Integer> syncMessage(String title, String address, String content, int appType) {
        return factory.sendNotificationText(title, address, content, appType);
    }

    @Override
    public TGCommand<Integer> syncMusic(TGMusicInfo musicInfo) {
        return factory.updateMusicInfo(musicInfo);
    }

    /**
     * Loose-field form of syncMusic; the volume pair is forwarded without checking that the
     * current volume stays within the maximum.
     */
    @Override
    public TGCommand<Integer> syncMusic(String musicTitle, boolean playingState, int maxVolume, int currentVolume) {
        return factory.sendMusicStatus(musicTitle, playingState, maxVolume, currentVolume);
    }

    /**
     * The reply list is forwarded as given in one command.
     */
    @Override
    public TGCommand<Void> syncQuickReply(List<TGQuickReply> replyList) {
        return factory.setQuickReplies(replyList);
    }

    @Override
    public TGCommand<Void> syncTime() {
        return factory.syncTime();
    }

    /**
     * The boolean is forwarded unchanged, so its meaning is decided entirely by the factory's
     * command.
     */
    @Override
    public TGCommand<Void> unbind(boolean unbind) {
        return factory.updateBinding(unbind);
    }
}
