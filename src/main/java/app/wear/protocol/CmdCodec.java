package app.wear.protocol;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import com.melrenia.zhbraceletsdk.bean.GpsInfo;
import com.melrenia.zhbraceletsdk.bean.SportModleInfo;
import com.melrenia.zhbraceletsdk.service.BleLog;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;
import com.zh.wear.protobuf.WearProtos.WearPacket;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.DeviceSportStatusEvent;
import event.GpsSportStartEvent;

/**
 * Builds and reads the protobuf packets of the bracelet's proto channel. A packet is a WearPacket:
 * field 1 the packet type, field 2 the command id, fields 3 and up the command's values (varints,
 * strings). This class holds the fitness commands and the state of a sport-record sync: the ids the
 * bracelet reported (sportIdList), the next record to fetch (syncIndex) and the next to delete
 * (deleteIndex).
 */
public class CmdCodec {
    public static final String TAG = "CmdCodec";

    static final int SYSTEM_DEVICE_START = 1;
    static final int SYSTEM_STATUS = 2;
    static final int SYSTEM_SETTINGS = 3;
    static final int SYSTEM_BATTERY = 4;
    static final int SYSTEM_SET_PAGE = 5;
    static final int SYSTEM_OTA_PREPARE = 6;

    static final int FITNESS_SPORT_IDS = 1;
    static final int FITNESS_SPORT_RECORD = 2;
    static final int FITNESS_DELETE_SPORT = 3;
    static final int FITNESS_GPS_SPORT_STATE = 4;
    static final int FITNESS_GPS_SPORT_START = 5;
    static final int FITNESS_GPS_STATUS = 6;
    static final int FITNESS_GPS_DATA = 7;
    static final int FITNESS_TARGET = 8;

    public static List<Integer> sportIdList = new ArrayList<>();
    public static int syncIndex;
    public static int deleteIndex;

    private CmdCodec() {
    }

    /*======================== Commands ========================*/

    public static byte[] buildDeviceStartCmd() {
        return packet(WearPacket.Type.SYSTEM, SYSTEM_DEVICE_START);
    }

    public static byte[] buildStatusQuery() {
        return packet(WearPacket.Type.SYSTEM, SYSTEM_STATUS);
    }

    public static byte[] buildSettingsQuery() {
        return packet(WearPacket.Type.SYSTEM, SYSTEM_SETTINGS);
    }

    public static byte[] buildBatteryQuery() {
        return packet(WearPacket.Type.SYSTEM, SYSTEM_BATTERY);
    }

    public static byte[] buildSetPageCmd() {
        return packet(WearPacket.Type.SYSTEM, SYSTEM_SET_PAGE);
    }

    public static byte[] buildOtaPrepareCmd(boolean force, String versionName, String md5) {
        return packet(WearPacket.Type.SYSTEM, SYSTEM_OTA_PREPARE, force ? 1 : 0, versionName, md5);
    }

    /**
     * Asks for the ids of the stored sport records: type 1 the history, 0 today's.
     */
    public static byte[] buildSportCmd(int type) {
        return packet(WearPacket.Type.FITNESS, FITNESS_SPORT_IDS, type);
    }

    /**
     * Asks for the record at syncIndex.
     */
    public static byte[] buildFitnessRequestCmd() {
        return packet(WearPacket.Type.FITNESS, FITNESS_SPORT_RECORD, sportIdList.get(syncIndex));
    }

    /**
     * Deletes the record at deleteIndex and moves deleteIndex on.
     */
    public static byte[] buildDeleteSportCmd() {
        return packet(WearPacket.Type.FITNESS, FITNESS_DELETE_SPORT, sportIdList.get(deleteIndex++));
    }

    public static byte[] buildGpsSportStateCmd() {
        return packet(WearPacket.Type.FITNESS, FITNESS_GPS_SPORT_STATE);
    }

    public static byte[] buildGpsStatusCmd(int gpsStatus) {
        return packet(WearPacket.Type.FITNESS, FITNESS_GPS_STATUS, gpsStatus);
    }

    public static byte[] buildTargetCmd(int target) {
        return packet(WearPacket.Type.FITNESS, FITNESS_TARGET, target);
    }

    /**
     * One GPS fix: time in seconds, latitude and longitude in millionths of a degree, speed in
     * cm/s, altitude in cm, bearing in degrees and the accuracy.
     */
    public static byte[] buildGpsCmd(GpsInfo info) {
        return packet(WearPacket.Type.FITNESS, FITNESS_GPS_DATA,
                info.getTimestamp() / 1000,
                Math.round(info.getLatitude() * 1e6),
                Math.round(info.getLongitude() * 1e6),
                Math.round(info.getSpeed() * 100),
                Math.round(info.getAltitude() * 100),
                Math.round(info.getBearing()),
                info.getGpsAccuracy());
    }

    /*======================== Replies ========================*/

