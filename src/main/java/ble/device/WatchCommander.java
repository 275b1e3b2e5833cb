/*
 * Carries the command side of a watch connection: most methods turn their argument into a byte
 * packet with a static builder and queue it through sendBytes into the shared CommandBuffer. Query
 * and register methods first store a callback or data object on the CommandManager or a holder
 * singleton, then queue the request packet. attach must be called before any method that touches
 * manager, protocol or session, since those fields stay null until then. Watch face file transfers
 * bypass the buffer and go through sender objects, and close releases the BluetoothGatt kept in
 * DeviceSession.
 */
package ble.device;

import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.crrepa.ble.conn.bean.CRPCustomizeWatchFaceInfo;
import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.crrepa.ble.conn.bean.CRPFutureWeatherInfo;
import com.crrepa.ble.conn.bean.CRPMessageInfo;
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;
import com.crrepa.ble.conn.bean.CRPPhysiologcalPeriodInfo;
import com.crrepa.ble.conn.bean.CRPSedentaryReminderPeriodInfo;
import com.crrepa.ble.conn.bean.CRPTodayWeatherInfo;
import com.crrepa.ble.conn.bean.CRPUserInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo;
import com.crrepa.ble.conn.type.CRPHistoryDynamicRateType;

import file.FileCallback;

import ble.command.ByteFlagCommands;
import ble.command.ByteValueCommands;
import ble.command.TimeSyncCommands;
import ble.command.NullPayloadCommands;
import ble.command.UserInfoCommands;
import ble.command.AlarmCommands;
import ble.command.CountCommands;
import ble.command.StringCommands;
import ble.command.WatchFaceCommands;
import ble.command.ByteParamCommands;
import ble.command.SwitchCommands;
import ble.command.WeatherCommands;
import ble.command.OptionByteCommands;
import ble.command.ModeCommands;
import ble.command.PacketBuilder;
import ble.command.PhysiologicalPeriodCommands;
import ble.command.ToggleCommands;
import ble.command.PeriodTimeCommands;
import ble.command.SedentaryCommands;
import ble.command.StatusCommands;
import ble.command.ToggleStatusCommands;
import ble.command.HeartRateCommands;
import ble.command.SettingCommands;
import ble.command.TextCommands;
import ble.command.ReminderByteCommands;
import ble.command.ReminderTimeCommands;
import ble.command.IndexCommands;
import ble.command.DrinkWaterCommands;

import app.message2.MessageEncoder;








import events.ConnectionStateListener;
import events.WatchFaceCommand;
import events.DialTransferListener;
import callback.StepsCategoryCallback;
import callback.SleepListener;


public class WatchCommander implements BleConnection {

    /**
     * manager, session and protocol are all taken from the session given to attach.
     */
    public CommandManager manager;
    public WatchSession session;
    /**
     * Fetched from the singleton when the commander is created, so every commander queues into the
     * same buffer.
     */
    public CommandBuffer buffer = CommandBuffer.getInstance();
    public ProtocolHandler protocol;

    /**
     * Besides filling the fields, attach publishes the protocol handler to the AppController
     * singleton. Calling it again with another session replaces all three fields and that global
     * handler.
     */
    public void attach(WatchSession session) {
        this.session = session;
        this.protocol = session.getProtocolHandler();
        this.manager = session.getCommandManager();
        AppController.getInstance()
                .setProtocolHandler(protocol);
    }

    // ===== İç yardımcı =====
    public final void sendBytes(byte[] data) {
        // Every packet-sending method below funnels through here, except sendMessage, which uses
        // the buffer's message entry point.
        buffer.enqueue(data);
    }

    // ===== Weather =====
    @Override
    public void sendTodayWeather(CRPTodayWeatherInfo info) {
        // A null info is dropped silently with nothing queued. The same guard appears in
        // sendFutureWeather, sendWatchFace, sendAlarm and both period-time methods, but not in the
        // other senders.
        if (info == null) return;
        sendBytes(WeatherCommands.buildTodayWeatherPacket(info));
    }

