/*
 * Builds TGCommand objects for the connected device, most of them pairing the shared client with a
 * request from the command3 builders. Many methods first ask client.hasFunction. When the answer
 * is no, they wrap the same request in UnsupportedCommand instead of PostedCallbackCommand or
 * VoidCallbackCommand, so the caller gets a command either way. Bind, auth and updateBinding
 * choose their request family from client.getDeviceMode. Quick replies run as a loop:
 * setQuickReplies builds a QuickReplyBatchCommand, which calls sendQuickReply once per entry, and
 * each of those commands checks support only when it is submitted.
 */
package com.talbeto.sdk;

import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeto.sdk.bean.TGAlarm;
import com.talbeto.sdk.bean.TGBatteryInfo;
import com.talbeto.sdk.bean.TGBindResult;
import com.talbeto.sdk.bean.TGBrightnessConfig;
import com.talbeto.sdk.bean.TGDeviceInfo;
import com.talbeto.sdk.bean.TGFindPhoneConfig;
import com.talbeto.sdk.bean.TGFunctions;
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
import com.talbeto.sdk.command.CallbackCommand;
import com.talbeto.sdk.command.CommandBase;
import com.talbeto.sdk.command.PostedCallbackCommand;
import com.talbeto.sdk.command.UnsupportedCommand;
import com.talbeto.sdk.command.VoidCallbackCommand;
import com.talbeto.sdk.command2.ResponseCommand;
import com.talbeto.sdk.command3.BindRequests;
import com.talbeto.sdk.command3.ConfigCommands;
import com.talbeto.sdk.command3.ControlCommands;
import com.talbeto.sdk.command3.DeviceCommands;
import com.talbeto.sdk.command3.DeviceFunctionsProvider;
import com.talbeto.sdk.command3.EventCommands;
import com.talbeto.sdk.command3.MessageRequests;
import com.talbeto.sdk.command3.ProfileCommands;
import com.talbeto.sdk.command3.TextCommands;
import com.talbeto.sdk.exception.NotSupportedException;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the factory methods hold logic, and each call builds a fresh command. The factory keeps no
 * state besides the client.
 */
class CommandFactory {

    /**
     * Shared by every command built here. Capability and device-mode checks read it when a factory
     * method runs, so a command reflects what the client reported at build time. sendQuickReply is
     * the exception: it checks at submit.
     */
    private final Client client;

    public CommandFactory(Client client) {
        this.client = client;
    }

    /**
     * Gated on function code 34017025, the same code used by getBooleanSetting, isEnabled,
     * isFeatureEnabled, both heart-rate getters and getSedentaryConfig. Both branches wrap the
     * same request, so only the command class differs between a supported and an unsupported
     * device.
     */
    public TGCommand<Integer> getIntegerSetting() {
        if (!client.hasFunction(34017025)) {
            return new UnsupportedCommand<Integer>(client, DeviceFunctionsProvider.getIntegerSetting());
        }
        return new PostedCallbackCommand<Integer>(client, DeviceFunctionsProvider.getIntegerSetting());
    }

    public TGCommand<Boolean> getBooleanSetting() {
        if (!client.hasFunction(34017025)) {
            return new UnsupportedCommand<Boolean>(client, DeviceFunctionsProvider.getBooleanSetting());
        }
        return new PostedCallbackCommand<Boolean>(client, DeviceFunctionsProvider.getBooleanSetting());
    }

    /**
     * Gated on FUNC_USE_APP_GPS, the flag also checked by sendGpsLocation and syncAppGpsStatus.
     */
    public TGCommand<TGSportStatus> getSportStatus() {
        if (!client.hasFunction(TGFunctions.FUNC_USE_APP_GPS)) {
            return new UnsupportedCommand<TGSportStatus>(client, DeviceFunctionsProvider.getSportStatus());
        }
        return new PostedCallbackCommand<TGSportStatus>(client, DeviceFunctionsProvider.getSportStatus());
    }

    /**
     * Reboot, reset and shutdown skip any capability check and always build a
     * PostedCallbackCommand.
     */
    public TGCommand<Void> reboot() {
        return new PostedCallbackCommand<Void>(client, ControlCommands.createReboot());
    }