    /**
     * A fitness packet from the bracelet. The id list starts a record sync (syncIndex back to 0);
     * the GPS sport state and start are posted as events.
     */
    public static String parse(WearPacket packet, byte[] data) {
        Map<Integer, List<Object>> fields = readFields(data);
        switch (packet.getId()) {
            case FITNESS_SPORT_IDS:
                List<Integer> ids = new ArrayList<>();
                for (Object id : values(fields, 3)) {
                    ids.add(((Long) id).intValue());
                }
                sportIdList = ids;
                syncIndex = 0;
                BleLog.log(TAG, "sport ids = " + ids);
                Utils.getApp().sendBroadcast(new Intent("com.melrenia.zhbraceletsdk.service_ACTION_CMD_GET_SPORT"));
                return ids.toString();
            case FITNESS_GPS_SPORT_STATE:
                EventBus.getDefault().post(new DeviceSportStatusEvent(intField(fields, 3) != 0, intField(fields, 4)));
                return "gps sport state";
            case FITNESS_GPS_SPORT_START:
                EventBus.getDefault().post(new GpsSportStartEvent(intField(fields, 3)));
                return "gps sport start";
            default:
                return "";
        }
    }

    /**
     * A sport record from the data channel, as hex bytes. It goes to the sync's SportCallback;
     * syncIndex moves on and the next record is asked for.
     */
    public static void parseResponse(String[] hex) {
        byte[] data = new byte[hex.length];
        for (int i = 0; i < hex.length; i++) {
            data[i] = (byte) Integer.parseInt(hex[i], 16);
        }
        Map<Integer, List<Object>> fields = readFields(data);
        if (fields.isEmpty()) {
            return;
        }
        SportModleInfo info = new SportModleInfo();
        info.setReportSportStartTime(longField(fields, 3) * 1000);
        info.setRecordPointSportType(intField(fields, 4));
        info.setReportTotalStep(intField(fields, 5));
        info.setReportDuration(longField(fields, 6));
        info.setReportDistance(longField(fields, 7));
        info.setReportCal(intField(fields, 8));
        info.setReportAvgHeart(intField(fields, 9));
        info.setReportMaxHeart(intField(fields, 10));
        syncIndex++;
        BleLog.log(TAG, "sport record " + syncIndex + "/" + sportIdList.size());
        if (ZhBraceletService.getSyncProtoHistoryListener() != null) {
            ZhBraceletService.getSyncProtoHistoryListener().onSportModel(info);
        }
        Utils.getApp().sendBroadcast(new Intent("com.melrenia.zhbraceletsdk.service_ACTION_CMD_GET_SPORT"));
    }

    /*======================== Wire format ========================*/

    /**
     * type and id, then each value as field 3, 4, …: strings length-delimited, booleans and
     * numbers as varints.
     */
    static byte[] packet(WearPacket.Type type, int id, Object... values) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        try {
            out.writeEnum(1, type.getNumber());
            out.writeUInt32(2, id);
            int field = 3;
            for (Object value : values) {
                if (value == null) {
                    // An absent value leaves its field out.
                } else if (value instanceof String) {
                    out.writeString(field, (String) value);
                } else if (value instanceof Boolean) {
                    out.writeBool(field, (Boolean) value);
                } else {
                    out.writeInt64(field, ((Number) value).longValue());
                }
                field++;
            }
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * All fields of a packet by number: varints as Long, length-delimited values as String.
     */
    static Map<Integer, List<Object>> readFields(byte[] data) {
        Map<Integer, List<Object>> fields = new HashMap<>();
        CodedInputStream in = CodedInputStream.newInstance(data);
        try {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) break;
                int field = WireFormat.getTagFieldNumber(tag);
                Object value;
                switch (WireFormat.getTagWireType(tag)) {
                    case WireFormat.WIRETYPE_VARINT:
                        value = in.readInt64();
                        break;
                    case WireFormat.WIRETYPE_LENGTH_DELIMITED:
                        value = in.readStringRequireUtf8();
                        break;
                    default:
                        in.skipField(tag);
                        continue;
                }
                List<Object> list = fields.get(field);
                if (list == null) {
                    list = new ArrayList<>();
                    fields.put(field, list);
                }
                list.add(value);
            }
        } catch (IOException e) {
            BleLog.e(TAG, "bad packet: " + e.getMessage());
            fields.clear();
        }
        return fields;
    }

    static List<Object> values(Map<Integer, List<Object>> fields, int field) {
        List<Object> list = fields.get(field);
        return list != null ? list : new ArrayList<>();
    }

    static long longField(Map<Integer, List<Object>> fields, int field) {
        List<Object> list = values(fields, field);
        return list.isEmpty() || !(list.get(0) instanceof Long) ? 0 : (Long) list.get(0);
    }

    static int intField(Map<Integer, List<Object>> fields, int field) {
        return (int) longField(fields, field);
    }
}