    @Override
    public void sendFutureWeather(CRPFutureWeatherInfo info) {
        if (info == null) return;
        sendBytes(WeatherCommands.buildFutureWeatherPacket(info));
    }

    // ===== Watch Face =====
    @Override
    public void sendWatchFace(com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo info) {
        if (info == null) return;
        sendBytes(WatchFaceCommands.buildWatchFacePacket(info));
    }

    @Override
    public void queryWatchFace(FileCallback callback) {
        // The callback is stored before the query is queued. registerSleepData,
        // registerAlarmListener and sendWeatherData keep the same set-then-send order.
        manager.setFileCallback(callback);
        sendBytes(WatchFaceCommands.buildWatchFaceQueryPacket());
    }

    // ===== Sleep =====
    @Override
    public void registerSleepData(SleepCommandData data) {
        manager.setSleepData(data);
        // The request sent here is the count query packet, not a sleep-specific builder.
        sendBytes(CountCommands.buildCountQueryPacket());
    }

    // ===== Message =====
    @Override
    public void sendMessage(CRPMessageInfo info) {
        byte[] data = MessageEncoder.encode(info);
        // Messages use enqueueMessage rather than enqueue, and info is passed to the encoder
        // without a null check.
        buffer.enqueueMessage(data);
    }

    // ===== User =====
    @Override
    public void sendUserInfo(CRPUserInfo info) {
        // There is no null guard here, so info goes straight to the builder.
        sendBytes(UserInfoCommands.buildUserInfoPacket(info));
    }

    // ===== Physio Period =====
    @Override
    public void sendPhysiologicalPeriod(CRPPhysiologcalPeriodInfo info) {
        sendBytes(PhysiologicalPeriodCommands.buildPeriodPacket(info));
    }

    // ===== Alarm =====
    @Override
    public void sendAlarm(CRPAlarmClockInfo info) {
        if (info == null) return;
        sendBytes(AlarmCommands.buildAlarmPacket(info));
    }

    @Override
    public void registerAlarmListener(AlarmCallback callback) {
        manager.setAlarmCallback(callback);
        sendBytes(AlarmCommands.buildAlarmQueryPacket());
    }

    // ===== Sedentary =====
    @Override
    public void sendSedentary(CRPSedentaryReminderPeriodInfo info) {
        sendBytes(SedentaryCommands.buildSedentaryPacket(info));
    }

    // ===== Count =====
    @Override
    public void sendCount(int information) {
        sendBytes(CountCommands.buildCountPacket(information));
    }

    // ===== Index =====
    @Override
    public void sendIndex(int information) {
        sendBytes(IndexCommands.buildIndexPacket(information));
    }

    // ===== String =====
    @Override
    public void sendString(String information) {
        sendBytes(StringCommands.buildStringPacket(information));
    }

    // ===== Text =====
    @Override
    public void sendText(String information) {
        // The first builder argument is fixed at 0.
        sendBytes(TextCommands.buildTextPacket((byte)0, information));
    }

    // ===== Byte Param =====
    @Override
    public void sendByteParam(byte information) {
        sendBytes(ByteParamCommands.buildByteParamPacket(information));
    }

    // ===== Byte =====
    @Override
    public void sendByteValue(byte information) {
        sendBytes(ByteValueCommands.buildIntPacket(information));
    }

    // ===== Mode =====
    @Override
    public void sendMode(int information) {
        // The mode value is mapped to a builder. For example, 2 queues the mode-three packet and 1
        // queues the mode-one packet, both with byte 0.
        if (information == 2) {
            sendBytes(ModeCommands.buildModeThreePacket((byte)0));
        } else if (information == 1) {
            sendBytes(ModeCommands.buildModeOnePacket((byte)0));
        } else {
            // Any other mode hands no packet to the buffer
            sendBytes(null);
        }
    }

    @Override
    public void enableMode() {
        sendBytes(StatusCommands.buildModeEnablePacket());
    }