    public TGCommand<Void> reset() {
        return new PostedCallbackCommand<Void>(client, ControlCommands.createReset());
    }

    public TGCommand<Void> shutdown() {
        return new PostedCallbackCommand<Void>(client, ControlCommands.createShutdown());
    }

    public TGCommand<Void> stopFindPhone() {
        return new PostedCallbackCommand<>(client, DeviceCommands.createStopFindPhone());
    }

    public TGCommand<List<TGAlarm>> getAlarms() {
        // command3.CommandFactory is written out in full because its simple name matches this
        // class, which would otherwise shadow it. Alarm reads and writes use CallbackCommand, not
        // PostedCallbackCommand.
        return new CallbackCommand<List<TGAlarm>>(client, com.talbeto.sdk.command3.CommandFactory.buildAlarmsSync());
    }

    public TGCommand<Void> syncTime() {
        // The watch does not answer the time; VoidCallbackCommand reports success once the write is acknowledged.
        VoidCallbackCommand command = new VoidCallbackCommand(client, ConfigCommands.syncTime());
        command.setResultMode(CommandBase.RESULT_WAITING);
        return command;
    }

    public TGCommand<TGBindResult> bind() {
        // Device mode 1 selects the BindRequests family, and every other mode value falls through
        // to ProfileCommands. auth and updateBinding branch on the same value and must be kept
        // in step.
        if (client.getDeviceMode() == 1) {
            return new PostedCallbackCommand<>(client, BindRequests.createBindRequest((byte) 0x00));
        } else {
            return new PostedCallbackCommand<>(client, ProfileCommands.createBind((byte) 0x00));
        }
    }

    /**
     * isEnter is passed unchanged to createCameraAppStatus, with no range check here.
     */
    public TGCommand<Void> setCameraAppStatus(int isEnter) {
        return new PostedCallbackCommand<Void>(client, DeviceCommands.createCameraAppStatus(isEnter));
    }

    public TGCommand<Void> setConfigPair(int startTime, int endTime) {
        // Start and end are forwarded unchanged, and no ordering between them is checked here.
        return new PostedCallbackCommand<Void>(client, ConfigCommands.setTimeSlot(startTime, endTime));
    }

    public TGCommand<Void> setTargets(int distance, int deep, int free, int heat, int time) {
        // The five values reach setWorkoutTarget in this same order. setTarget relies on that
        // position order when it unpacks a TGTarget.
        ResponseCommand command = ConfigCommands.setWorkoutTarget(distance, deep, free, heat, time);
        return new PostedCallbackCommand<Void>(client, command);
    }

    public TGCommand<Void> sendGpsLocation(Location location, int accuracy) {
        if (!client.hasFunction(TGFunctions.FUNC_USE_APP_GPS)) {
            // The location request is built even when the device lacks the flag. The supported
            // branch uses VoidCallbackCommand, matching syncAppGpsStatus.
            return new UnsupportedCommand<Void>(client, MessageRequests.createLocationRequest(location, accuracy));
        }
        return new VoidCallbackCommand(client, MessageRequests.createLocationRequest(location, accuracy));
    }

    public TGCommand<Void> setBrightness(TGBrightnessConfig config) {
        // The setters from here through setUnitConfig pass their config object straight to its
        // builder, with no capability check and no null check here.
        return new PostedCallbackCommand<Void>(client, ConfigCommands.setBrightness(config));
    }

    public TGCommand<Void> setHeartRateMonitoringMode(TGHeartRateMonitoringModeConfig config) {
        return new PostedCallbackCommand<Void>(client, ConfigCommands.setHeartRateMonitoringMode(config));
    }

    public TGCommand<Void> setHeartRateRange(TGHeartRateRangeConfig config) {
        return new PostedCallbackCommand<Void>(client, ConfigCommands.setHeartRateRange(config));
    }

    /** The SpO2 switch, as the health sync sends it (command3.CommandFactory.buildSpo2Switch). */
    public TGCommand<Void> setSpo2Switch(boolean on) {
        return new PostedCallbackCommand<Void>(client, com.talbeto.sdk.command3.CommandFactory.buildSpo2Switch(on));
    }

