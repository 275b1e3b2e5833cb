package com.valrevo.device.bean;

import java.util.List;

/**
 * Per-device settings of one user, stored as JSON in the device row and pushed to the watch on
 * every settings sync. Flags are 1 for on.
 */
public class DeviceConfig {
    private long userId;
    private long deviceId;
    private Integer remindCall;
    private Integer remotePicture;
    private List<IdBean> remindMessage;
    private RemindDrinking remindDrinking;
    private RemindSedentary remindSedentary;
    private HeartRateMonitorConfig heartRateMonitorConfig;
    private NotDisturbConfig notDisturbConfig;
    private RaiseWristConfig raiseWristConfig;
    private WeatherConfig weatherConfig;
    private Capability capability;
    private Integer displayTime;

    /**
     * The config a newly bound device starts with; the values are the ones the settings screens
     * show when nothing is stored yet.
     */
    public static DeviceConfig getDefaultConfig(long userId, long deviceId) {
        DeviceConfig config = new DeviceConfig();
        config.userId = userId;
        config.deviceId = deviceId;
        config.remindCall = 1;
        config.remotePicture = 0;

        RemindDrinking drinking = new RemindDrinking();
        drinking.setOn(0);
        drinking.setStartTime("07:00");
        drinking.setEndTime("17:00");
        drinking.setInterval("60");
        drinking.setNoon_on(0);
        drinking.setNoon_start("12:00");
        drinking.setNoon_end("14:00");
        config.remindDrinking = drinking;

        RemindSedentary sedentary = new RemindSedentary();
        sedentary.setOn(0);
        sedentary.setStartTime("08:00");
        sedentary.setEndTime("18:00");
        sedentary.setNoon_on(0);
        sedentary.setNoon_start("12:00");
        sedentary.setNoon_end("14:00");
        config.remindSedentary = sedentary;

        HeartRateMonitorConfig heartRate = new HeartRateMonitorConfig();
        heartRate.setHeart_on(1);
        heartRate.setInterval(5);
        heartRate.setAlert(1);
        heartRate.setAlert_max(120);
        heartRate.setAlert_min(40);
        heartRate.setMaxHr(220);
        config.heartRateMonitorConfig = heartRate;

        NotDisturbConfig notDisturb = new NotDisturbConfig();
        notDisturb.setOn(1);
        notDisturb.setStartTime("23:00");
        notDisturb.setEndTime("07:00");
        config.notDisturbConfig = notDisturb;

        config.raiseWristConfig = new RaiseWristConfig(1, "07:00", "22:00");
        config.weatherConfig = new WeatherConfig();
        return config;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getRemindCall() {
        return remindCall;
    }

    public void setRemindCall(Integer remindCall) {
        this.remindCall = remindCall;
    }

    public boolean isRemindCall() {
        return remindCall != null && remindCall == 1;
    }

    public Integer getRemotePicture() {
        return remotePicture;
    }

    public void setRemotePicture(Integer remotePicture) {
        this.remotePicture = remotePicture;
    }

    public List<IdBean> getRemindMessage() {
        return remindMessage;
    }

    public void setRemindMessage(List<IdBean> remindMessage) {
        this.remindMessage = remindMessage;
    }

    public RemindDrinking getRemindDrinking() {
        return remindDrinking;
    }

    public void setRemindDrinking(RemindDrinking remindDrinking) {
        this.remindDrinking = remindDrinking;
    }

    public RemindSedentary getRemindSedentary() {
        return remindSedentary;
    }

    public void setRemindSedentary(RemindSedentary remindSedentary) {
        this.remindSedentary = remindSedentary;
    }

    public HeartRateMonitorConfig getHeartRateMonitorConfig() {
        return heartRateMonitorConfig;
    }

    public void setHeartRateMonitorConfig(HeartRateMonitorConfig heartRateMonitorConfig) {
        this.heartRateMonitorConfig = heartRateMonitorConfig;
    }

    public NotDisturbConfig getNotDisturbConfig() {
        return notDisturbConfig;
    }

    public void setNotDisturbConfig(NotDisturbConfig notDisturbConfig) {
        this.notDisturbConfig = notDisturbConfig;
    }

    public RaiseWristConfig getRaiseWristConfig() {
        return raiseWristConfig;
    }

    public void setRaiseWristConfig(RaiseWristConfig raiseWristConfig) {
        this.raiseWristConfig = raiseWristConfig;
    }

    public WeatherConfig getWeatherConfig() {
        return weatherConfig;
    }

    public void setWeatherConfig(WeatherConfig weatherConfig) {
        this.weatherConfig = weatherConfig;
    }

    public Capability getCapability() {
        return capability;
    }

    public void setCapability(Capability capability) {
        this.capability = capability;
    }

    public Integer getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(Integer displayTime) {
        this.displayTime = displayTime;
    }
}
