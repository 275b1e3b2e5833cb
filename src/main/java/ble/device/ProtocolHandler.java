/*
 * Rebuilds framed packets from GATT notifications and routes them by command byte to callbacks
 * held in CommandManager and HeartRateHolder. onNotify gathers bytes until the length given in the
 * start notification is reached. handle then strips the five-byte header and picks a callback,
 * falling back to the DeviceListener. A disconnect drops any half-built packet before the
 * connection listener is told.
 */
package ble.device;

import android.bluetooth.BluetoothProfile;

import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import ble.command.AlarmCommands;
import ble.command.CountCommands;
import ble.command.HeartRateCommands;
import ble.command.ResponseByteParser;
import ble.util.ByteUtils;
import events.ConnectionStateListener;
import events.WatchFaceCommand;
import file.FileCallback;

/**
 * Reads what the watch notifies: joins the notifications of a framed packet (0xFE 0xEA, version,
 * total length, command, payload) and hands each packet to the callback that waits for its
 * command (replies carry the command of their query). Packets nobody waits for go to the
 * DeviceListener.
 */
public class ProtocolHandler {
    private final CommandManager manager;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    /**
     * Total packet length taken from the start notification; 0 means no packet is open, so
     * continuation notifications are ignored.
     */
    private int expectedLength;
    /**
     * Volatile because prepareHeartRate is not synchronized and may run on a different thread than
     * onNotify.
     */
    private volatile boolean heartRatePending;
    private ConnectionStateListener connectionStateListener;

    public ProtocolHandler(CommandManager manager) {
        this.manager = manager;
    }

    public void setConnectionStateListener(ConnectionStateListener listener) {
        this.connectionStateListener = listener;
    }

    /**
     * The next heart-rate packet answers a measurement request.
     */
    public void prepareHeartRate() {
        heartRatePending = true;
    }

    /**
     * Drops a packet that was only partly received.
     */
    public synchronized void flush() {
        pending.reset();
        expectedLength = 0;
    }

    void onConnectionStateChange(int state) {
        if (state == BluetoothProfile.STATE_DISCONNECTED) {
            // Without this, a continuation notification after reconnecting would be appended to
            // the stale bytes.
            flush();
        }
        if (connectionStateListener != null) {
            connectionStateListener.onConnectionStateChange(state);
        }
    }

    synchronized void onNotify(byte[] value) {
        if (value == null || value.length == 0) {
            return;
        }
        // A start needs 5 bytes so that marker, version, length and command are all present.
        // Example: FE EA 10 06 6D 48 sets expectedLength to 6 and is complete at once; handle then
        // sees command 0x6D with payload 0x48 (72).
        boolean start = value.length >= 5 && (value[0] & 0xFF) == 0xFE && (value[1] & 0xFF) == 0xEA;
        if (start) {
            pending.reset();
            // The length is one unsigned byte, so a packet is at most 255 bytes; a new start
            // marker discards a packet still being gathered.
            expectedLength = value[3] & 0xFF;
        } else if (expectedLength == 0) {
            return;
        }
        pending.write(value, 0, value.length);
        // Completion uses >=, so any bytes past the length in the last notification stay in the
        // packet and end up in the payload.
        if (pending.size() >= expectedLength) {
            byte[] packet = pending.toByteArray();
            flush();
            handle(packet);
        }
    }