    public TGCommand<Integer> sendMessage(TGMessage msg) {
        // Unpacks TGMessage into sendNotificationText, with the message type used as defaultId, so
        // the returned command also gets RESULT_WAITING. A null msg throws NullPointerException
        // here.
        return sendNotificationText(msg.getName(), msg.getPhoneNumber(), msg.getContent(), msg.getType());
    }

    public TGCommand<Integer> updateMusicInfo(TGMusicInfo musicInfo) {
        // Delegates to sendMusicStatus, so the command gets the same result mode. musicInfo must
        // not be null.
        return sendMusicStatus(musicInfo.getMusicName(), musicInfo.isPlaying(), musicInfo.getMaxVol(), musicInfo.getCurVol());
    }

    public TGCommand<Void> setNightMode(TGNightModeConfig config) {
        return new PostedCallbackCommand<Void>(client, ConfigCommands.setNightMode(config));
    }

    public TGCommand<Void> setNotDisturb(TGNotDisturbConfig config) {
        return new PostedCallbackCommand<Void>(client, ConfigCommands.setNotDisturb(config));
    }

    public TGCommand<Void> setPhysiologicalCycle(TGPhysiologicalCycle cycle) {
        return new PostedCallbackCommand<Void>(client, ConfigCommands.setPhysiologicalCycle(cycle));
    }

    public TGCommand<Void> setProfile(TGProfile profile) {
        return new PostedCallbackCommand<Void>(client, ConfigCommands.setProfile(profile));
    }

    public TGCommand<Integer> sendQuickReply(final TGQuickReply reply, final int count) {
        // count is sent with every item. From setQuickReplies it is the number of real replies, or
        // 0 when five blank entries are sent.
        return new CallbackCommand<Integer>(client, com.talbeto.sdk.command3.CommandFactory.buildQuickReplySend(reply, count)) {
            @Override
            public void submit() {
                // Support is checked when the command is submitted, not when it is built, so the
                // result reflects the client's functions at that moment. CommandFactory.this names
                // the factory's client explicitly from inside the anonymous subclass.
                if (CommandFactory.this.client.hasFunction(TGFunctions.MESSAGE_CONFIG_QUICK_REPLY)) {
                    super.submit();
                } else {
                    // The unsupported path reports NotSupportedException through onError and never
                    // calls super.submit.
                    onError(new NotSupportedException("The device does not support quick reply"));
                }
            }
        };
    }

    public TGCommand<Void> setRaiseWrist(TGRaiseWristConfig config) {
        return new PostedCallbackCommand<Void>(client, ConfigCommands.setRaiseWrist(config));
    }

    public TGCommand<Void> setDrinkReminder(TGRemindDrinking config) {
        return new PostedCallbackCommand<Void>(client, ConfigCommands.setRemindDrinking(config));
    }

    public TGCommand<Void> setSedentaryReminder(TGSedentaryConfig config) {
        return new PostedCallbackCommand<Void>(client, ConfigCommands.setSedentary(config));
    }

    public TGCommand<Void> setTarget(TGTarget target) {
        // Forwards the five TGTarget values positionally to setTargets.
        return setTargets(target.getStep(), target.getSleepHour(), target.getSleepMinute(), target.getCalorie(), target.getDistance());
    }

    public TGCommand<Void> setUnitConfig(TGUnitConfig config) {
        return new PostedCallbackCommand<Void>(client, ConfigCommands.setUnitConfig(config));
    }

    public TGCommand<Void> sendWeather(TGWeather weather) {
        // Weather goes through TextCommands with no capability check.
        return new PostedCallbackCommand<Void>(client, TextCommands.createWeather(weather));
    }

    public TGCommand<Integer> auth(String code) {
        // Same mode split as bind: mode 1 uses BindRequests and anything else uses
        // ProfileCommands. code is passed unchanged, including null or empty.
        if (client.getDeviceMode() == 1) {
            return new PostedCallbackCommand<>(client, BindRequests.createAuthRequest(code));
        } else {
            return new PostedCallbackCommand<>(client, ProfileCommands.createAuth(code));
        }
    }