    @Override
    public void queryMode() {
        sendBytes(ModeCommands.buildModeQueryPacket());
    }

    @Override
    public void sendModeFour() {
        // Reuses the mode-one builder with argument 4 instead of a dedicated builder.
        sendBytes(ModeCommands.buildModeOnePacket((byte)4));
    }

    @Override
    public void sendLevel(int information) {
        // Zero and negative levels are ignored; for example, sendLevel(0) queues nothing.
        if (information <= 0) return;
        sendBytes(ModeCommands.buildLevelPacket(information));
    }

    @Override
    public void sendLevelReset() {
        // Passes -1 directly to the builder, a value that sendLevel's guard would reject.
        sendBytes(ModeCommands.buildLevelPacket(-1));
    }

    @Override
    public void sendTimeValue(byte information) {
        sendBytes(TimeSyncCommands.buildValuePacket(information));
    }

    @Override
    public void syncTime() {
        sendBytes(TimeSyncCommands.buildCurrentTimePacket());
    }

    // ===== Reset / Reminder =====
    @Override
    public void sendReset() {
        sendBytes(TextCommands.buildResetPacket());
    }

    @Override
    public void reset() {
        // Unlike sendReset, this frames command 0x51 with the single payload byte 0x02 inline
        // rather than through a named builder.
        sendBytes(PacketBuilder.buildFramedPacket(0x51, new byte[]{0x02}));
    }

    @Override
    public void sendFlagByte(byte information) {
        sendBytes(ByteFlagCommands.buildBytePacket(information));
    }

    @Override
    public void sendReminderByte(int value) {
        // The int is narrowed to a byte, so values outside -128..127 wrap; for example, 200
        // becomes -56 and 256 becomes 0.
        sendBytes(ReminderByteCommands.buildReminderBytePacket((byte)value));
    }

    // ===== Period Time =====
    @Override
    public void sendPeriodTime(CRPPeriodTimeInfo info) {
        if (info == null) return;
        // sendPeriodTime and sendPeriodTimeSetting take the same type but use different builders:
        // ReminderTimeCommands here and PeriodTimeCommands below.
        sendBytes(ReminderTimeCommands.buildReminderTimePacket(info));
    }

    @Override
    public void sendPeriodTimeSetting(CRPPeriodTimeInfo info) {
        if (info == null) return;
        sendBytes(PeriodTimeCommands.buildPeriodTimePacket(info));
    }

    // ===== Drink Water =====
    @Override
    public void sendDrinkWater(CRPDrinkWaterPeriodInfo info) {
        sendBytes(DrinkWaterCommands.buildDrinkWaterPacket(info));
    }

    @Override
    public void queryDrinkWater() {
        sendBytes(DrinkWaterCommands.buildDrinkWaterQueryPacket());
    }

    // ===== Dynamic Rate =====
    @Override
    public void sendDynamicRate(CRPHistoryDynamicRateType type) {
        // The enum's value is narrowed to a byte and sent through the mode-two builder.
        sendBytes(ModeCommands.buildModeTwoPacket((byte) type.getValue()));
    }

    // ===== Flags =====
    @Override
    public void sendOptionByte(byte value) {
        sendBytes(OptionByteCommands.buildOptionBytePacket(value));
    }

    @Override
    public void sendToggleStatus(boolean enabled) {
        sendBytes(ToggleStatusCommands.buildToggleStatusPacket(enabled));
    }

    @Override
    public void sendToggle(boolean enabled) {
        // The enabled flag goes to the toggle query builder, unlike sendToggleStatus, which uses
        // ToggleStatusCommands.
        sendBytes(ToggleCommands.buildToggleQueryPacket(enabled));
    }

    // ===== Heart Rate =====
    @Override
    public void registerHeartRate(HeartRateCommandData data) {
        // Heart-rate data goes to the HeartRateHolder singleton rather than the manager. The
        // protocol handler is prepared before the packet is queued, which needs attach to have
        // run.
        HeartRateHolder.getInstance().setHeartRateData(data);
        protocol.prepareHeartRate();
        sendBytes(HeartRateCommands.buildHeartRatePacket());
    }