    private void handle(byte[] packet) {
        // Every packet here began with a start notification of at least 5 bytes, so index 4
        // exists; a 5-byte packet gives an empty payload.
        int command = packet[4] & 0xFF;
        byte[] payload = new byte[Math.max(0, packet.length - 5)];
        System.arraycopy(packet, 5, payload, 0, payload.length);
        // Each case returns once its callback has taken the packet; break falls through to the
        // DeviceListener below.
        switch (command) {
            case HeartRateCommands.CMD_MEASURE: {
                HeartRateCommandData data = HeartRateHolder.getInstance().getHeartRateData();
                // A reading goes to the callback only once per prepareHeartRate; other 0x6D
                // packets, and ones with no payload, reach the DeviceListener.
                if (heartRatePending && data != null && payload.length > 0) {
                    heartRatePending = false;
                    data.onHeartRate(payload[0] & 0xFF);
                    return;
                }
                break;
            }
            case 0x21: {
                AlarmCallback callback = manager.getAlarmCallback();
                if (callback != null) {
                    callback.onAlarms(AlarmCommands.parseAlarms(payload));
                    return;
                }
                break;
            }
            case 0x26: {
                SleepCommandData data = manager.getSleepData();
                if (data != null) {
                    data.onCount(CountCommands.parseCount(payload));
                    return;
                }
                break;
            }
            case 0x32:
            case 0x37: {
                SettingsListener listener = manager.getSettingsListener();
                if (listener != null) {
                    listener.onSetting(command, ResponseByteParser.parseResponseByte(payload));
                    return;
                }
                break;
            }
            case 0x39: {
                FileCallback callback = manager.getFileCallback();
                if (callback != null) {
                    callback.onWatchFaceLayout(parseLayout(payload));
                    return;
                }
                break;
            }
            case 0x66: {
                ResultListener listener = manager.getResultListener();
                if (listener != null) {
                    listener.onResult(ResponseByteParser.parseResponseByte(payload));
                    return;
                }
                break;
            }
            case 0x77: {
                RecordListener listener = manager.getRecordListener();
                if (listener != null) {
                    listener.onRecord(payload);
                    return;
                }
                break;
            }
            // Weather is checked first, so WatchFaceCommand sees 0x84 only while no weather data
            // is set.
            case 0x84: {
                WeatherCommandData data = manager.getWeatherData();
                if (data != null) {
                    data.onWeatherRequested();
                    return;
                }
                WatchFaceCommand watchFaceCommand = manager.getWatchFaceCommand();
                if (watchFaceCommand != null) {
                    watchFaceCommand.onSyncRequested();
                    return;
                }
                break;
            }
            default:
                break;
        }
        DeviceListener listener = manager.getDeviceListener();
        if (listener != null) {
            listener.onPacket(command, payload);
        }
    }

    /**
     * The layout in the order WatchFaceCommands.buildWatchFacePacket writes it: time position,
     * top and bottom content, RGB565 text colour (2 bytes), then the background MD5 (32 chars).
     */
    private static CRPWatchFaceLayoutInfo parseLayout(byte[] payload) {
        CRPWatchFaceLayoutInfo info = new CRPWatchFaceLayoutInfo();
        // Too short to hold the colour, so the layout is returned with its defaults.
        if (payload.length < 5) {
            return info;
        }
        info.setTimePosition(payload[0] & 0xFF);
        info.setTimeTopContent(payload[1] & 0xFF);
        info.setTimeBottomContent(payload[2] & 0xFF);
        int rgb565 = ByteUtils.toShort(payload[3], payload[4]);
        // Expands RGB565 to opaque ARGB by shifting each channel to the top of its byte. For
        // example, 0xF800 gives r = 31 and 0xFFF80000, and 0xFFFF gives 0xFFF8FCF8.
        int r = (rgb565 >> 11) & 0x1F;
        int g = (rgb565 >> 5) & 0x3F;
        int b = rgb565 & 0x1F;
        info.setTextColor(0xFF000000 | (r << 19) | (g << 10) | (b << 3));
        // A payload under 37 bytes gives a shorter MD5 string; trim removes surrounding spaces or
        // NUL padding.
        int md5Length = Math.min(32, payload.length - 5);
        info.setBackgroundPictureMd5(new String(payload, 5, md5Length, StandardCharsets.US_ASCII).trim());
        // after the MD5: the background's width and height and its thumbnail's, two bytes each
        if (payload.length >= 45) {
            // The header fields take 5 bytes and the MD5 takes 32, ending at index 36, so the four
            // sizes need 45 bytes.
            info.setWidth(ByteUtils.toShort(payload[37], payload[38]));
            info.setHeight(ByteUtils.toShort(payload[39], payload[40]));
            info.setThumWidth(ByteUtils.toShort(payload[41], payload[42]));
            info.setThumHeight(ByteUtils.toShort(payload[43], payload[44]));
        }
        return info;
    }
}
