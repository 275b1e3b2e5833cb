/*
 * Stores bracelet and user settings as typed key/value pairs in one private SharedPreferences
 * file, which getPreferences looks up again through the held Context on every call. Each setter
 * opens its own editor, writes one key and commits it synchronously, so values set by separate
 * calls are never grouped into one write. Getters return a fixed default when the key is absent.
 * setThemeMtu also pushes its value into the ThemeUploadData singleton, which ties this store to
 * the theme upload path.
 */
package com.melrenia.zhbraceletsdk.service;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceSettings {
    /**
     * Not final, so reassigning it moves all later reads and writes of every instance to another
     * preferences file; values already written stay in the old file.
     */
    public static String PREFERENCES_NAME = "zjw_zhbracelet_device_tools";
    /**
     * Every getter and setter goes through this context, so it must not be null.
     */
    public Context context;

    public DeviceSettings(Context context) {
        this.context = context;
    }

    public int getClockDialDataFormat() {
        // Returns 0 until setClockDialDataFormat has stored a value.
        return this.getPreferences().getInt("ClockDialDataFormat", 0);
    }

    public void setClockDialDataFormat(int clockDialDataFormat) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt("ClockDialDataFormat", clockDialDataFormat);
        // commit() writes to disk on the calling thread and returns whether it succeeded; that
        // result is dropped here, as in every setter of this class.
        editor.commit();
    }

    public int getMenstrualLength() {
        // The key is spelled "nv_lenght" in both getter and setter; reading under any other
        // spelling would give the default of 5.
        return this.getPreferences().getInt("nv_lenght", 5);
    }

    public void setMenstrualLength(int menstrualLength) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt("nv_lenght", menstrualLength);
        editor.commit();
    }

    public int getCycleLength() {
        // The default of 28 applies until setCycleLength stores a value.
        return this.getPreferences().getInt("nv_cycle", 28);
    }

    public void setCycleLength(int cycleLength) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt("nv_cycle", cycleLength);
        editor.commit();
    }

    public String getStartDate() {
        return this.getPreferences().getString("nv_start_date", "");
    }

    public void setStartDate(String startDate) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putString("nv_start_date", startDate);
        editor.commit();
    }

    public boolean isCycleSwitch() {
        return this.getPreferences().getBoolean("cycle_device_switch", false);
    }

    public void setCycleSwitch(boolean cyclSwitch) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putBoolean("cycle_device_switch", cyclSwitch);
        editor.commit();
    }

    public String getBleMac() {
        // Because each call reads through getPreferences, this reflects the latest commit from any
        // DeviceSettings instance that uses the same file name.
        return this.getPreferences().getString("ble_mac", "");
    }

    public void setBleMac(String mac) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putString("ble_mac", mac);
        editor.commit();
    }



    public void setClockType(boolean colock_type) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putBoolean("colock_type", colock_type);
        editor.commit();
    }

    public SharedPreferences getPreferences() {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        return this.context.getSharedPreferences(PREFERENCES_NAME, 0);
    }

    public int getSafetyCycle() {
        // The safety, secondary, danger and energy cycle values each default to 0 and sit under
        // separate keys.
        return this.getPreferences().getInt("device_cycle_anquanqier", 0);
    }

    public void setSafetyCycle(int safetyCycle) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt("device_cycle_anquanqier", safetyCycle);
        editor.commit();
    }

    public int getSecondaryCycle() {
        return this.getPreferences().getInt("device_cycle_anqunqiyi", 0);
    }

    public void setSecondaryCycle(int secondaryCycle) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt("device_cycle_anqunqiyi", secondaryCycle);
        editor.commit();
    }

    public int getDangerCycle() {
        return this.getPreferences().getInt("device_cycle_weixianqi", 0);
    }

    public void setDangerCycle(int dangerCycle) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt("device_cycle_weixianqi", dangerCycle);
        editor.commit();
    }

    public int getEnergyCycle() {
        return this.getPreferences().getInt("device_cycle_jingqi", 0);
    }

    public void setEnergyCycle(int energyCycle) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt("device_cycle_jingqi", energyCycle);
        editor.commit();
    }

    public void setUserSex(int sex) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        // Writes "user_sex" as an int, while setUserSexFlag writes the same key as a boolean;
        // whichever commits last sets the stored type, and reading it with the other type's getter
        // throws ClassCastException.
        editor.putInt("user_sex", sex);
        editor.commit();
    }

    public void setUserHeight(int height) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt("user_height", height);
        editor.commit();
    }

    public void setUserWeight(int weight) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt("user_weight", weight);
        editor.commit();
    }

    public void setStepTarget(int target) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt("step_target", target);
        editor.commit();
    }

    public void setDeviceUnit(boolean unit) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putBoolean("device_unit", unit);
        editor.commit();
    }



    public boolean isThemeTransmission() {
        // Returns false until setThemeTransmission stores true.
        return this.getPreferences().getBoolean("device_is_theme_transmission", false);
    }

    public void setThemeTransmission(boolean enabled) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putBoolean("device_is_theme_transmission", enabled);
        editor.commit();
    }

    public void setThemeTransmissionVersion(int version) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt("device_theme_transmission_version", version);
        editor.commit();
    }

    public int getScreensaverColor() {
        // 0xffffffff is -1 as a Java int, and it is returned when nothing has been stored.
        return this.getPreferences().getInt("screensaver_color", 0xffffffff);
    }

    public int getScreensaverUserImage() {
        return this.getPreferences().getInt("screensaver_is_user_imager", 0);
    }

    public void setScreensaverUserImage(int userImage) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt("screensaver_is_user_imager", userImage);
        editor.commit();
    }

    public int getScreensaverXTime() {
        return this.getPreferences().getInt("screensaver_x_time", 0);
    }

    public int getScreensaverYTime() {
        return this.getPreferences().getInt("screensaver_y_time", 0);
    }

    public void setScreensaverShape(int shape) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt("screen_shape", shape);
        editor.commit();
    }

    public void setScreensaverResolutionHeight(int height) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt("screensaver_resolution_height", height);
        editor.commit();
    }

    public void setScreensaverResolutionWidth(int width) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt("screensaver_resolution_width", width);
        editor.commit();
    }

    public boolean isScreensaver() {
        return this.getPreferences().getBoolean("device_screensaver", false);
    }

    public void setScreensaverTimeHeight(int height) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt("screensaver_time_height", height);
        editor.commit();
    }

    public void setScreensaverTimeWidth(int width) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt("screensaver_time_width", width);
        editor.commit();
    }

    public void setUserSexFlag(boolean sex) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        // Uses the same key as setUserSex, so the type clash noted there applies;
        // ZhBraceletService.setUserInfo calls this after setUserSex, so the boolean is what
        // remains.
        editor.putBoolean("user_sex", sex);
        editor.commit();
    }

    public void setWristRaise(boolean enabled) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        // Stored under the key "taiwan"; ZhBraceletService.setBrightScreen calls this before
        // sending the same flag to the bracelet.
        editor.putBoolean("taiwan", enabled);
        editor.commit();
    }


    public void setHeartMeasurement(boolean heartMeasurement){
        SharedPreferences.Editor editor = this.getPreferences().edit();
        // ZhBraceletService.setContinuousHr stores its flag through here before sending it.
        editor.putBoolean("woint_measurement_heart", heartMeasurement);
        editor.commit();
    }


    public void setMtuNum(int mtuNum){
        SharedPreferences.Editor editor = this.getPreferences().edit();
        // Only stored; unlike setThemeMtu, this does not forward the value to ThemeUploadData.
        editor.putInt("device_mtu_num", mtuNum);
        editor.commit();
    }

    public void setLanguage(int new_languages){
        SharedPreferences.Editor editor = this.getPreferences().edit();
        // Holds the int code that ZhBraceletService.setLanguage also sends to the bracelet as a
        // decimal string.
        editor.putInt("new_language", new_languages);
        editor.commit();
    }


    public void setNotDisturb(boolean disturb){
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putBoolean("not_disturb", disturb);
        editor.commit();
    }


    /**
     * Bytes one theme write may carry (the bracelet's MTU less the 3-byte ATT header). Also sizes
     * the next theme upload.
     */
    public void setThemeMtu(int themeMtu) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt("device_theme_mtu", themeMtu);
        editor.commit();
        // Adds the 3-byte header back, so setThemeMtu(244) stores 244 and hands 247 to
        // ThemeUploadData.setMtu; the stored value is committed before the singleton is updated.
        ThemeUploadData.getInstance().setMtu(themeMtu + 3);
    }

    /**
     * Outcome of the last command write: 1 sent, 0 failed.
     */
    public void setSendState(int sendState) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt("device_send_state", sendState);
        editor.commit();
    }
}