    // ===== Settings =====
    @Override
    public void sendSetting(byte value) {
        sendBytes(SettingCommands.buildSettingPacket(value));
    }

    @Override
    public void sendEmptyPayload() {
        // The empty payload comes from the message encoder, not from a command builder.
        sendBytes(MessageEncoder.buildEmptyPayload());
    }

    @Override
    public void querySetting() {
        sendBytes(SettingCommands.buildSettingQueryPacket());
    }

    @Override
    public void queryStatus() {
        sendBytes(StatusCommands.buildStatusQueryPacket());
    }

    // ===== Switch =====
    @Override
    public void sendSwitch(byte type, boolean enable) {
        sendBytes(SwitchCommands.buildSwitchPacket(type, enable));
    }

    // ===== Watch Face Transfer =====
    @Override
    public void sendCustomWatchFace(CRPCustomizeWatchFaceInfo info,
                                    DialTransferListener callback, int watchFaceId) {
        // The sender is a shared singleton, so the listener and id are set on it before send. info
        // must be non-null because getFile is called without a check.
        CustomWatchFaceSender sender = CustomWatchFaceSender.getInstance();
        sender.setListener(callback);
        sender.setWatchFaceId(watchFaceId);
        sender.send(info.getFile());
    }

    @Override
    public void sendWatchFaceBackground(CRPWatchFaceBackgroundInfo info, DialTransferListener callback) {
        // A new sender is created per call for the given type. Compression is turned off, timeout
        // and listener are set, and start is called last, once configuration is complete.
        WatchFaceBackgroundSender sender = WatchFaceBackgroundSender.create(info.getType());
        sender.setBitmaps(info.getBitmap(), info.getThumBitmap());
        sender.setCompressed(false);
        sender.setTimeout(info.getTimeout());
        sender.setListener(callback);
        sender.start();
    }

    @Override
    public void sendWatchFaceCommand(WatchFaceCommand command) {
        // Only stores the command; no packet is queued.
        manager.setWatchFaceCommand(command);
    }

    @Override
    public void sendWeatherData(WeatherCommandData data) {
        manager.setWeatherData(data);
        // Weather data is stored on the manager, then an empty-payload packet is queued.
        sendBytes(NullPayloadCommands.buildEmptyPacket());
    }

    // ===== Callback Registration =====
    @Override
    public void registerConnectionCallback(ConnectionStateListener callback) {
        manager.setConnectionStateListener(callback);
        // The listener is registered on both the manager and the protocol handler.
        protocol.setConnectionStateListener(callback);
    }

    @Override
    public void registerListener(DeviceListener listener) {
        manager.setDeviceListener(listener);
    }

    @Override
    public void registerResultListener(ResultListener listener) {
        manager.setResultListener(listener);
    }

    @Override
    public void registerRecordListener(RecordListener listener) {
        manager.setRecordListener(listener);
    }

    @Override
    public void registerSettingsListener(SettingsListener listener) {
        manager.setSettingsListener(listener);
    }

    @Override
    public void registerSleepListener(SleepListener listener) {
        manager.setSleepListener(listener);
    }

    @Override
    public void registerStepsCallback(StepsCategoryCallback callback) {
        manager.setStepsCategoryCallback(callback);
    }

    @Override
    public void registerTaskCallback(TaskCallback callback) {
        // The task callback goes to its own singleton holder, not the manager.
        TaskCallbackHolder.getInstance().setTaskCallback(callback);
    }

    // ===== Session =====
    @Override
    public void attachSessionListener(SessionListener listener) {
        // session is null until attach, so this must follow it.
        session.setSessionListener(listener);
    }

    @Override
    public void flushProtocol() {
        protocol.flush();
    }

    @Override
    public void close() {
        // Closes the gatt that GattConnector.connect stored in DeviceSession, not one held by this
        // commander.
        GattCloser.close(DeviceSession.getInstance().getGatt());
    }
}