    public TGCommand<Void> remindCall(String name, String phoneNumber) {
        // Set to RESULT_WAITING, like messageReminder, syncCallStatus, sendMusicStatus and
        // sendNotificationText.
        PostedCallbackCommand<Void> command = new PostedCallbackCommand<Void>(client, MessageRequests.createTextRequest(name, phoneNumber));
        command.setResultMode(CommandBase.RESULT_WAITING);
        return command;
    }

    public TGCommand<Void> messageReminder(String name, String phoneNumber, String msg, int appType) {
        // name, phoneNumber, msg and appType are forwarded unchanged to createNotificationRequest.
        PostedCallbackCommand<Void> command = new PostedCallbackCommand<Void>(client, MessageRequests.createNotificationRequest(name, phoneNumber, msg, appType));
        command.setResultMode(CommandBase.RESULT_WAITING);
        return command;
    }

    public TGCommand<Integer> sendMusicStatus(String musicName, boolean isPlaying, int musicMaxVol, int musicCurVol) {
        CallbackCommand<Integer> command = new CallbackCommand<Integer>(client, com.talbeto.sdk.command3.CommandFactory.buildMusicInfoSync(musicName, isPlaying, musicMaxVol, musicCurVol));
        command.setResultMode(CommandBase.RESULT_WAITING);
        return command;
    }

    public TGCommand<Integer> setAlarms(List<TGAlarm> alarms) {
        // The list is forwarded as is. Unlike setQuickReplies, there is no size or null check
        // here.
        return new CallbackCommand<Integer>(client, com.talbeto.sdk.command3.CommandFactory.buildAlarmsSet(alarms));
    }

    public TGCommand<Void> setEnabled(boolean enabled) {
        return new PostedCallbackCommand<Void>(client, ConfigCommands.setFeatureEnabled(enabled));
    }

    public TGCommand<Void> setEnabledWithDuration(boolean feature, int level) {
        // feature and level go to setEnabledWithLevel unchanged, and level is not range-checked
        // here.
        return new PostedCallbackCommand<Void>(client, ConfigCommands.setEnabledWithLevel(feature, level));
    }

    public TGCommand<TGBatteryInfo> getBatteryInfo() {
        // Battery reads are never gated on a function flag.
        return new PostedCallbackCommand<TGBatteryInfo>(client, DeviceFunctionsProvider.getBatteryInfo());
    }

    public TGCommand<Void> setDisplayMode(int mode) {
        // mode is forwarded unchanged, with no range check here.
        return new PostedCallbackCommand<Void>(client, ConfigCommands.setMode(mode));
    }

    public TGCommand<Void> syncAppGpsStatus(int status, int onOff) {
        // Both branches build the same status request and only the wrapper differs, as in
        // sendGpsLocation.
        if (!client.hasFunction(TGFunctions.FUNC_USE_APP_GPS)) {
            return new UnsupportedCommand<Void>(client, EventCommands.createSetStatus(status, onOff));
        }
        return new VoidCallbackCommand(client, EventCommands.createSetStatus(status, onOff));
    }

    public TGCommand<Void> setCity(@NonNull String city) {
        // A null or empty city keeps the zero-length array, because TextUtils.isEmpty treats null
        // as empty. The device is then sent an empty name instead of the call failing.
        byte[] data = new byte[]{};
        if (!TextUtils.isEmpty(city)) {
            // getBytes uses the platform default charset, which on Android is UTF-8. "Paris" gives
            // 5 bytes, while each accented letter takes 2.
            data = city.getBytes();
        }
        // Devices with FUNC_LONG_CITY_NAME get the extended text request, and others get the plain
        // one with the same bytes. No length is trimmed here.
        if (client.hasFunction(TGFunctions.FUNC_LONG_CITY_NAME)) {
            return new PostedCallbackCommand<Void>(client, TextCommands.createExtendedText(data));
        } else {
            return new PostedCallbackCommand<Void>(client, TextCommands.createText(data));
        }
    }

    public TGCommand<Integer> sendNotificationText(String name, String number, String text, int defaultId) {
        // defaultId is forwarded as the notification type, and sendMessage routes
        // TGMessage.getType here.
        CallbackCommand<Integer> command = new CallbackCommand<Integer>(client,
                com.talbeto.sdk.command3.CommandFactory.buildNotificationSend(name, number, text, defaultId));
        command.setResultMode(CommandBase.RESULT_WAITING);
        return command;
    }

    public TGCommand<Void> setQuickReplies(@Nullable List<TGQuickReply> list) {
        // More than five entries throws IllegalArgumentException at once, before any command
        // exists. Exactly five is allowed.
        if (list != null && list.size() > 5) {
            throw new IllegalArgumentException("Up to 5 messages, size=" + list.size());
        }
        List<TGQuickReply> sendList = new ArrayList<>();
        int count = 0;
        if (list != null && list.size() > 0) {
            // addAll copies the references into a new list, so later changes to the caller's list
            // do not change the batch. The reply objects themselves are still shared.
            sendList.addAll(list);
            // count is the number of real replies. For example, three replies give count 3, and
            // each of the three sends carries 3.
            count = sendList.size();
        } else {
            // Without replies, five empty entries are sent instead
            for (int i = 0; i < 5; i++) {
                TGQuickReply reply = new TGQuickReply();
                // Indices run 1 to 5 and count stays 0, so the device receives five empty slots
                // with a count of zero.
                reply.setMsgIndex(i + 1);
                reply.setContent("");
                sendList.add(reply);
            }
        }
        // The batch calls back into sendQuickReply for each entry, so each item gets its own
        // capability check at submit.
        final QuickReplyBatchCommand command = new QuickReplyBatchCommand(this, sendList, count);
        return command;
    }

    public TGCommand<Void> setAutoMode(boolean isAuto) {
        // isAuto goes to setFlag unchanged.
        return new PostedCallbackCommand<Void>(client, ConfigCommands.setFlag(isAuto));
    }

    public TGCommand<TGBrightnessConfig> getBrightnessConfig() {
        if (!client.hasFunction(TGFunctions.FUNC_GET_BRIGHTNESS_CONFIG)) {
            return new UnsupportedCommand<TGBrightnessConfig>(client, DeviceFunctionsProvider.getBrightnessConfig());
        }
        return new PostedCallbackCommand<TGBrightnessConfig>(client, DeviceFunctionsProvider.getBrightnessConfig());
    }

    public TGCommand<Void> syncCallStatus(int answer) {
        // Only the low 8 bits of answer survive the cast. For example, 300 becomes 44 and 128
        // becomes -128.
        PostedCallbackCommand<Void> command = new PostedCallbackCommand<Void>(client, MessageRequests.createSettingRequest((byte) answer));
        command.setResultMode(CommandBase.RESULT_WAITING);
        return command;
    }

    public TGCommand<Void> setSwitchOn(boolean enable) {
        // enable goes to setEnabledFlag with no capability check.
        return new PostedCallbackCommand<Void>(client, ConfigCommands.setEnabledFlag(enable));
    }

    public TGCommand<Boolean> isEnabled() {
        // Gated on function code 34017025, like getIntegerSetting.
        if (!client.hasFunction(34017025)) {
            return new UnsupportedCommand<Boolean>(client, DeviceFunctionsProvider.getEnabledState());
        }
        return new PostedCallbackCommand<Boolean>(client, DeviceFunctionsProvider.getEnabledState());
    }

    public TGCommand<Void> updateBinding(boolean bound) {
        if (client.getDeviceMode() == 1) {
            // On success, client.disconnect is called before super.onSuccess, so by the time the
            // caller's callback runs the disconnect has already been requested.
            return new PostedCallbackCommand<Void>(client, BindRequests.createBindConfirmRequest(bound)) {
                @Override
                public void onSuccess(Void aVoid) {
                    CommandFactory.this.client.disconnect();
                    super.onSuccess(aVoid);
                }
            };
        } else {
            // Same disconnect-then-report order as the mode-1 branch, but with the profile switch
            // request instead of the bind confirmation.
            return new PostedCallbackCommand<Void>(client, ProfileCommands.createSwitch(bound)) {
                @Override
                public void onSuccess(Void aVoid) {
                    CommandFactory.this.client.disconnect();
                    super.onSuccess(aVoid);
                }
            };
        }
    }

    public TGCommand<TGDeviceInfo> getDeviceInfo() {
        // Identity and status reads (device info, name, serial, MAC, MTU, GPS, version) have no
        // function gate and always return PostedCallbackCommand.
        return new PostedCallbackCommand<TGDeviceInfo>(client, DeviceFunctionsProvider.getDeviceInfo());
    }

    public TGCommand<String> getDeviceName() {
        return new PostedCallbackCommand<String>(client, DeviceFunctionsProvider.getDeviceName());
    }

    public TGCommand<String> getSerialNumber() {
        return new PostedCallbackCommand<String>(client, DeviceFunctionsProvider.getSerialNumber());
    }

    public TGCommand<TGFindPhoneConfig> getFindPhoneConfig() {
        // Gated on its own flag FUNC_GET_FIND_PHONE_CONFIG, unlike stopFindPhone, which is never
        // gated.
        if (!client.hasFunction(TGFunctions.FUNC_GET_FIND_PHONE_CONFIG)) {
            return new UnsupportedCommand<TGFindPhoneConfig>(client, DeviceFunctionsProvider.getFindPhoneConfig());
        }
        return new PostedCallbackCommand<TGFindPhoneConfig>(client, DeviceFunctionsProvider.getFindPhoneConfig());
    }

    public TGCommand<TGGpsInfo> getGpsInfo() {
        return new PostedCallbackCommand<TGGpsInfo>(client, DeviceFunctionsProvider.getGpsInfo());
    }

    public TGCommand<TGGpsStatus> getGpsStatus() {
        return new PostedCallbackCommand<TGGpsStatus>(client, DeviceFunctionsProvider.getGpsStatus());
    }

    public TGCommand<TGHeartRateMonitoringModeConfig> getHeartRateMonitoringMode() {
        // Both heart-rate getters use code 34017025, while their setters have no gate.
        if (!client.hasFunction(34017025)) {
            return new UnsupportedCommand<TGHeartRateMonitoringModeConfig>(client, DeviceFunctionsProvider.getHeartRateMonitoringMode());
        }
        return new PostedCallbackCommand<TGHeartRateMonitoringModeConfig>(client, DeviceFunctionsProvider.getHeartRateMonitoringMode());
    }

    public TGCommand<TGHeartRateRangeConfig> getHeartRateRange() {
        if (!client.hasFunction(34017025)) {
            return new UnsupportedCommand<TGHeartRateRangeConfig>(client, DeviceFunctionsProvider.getHeartRateRange());
        }
        return new PostedCallbackCommand<TGHeartRateRangeConfig>(client, DeviceFunctionsProvider.getHeartRateRange());
    }

    public TGCommand<String> getMacAddress() {
        return new PostedCallbackCommand<String>(client, DeviceFunctionsProvider.getMacAddress());
    }

    public TGCommand<TGMtuInfo> getMtuInfo() {
        return new PostedCallbackCommand<TGMtuInfo>(client, DeviceFunctionsProvider.getMtuInfo());
    }

    public TGCommand<Boolean> isFeatureEnabled() {
        if (!client.hasFunction(34017025)) {
            return new UnsupportedCommand<Boolean>(client, DeviceFunctionsProvider.getFeatureEnabledState());
        }
        return new PostedCallbackCommand<Boolean>(client, DeviceFunctionsProvider.getFeatureEnabledState());
    }

    public TGCommand<TGNightModeConfig> getNightMode() {
        // Night mode and do-not-disturb reads each check their own flag, while the matching
        // setters send without a check.
        if (!client.hasFunction(TGFunctions.FUNC_GET_NIGHT_MODE_CONFIG)) {
            return new UnsupportedCommand<TGNightModeConfig>(client, DeviceFunctionsProvider.getNightMode());
        }
        return new PostedCallbackCommand<TGNightModeConfig>(client, DeviceFunctionsProvider.getNightMode());
    }

    public TGCommand<TGNotDisturbConfig> getNotDisturb() {
        if (!client.hasFunction(TGFunctions.FUNC_GET_NOT_DISTURB_MODE_CONFIG)) {
            return new UnsupportedCommand<TGNotDisturbConfig>(client, DeviceFunctionsProvider.getNotDisturb());
        }
        return new PostedCallbackCommand<TGNotDisturbConfig>(client, DeviceFunctionsProvider.getNotDisturb());
    }

    public TGCommand<TGPhysiologicalCycle> getPhysiologicalCycle() {
        // Unlike most config reads, the physiological cycle read has no function gate.
        return new PostedCallbackCommand<TGPhysiologicalCycle>(client, DeviceFunctionsProvider.getPhysiologicalCycle());
    }

    public TGCommand<TGProfile> getProfile() {
        // Gated on FUNC_GET_PROFILE, whereas setProfile has no gate.
        if (!client.hasFunction(TGFunctions.FUNC_GET_PROFILE)) {
            return new UnsupportedCommand<TGProfile>(client, DeviceFunctionsProvider.getProfile());
        }
        return new PostedCallbackCommand<TGProfile>(client, DeviceFunctionsProvider.getProfile());
    }

    public TGCommand<TGRaiseWristConfig> getRaiseWristConfig() {
        if (!client.hasFunction(TGFunctions.FUNC_GET_RAISE_WRIST_CONFIG)) {
            return new UnsupportedCommand<TGRaiseWristConfig>(client, DeviceFunctionsProvider.getRaiseWristConfig());
        }
        return new PostedCallbackCommand<TGRaiseWristConfig>(client, DeviceFunctionsProvider.getRaiseWristConfig());
    }

    public TGCommand<TGRealTimeData> getRealTimeData() {
        // Real-time data is read without a function check.
        return new PostedCallbackCommand<TGRealTimeData>(client, DeviceFunctionsProvider.getRealTimeData());
    }

    public TGCommand<TGRemindDrinking> getDrinkReminder() {
        if (!client.hasFunction(TGFunctions.FUNC_GET_REMIND_WATER_CONFIG)) {
            return new UnsupportedCommand<TGRemindDrinking>(client, DeviceFunctionsProvider.getDrinkReminder());
        }
        return new PostedCallbackCommand<TGRemindDrinking>(client, DeviceFunctionsProvider.getDrinkReminder());
    }

    public TGCommand<TGSedentaryConfig> getSedentaryConfig() {
        // Gated on code 34017025 rather than a named flag.
        if (!client.hasFunction(34017025)) {
            return new UnsupportedCommand<TGSedentaryConfig>(client, DeviceFunctionsProvider.getSedentaryConfig());
        }
        return new PostedCallbackCommand<TGSedentaryConfig>(client, DeviceFunctionsProvider.getSedentaryConfig());
    }

    public TGCommand<TGTargetConfig> getTargetConfig() {
        // FUNC_GET_TARGET_CONFIG gates only this read. setTarget and setTargets send without a
        // check.
        if (!client.hasFunction(TGFunctions.FUNC_GET_TARGET_CONFIG)) {
            return new UnsupportedCommand<TGTargetConfig>(client, DeviceFunctionsProvider.getTargetConfig());
        }
        return new PostedCallbackCommand<TGTargetConfig>(client, DeviceFunctionsProvider.getTargetConfig());
    }

    public TGCommand<TGUnitConfig> getUnitConfig() {
        // Unit config reads need FUNC_GET_UNIT_CONFIG, but setUnitConfig does not.
        if (!client.hasFunction(TGFunctions.FUNC_GET_UNIT_CONFIG)) {
            return new UnsupportedCommand<TGUnitConfig>(client, DeviceFunctionsProvider.getUnitConfig());
        }
        return new PostedCallbackCommand<TGUnitConfig>(client, DeviceFunctionsProvider.getUnitConfig());
    }

    public TGCommand<TGVersionInfo> getVersionInfo() {
        // Version info, like device info, is never gated.
        return new PostedCallbackCommand<TGVersionInfo>(client, DeviceFunctionsProvider.getVersionInfo());
    }
}
