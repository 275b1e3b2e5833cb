/*
 * Builds protocol commands. Each is an anonymous AbstractCommand that carries a command value, a
 * kind, a request payload and a decode method for the response. Each factory call returns a fresh
 * object that captures its arguments, so no state is shared between commands. Sync requests start
 * with 0x00 and a data-type byte. The matching switch commands send the same type byte after 0x01.
 * Every decoder that reads the response starts at offset 11 and reads multi-byte fields
 * little-endian. The paged sync decoders share a 14-byte header (offset, count, total, size,
 * finish) and build a bean only when count is positive and the payload is long enough.
 */
package com.talbeto.sdk.command3;

import android.text.TextUtils;

import com.talbeto.sdk.bean.TGAlarm;
import com.talbeto.sdk.bean.TGFootballAvgPace;
import com.talbeto.sdk.bean.TGFootballFieldGps;
import com.talbeto.sdk.bean.TGKeepTrack;
import com.talbeto.sdk.bean.TGQuickReply;
import com.talbeto.sdk.bean.TGSportRealTimeData;
import com.talbeto.sdk.bean.TGStressData;
import com.talbeto.sdk.bean.TGSyncBlockGps;
import com.talbeto.sdk.bean.TGSyncGps;
import com.talbeto.sdk.bean.TGSyncIotDevice;
import com.talbeto.sdk.bean.TGSyncSpo2;
import com.talbeto.sdk.bean.TGSyncSwim;
import com.talbeto.sdk.command2.AbstractCommand;
import com.talbeto.sdk.command2.Command;
import com.talbeto.sdk.utils.ByteArrayUtils;
import com.talbeto.sdk.utils.DateUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 协议指令工厂
 */
public class CommandFactory {

    /**
     * 同步GPS数据的命令
     * @param isDeleteAfterRead
     * @return
     */
    public static Command<TGSyncGps> buildSyncGps(boolean isDeleteAfterRead) {
        // GPS sync shares command value 4 and kind 4 with the other paged sync commands here. The
        // type byte 0x05 is the one buildGpsSwitch sends behind 0x01.
        return new AbstractCommand<TGSyncGps>((short) 4) {
            @Override
            public int getKind() {
                return 4;
            }

            @Override
            public byte[] getRequestPayload() {
                // Passing isDeleteAfterRead=true puts 0 in the flag byte and false puts 1, the
                // same encoding the other sync requests use.
                return new byte[]{0x00, 0x05, (byte) (isDeleteAfterRead ? 0 : 1), 0x00, 0x00};
            }

            @Override
            public TGSyncGps decode(byte[] rawPayload) {
                ByteBuffer buffer = ByteBuffer.wrap(rawPayload);   //大端缓冲区
                // Multi-byte fields are taken low byte first, so the bytes 0x10 0x00 read as
                // offset 16.
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                //移动读指针
                ((Buffer) buffer).position(11);
                // The paging header runs from position 11 to 25: three single bytes, then the
                // offset, count and total shorts, a 4-byte size and a finish byte. The three
                // leading bytes are read only to move past them.
                byte app = buffer.get();
                int opera = buffer.get() & 0xFF;
                int type = buffer.get() & 0xFF;
                int offset = buffer.getShort() & 0xFFFF;        //本包的偏移
                int count = buffer.getShort() & 0xFFFF;         //本包的游标数据数量
                int total = buffer.getShort() & 0xFFFF;
                int size = buffer.getInt();                     //本包数据大小
                // The finish byte is read signed, but only the value 1 counts, so the sign doesn't
                // change the result.
                int finish = buffer.get();                      //总包完成状态
                boolean isFinish = finish == 0x01;

                TGSyncGps syncGps = null;
                // A zero count and a too-short payload both leave syncGps null, so the return
                // value alone doesn't tell the two cases apart.
                if (count > 0) {
                    // The payload must hold at least total + size + 14 bytes. With total 0 and
                    // size 54, a 60-byte payload returns null and a 68-byte one is decoded.
                    if (rawPayload.length < total + size + 14) { //数据不完整
                        return syncGps;
                    }
                    syncGps = new TGSyncGps();
                    syncGps.setOffset(offset);
                    // haveMoreData is true exactly when the finish byte equals 1.
                    syncGps.setHaveMoreData(isFinish);
                    // One byte before the year is skipped, so the year starts at position 26.
                    buffer.get();
                    int year = buffer.getShort() & 0xFFFF;      //GPS开始点年
                    byte month = buffer.get();
                    byte day = buffer.get();
                    byte hour = buffer.get();
                    byte minute = buffer.get();
                    byte second = buffer.get();

                    // The start time comes from a 2-byte year and five single bytes for month,
                    // day, hour, minute and second, which end at position 33.
                    syncGps.setDate(DateUtils.createDateTime(year, month, day, hour, minute, second));

                    ((Buffer) buffer).position(buffer.position() + 2); //跳过两个字节

                    // After the two skipped bytes the points start at position 35.
                    List<TGSyncGps.ItemBean> gpsDataArr = new ArrayList<>();
                    // Each point takes 18 bytes: a 2-byte cursor and two 8-byte doubles. Three
                    // points fill positions 35 to 88. Reading past the end of the payload throws
                    // BufferUnderflowException.
                    for (int index = 0; index < count; ++index) {
                        TGSyncGps.ItemBean itemBean = new TGSyncGps.ItemBean();
                        int cursor = buffer.getShort() & 0xFFFF;    //当前点的GPS游标
                        double longitude = buffer.getDouble();      //经度
                        double latitude = buffer.getDouble();       //纬度
                        itemBean.setOffset(cursor);
                        itemBean.setLongitude(longitude);
                        itemBean.setLatitude(latitude);
                        gpsDataArr.add(itemBean);
                    }
                    syncGps.setItems(gpsDataArr);
                }
                return syncGps;
            }
        };
    }

    /**
     * 构建同步gps block数据的命令
     * @return
     */
    public static Command<TGSyncBlockGps> buildSyncBlockGps() {
        // Unlike buildSyncGps, this decoder never returns null. A zero count or a short payload
        // yields an empty TGSyncBlockGps with no GPS data set.
        return new AbstractCommand<TGSyncBlockGps>((short) 4) {
            @Override
            public int getKind() {
                return 4;
            }

            @Override
            public byte[] getRequestPayload() {
                // This request carries no delete flag; its third byte is fixed at 0.
                return new byte[]{0x00, 0x07, 0x00, 0x00, 0x00};
            }

            @Override
            public TGSyncBlockGps decode(byte[] rawPayload) {
                ByteBuffer buffer = ByteBuffer.wrap(rawPayload);   //大端缓冲区
                buffer.order(ByteOrder.LITTLE_ENDIAN);

                ((Buffer) buffer).position(11);
                int app = buffer.get() & 0xFF;
                int opera = buffer.get() & 0xFF;
                int type = buffer.get() & 0xFF;
                int offset = buffer.getShort() & 0xFFFF;        //本包的偏移
                int count = buffer.getShort() & 0xFFFF;         //本包的游标数据数量
                int total = buffer.getShort() & 0xFFFF;
                int size = buffer.getInt();                     //本包数据大小
                int finish = buffer.get();                      //总包完成状态
                boolean isFinish = finish == 0x01;

                TGSyncBlockGps syncBlockGps = new TGSyncBlockGps();
                if (count > 0) {
                    if (rawPayload.length < total + size + 14) { //数据不完整
                        return syncBlockGps;
                    }

                    TGSyncGps syncGps = new TGSyncGps();
                    syncGps.setOffset(offset);
                    syncGps.setHaveMoreData(isFinish);
                    // Two extra shorts, the package total and this package's index, come before
                    // the skipped byte. Because of them the date starts at 30 and the points at
                    // 39, four bytes later than in buildSyncGps.
                    syncBlockGps.setTotalPkg(buffer.getShort() & 0xFFFF);
                    syncBlockGps.setPkgIndex(buffer.getShort() & 0xFFFF);

                    buffer.get();
                    int year = buffer.getShort() & 0xFFFF;      //GPS开始点年
                    byte month = buffer.get();
                    byte day = buffer.get();
                    byte hour = buffer.get();
                    byte minute = buffer.get();
                    byte second = buffer.get();

                    syncGps.setDate(DateUtils.createDateTime(year, month, day, hour, minute, second));

                    ((Buffer) buffer).position(buffer.position() + 2); //跳过两个字节

                    List<TGSyncGps.ItemBean> gpsDataArr = new ArrayList<>();
                    for (int index = 0; index < count; ++index) {
                        TGSyncGps.ItemBean itemBean = new TGSyncGps.ItemBean();
                        int cursor = buffer.getShort() & 0xFFFF;    //当前点的GPS游标
                        double longitude = buffer.getDouble();      //经度
                        double latitude = buffer.getDouble();       //纬度
                        itemBean.setOffset(cursor);
                        itemBean.setLongitude(longitude);
                        itemBean.setLatitude(latitude);
                        gpsDataArr.add(itemBean);
                    }
                    syncGps.setItems(gpsDataArr);
                    // The point list is wrapped in a TGSyncGps that also carries the start date,
                    // offset and finish flag, and it is attached only when count is positive.
                    syncBlockGps.setGpsData(syncGps);
                }
                return syncBlockGps;
            }
        };
    }

    /**
     * 构建同步IoT设备数据的命令
     * @return
     */
    public static Command<TGSyncIotDevice> buildSyncIotDevice() {
        // IoT device sync uses command value 0x0012 and sends an empty request. Its response has a
        // fixed layout with no paging header and no length check before reading.
        return new AbstractCommand<TGSyncIotDevice>((short) 0x0012) {
            @Override
            public int getKind() {
                return 4;
            }

            @Override
            public byte[] getRequestPayload() {
                return new byte[0];
            }

            @Override
            public TGSyncIotDevice decode(byte[] rawPayload) {
                ByteBuffer buffer = ByteBuffer.wrap(rawPayload);   //大端缓冲区
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                //移动读指针
                ((Buffer) buffer).position(11);
                TGSyncIotDevice param = new TGSyncIotDevice();
                // The layout from position 11 is: operate type, total, index and item count bytes,
                // then a 6-byte MAC at 15, a 64-byte name at 21, a 64-byte icon name at 85, the
                // device type at 149 and the items from 150.
                int operateType = buffer.get() & 0xFF;
                int totalNum = buffer.get() & 0xFF;         //总数量
                int currentIndex = buffer.get() & 0xFF;     //当前为索引
                int curNumber = buffer.get() & 0xFF;            //本包的数据数量
                byte[] mac = new byte[6];
                buffer.get(mac, 0, 6);
                // The MAC becomes colon-separated uppercase hex, the form buildIotDeviceSend
                // strips colons from before decoding it back to bytes.
                param.setMac(formatMac(mac));

                byte[] name = new byte[64];
                buffer.get(name, 0, 64);
                // All 64 bytes are decoded with the platform default charset, so any zero padding
                // stays in the string as NUL characters; the icon name below is decoded the same
                // way.
                param.setName(new String(name));

                byte[] iconName = new byte[64];
                buffer.get(iconName, 0, 64);
                param.setIconName(new String(iconName));
                int deviceType = buffer.get() & 0xFF;

                param.setOperateType(operateType);
                param.setTotalCount(totalNum);
                param.setCurrentIndex(currentIndex);
                param.setDeviceType(deviceType);

                // Items are read only when curNumber is positive; otherwise items is never set on
                // param. Each item takes 1259 bytes, one type byte and 1258 data bytes, the same
                // size buildIotDeviceSend writes per item.
                if (curNumber > 0) {
                    List<TGSyncIotDevice.ItemBean> deviceDataArr = new ArrayList<>();
                    for (int i = 0; i < curNumber; i++) {
                        TGSyncIotDevice.ItemBean itemBean = new TGSyncIotDevice.ItemBean();
                        itemBean.setItemType(buffer.get() & 0xff);
                        byte[] data = new byte[1258];
                        buffer.get(data, 0, 1258);
                        itemBean.setItemData(data);
                        deviceDataArr.add(itemBean);
                    }
                    param.setItems(deviceDataArr);
                }
                return param;
            }
        };
    }

    /**
     * 同步血氧数据的命令
     * @param isDeleteAfterRead
     * @return
     */
    public static Command<TGSyncSpo2> buildSyncSpo2(boolean isDeleteAfterRead) {
        // Blood oxygen sync uses the same command value and kind as the other paged sync commands,
        // with type byte 0x01.
        return new AbstractCommand<TGSyncSpo2>((short) 4) {
            @Override
            public int getKind() {
                return 4;
            }

            @Override
            public byte[] getRequestPayload() {
                // The third byte is 0 when isDeleteAfterRead is true and 1 otherwise. Sync requests
                // share the 5-byte form {0x00, type, flag, 0, 0}.
                return new byte[]{0x00, 0x01, (byte) (isDeleteAfterRead ? 0 : 1), 0x00, 0x00};
            }

            @Override
            public TGSyncSpo2 decode(byte[] rawPayload) {
                // param stays null unless count is positive and the payload passes the length
                // check.
                TGSyncSpo2 param = null;
                ByteBuffer buffer = ByteBuffer.wrap(rawPayload);   //大端缓冲区
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                ((Buffer) buffer).position(11);

                byte app = buffer.get();
                byte opera = buffer.get();
                byte type = buffer.get();
                int offset = buffer.getShort() & 0xFFFF;        //本包的偏移
                int count = buffer.getShort() & 0xFFFF;         //本包的游标数据数量
                int total = buffer.getShort() & 0xFFFF;
                // Only the low 16 bits of the size are kept; a stored 0x00010020 is taken as 32 in
                // the length check below.
                int size = buffer.getInt() & 0xFFFF;                     //本包数据大小
                // finish is masked to 0 to 255 here, but as in the other decoders only the value 1
                // sets haveMoreData.
                int finish = buffer.get() & 0xFF;               //总包完成状态
                boolean isFinish = finish == 0x01;

                if (count > 0) {
                    if (rawPayload.length < total + size + 14) { //数据不完整
                        return param;
                    }
                    param = new TGSyncSpo2();
                    param.setHaveMoreData(isFinish);

                    // No byte is skipped before the year. The date has no time of day and occupies
                    // positions 25 to 28.
                    int year = buffer.getShort() & 0xFFFF;
                    byte month = buffer.get();
                    byte day = buffer.get();
                    param.setDate(DateUtils.createDate(year, month, day));

                    // A 4-byte value and then 5 more bytes are passed over, so the samples start
                    // at position 38.
                    buffer.getInt();
                    ((Buffer) buffer).position(buffer.position() + 5);

                    List<TGSyncSpo2.ItemBean> spo2DataArr = new ArrayList<>();
                    // Each sample takes 6 bytes: a 4-byte seconds value, an oxygen byte and a
                    // heart-rate byte, the last two read unsigned.
                    for (int index = 0; index < count; ++index) {
                        TGSyncSpo2.ItemBean itemBean = new TGSyncSpo2.ItemBean();
                        int second = buffer.getInt();
                        int spo2 = buffer.get() & 0xFF;
                        int heartRate = buffer.get() & 0xFF;
                        // The zone's raw offset is converted from milliseconds to seconds and
                        // subtracted. In UTC+8 that is 28800000 / 1000 = 28800, so 36000 becomes
                        // 7200. getRawOffset excludes daylight saving, so the shift is the same
                        // all year.
                        itemBean.setTimeSeconds(second - Calendar.getInstance().getTimeZone().getRawOffset() / 1000);
                        itemBean.setValue(spo2);
                        itemBean.setHeartRate(heartRate);
                        spo2DataArr.add(itemBean);
                    }
                    param.setItems(spo2DataArr);
                }
                return param;
            }
        };
    }


    /**
     * 同步游泳数据的命令
     * @param isDeleteAfterRead
     * @return
     */
    public static Command<TGSyncSwim> buildSyncSwim(boolean isDeleteAfterRead) {
        // Swim sync has type byte 0x06, which buildSwimSwitch also uses.
        return new AbstractCommand<TGSyncSwim>((short) 4) {
            @Override
            public int getKind() {
                return 4;
            }

            @Override
            public byte[] getRequestPayload() {
                return new byte[]{0x00, 0x06, (byte) (isDeleteAfterRead ? 0 : 1), 0x00, 0x00};
            }

            @Override
            public TGSyncSwim decode(byte[] rawPayload) {
                TGSyncSwim param = null;
                ByteBuffer buffer = ByteBuffer.wrap(rawPayload);   //大端缓冲区
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                //移动读指针
                ((Buffer) buffer).position(11);

                byte app = buffer.get();
                int opera = buffer.get() & 0xFF;
                int type = buffer.get() & 0xFF;
                int offset = buffer.getShort() & 0xFFFF;        //本包的偏移
                int count = buffer.getShort() & 0xFFFF;         //本包的游标数据数量
                int total = buffer.getShort() & 0xFFFF;
                int size = buffer.getInt();                     //本包数据大小
                int finish = buffer.get();                      //总包完成状态
                boolean isFinish = finish == 0x01;

                if (count > 0) {
                    if (rawPayload.length < total + size + 14) { //数据不完整
                        return param;
                    }

                    param = new TGSyncSwim();
                    param.setOffset(offset);
                    param.setHaveMoreData(isFinish);

                    // The date starts right after the paging header at 25 with no skipped byte,
                    // and its seconds byte ends at 32.
                    int year = buffer.getShort() & 0xFFFF;
                    byte month = buffer.get();
                    byte day = buffer.get();
                    byte hour = buffer.get();
                    byte minute = buffer.get();
                    byte second = buffer.get();
                    param.setDate(DateUtils.createDateTime(year, month, day, hour, minute, second));

                    // After one skipped byte at 32, the summary runs from 33: a type byte, seven
                    // unsigned shorts, a posture byte and a pool-distance short, ending at 51.
                    buffer.get();
                    param.setType(buffer.get() & 0xFF);
                    param.setCalories(buffer.getShort() & 0xFFFF);
                    param.setDistance(buffer.getShort() & 0xFFFF);
                    param.setConfirmDistance(buffer.getShort() & 0xFFFF);
                    param.setTrips(buffer.getShort() & 0xFFFF);
                    param.setDuration(buffer.getShort() & 0xFFFF);
                    param.setAvgSwolf(buffer.getShort() & 0xFFFF);
                    param.setTotalStrokes(buffer.getShort() & 0xFFFF);
                    param.setPosture(buffer.get() & 0xFF);
                    param.setPoolDistance(buffer.getShort() & 0xFFFF);
                    ((Buffer) buffer).position(buffer.position() + 4); //跳过四个字节

                    // After the four skipped bytes the laps start at 55.
                    List<TGSyncSwim.ItemBean> swimDataArr = new ArrayList<>();
                    // Each lap takes 8 bytes: swolf and posture bytes, then strokes, duration and
                    // distance as unsigned shorts. Two laps fill positions 55 to 70.
                    for (int index = 0; index < count; ++index) {
                        TGSyncSwim.ItemBean itemBean = new TGSyncSwim.ItemBean();
                        int swolf = buffer.get() & 0xFF;
                        int posture = buffer.get() & 0xFF;
                        int strokesNum = buffer.getShort() & 0xFFFF;
                        int duration = buffer.getShort() & 0xFFFF;
                        int distance = buffer.getShort() & 0xFFFF;
                        itemBean.setSwolf(swolf);
                        itemBean.setPosture(posture);
                        itemBean.setStrokesNum(strokesNum);
                        itemBean.setDuration(duration);
                        itemBean.setDistance(distance);

                        swimDataArr.add(itemBean);
                    }
                    param.setItems(swimDataArr);
                }
                return param;
            }
        };
    }


    /**
     * GPS数据开关的命令
     * @param is
     * @return
     */
    public static Command<Void> buildGpsSwitch(boolean is) {
        // The GPS switch sends 0x01 with the same type byte 0x05 as buildSyncGps. Its kind is 2,
        // while buildKeepTrackSwitch and buildSportRealTimeDataSwitch use 4.
        return new AbstractCommand<Void>((short) 4) {
            @Override
            public int getKind() {
                return 2;
            }

            @Override
            public byte[] getRequestPayload() {
                // is=true sends 0 and is=false sends 1.
                return new byte[]{0x01, 0x05, (byte) (is ? 0 : 1), 0x00, 0x00};
            }

            @Override
            public Void decode(byte[] rawPayload) {
                // The response content is not read; decode yields null for any payload.
                return null;
            }
        };
    }


    /**
     * 跑步轨迹数据开关的命令
     * @param is
     * @return
     */
    public static Command<Void> buildKeepTrackSwitch(boolean is) {
        // Keep-track switch for type byte 0x0C, the byte buildSyncKeepTrack also sends.
        return new AbstractCommand<Void>((short) 4) {
            @Override
            public int getKind() {
                return 4;
            }

            @Override
            public byte[] getRequestPayload() {
                // 1 ^ (is ? 1 : 0) equals is ? 0 : 1: true gives 1^1 = 0 and false gives 1^0 = 1,
                // the same encoding as buildGpsSwitch.
                return new byte[]{0x01, 0x0C, (byte) (1 ^ (is ? 1 : 0)), 0x00, 0x00};
            }

            @Override
            public Void decode(byte[] rawPayload) {
                return null;
            }
        };
    }

    /**
     * 血氧数据开关的命令
     * @param is
     * @return
     */
    public static Command<Void> buildSpo2Switch(boolean is) {
        // Blood oxygen switch for type byte 0x01, encoded like the other switches.
        return new AbstractCommand<Void>((short) 4) {
            @Override
            public int getKind() {
                return 2;
            }

            @Override
            public byte[] getRequestPayload() {
                return new byte[]{0x01, 0x01, (byte) (1 ^ (is ? 1 : 0)), 0x00, 0x00};
            }

            @Override
            public Void decode(byte[] rawPayload) {
                return null;
            }
        };
    }


    /**
     * 运动实时数据开关的命令
     * @param is
     * @return
     */
    public static Command<Void> buildSportRealTimeDataSwitch(boolean is) {
        // Real-time sport switch for type byte 0x0A, the byte buildSyncSportRealTimeData uses.
        return new AbstractCommand<Void>((short) 4) {
            @Override
            public int getKind() {
                return 4;
            }

            @Override
            public byte[] getRequestPayload() {
                return new byte[]{0x01, 0x0A, (byte) (1 ^ (is ? 1 : 0)), 0x00, 0x00};
            }

            @Override
            public Void decode(byte[] rawPayload) {
                return null;
            }
        };
    }



    /**
     * 压力数据开关的命令
     * @param is
     * @return
     */
    public static Command<Void> buildStressSwitch(boolean is) {
        // Stress switch for type byte 0x10, which buildSyncStressData uses.
        return new AbstractCommand<Void>((short) 4) {
            @Override
            public int getKind() {
                return 2;
            }

            @Override
            public byte[] getRequestPayload() {
                return new byte[]{0x01, 0x10, (byte) (1 ^ (is ? 1 : 0)), 0x00, 0x00};
            }

            @Override
            public Void decode(byte[] rawPayload) {
                return null;
            }
        };
    }



    /**
     * 游泳数据开关的命令
     * @param is
     * @return
     */
    public static Command<Void> buildSwimSwitch(boolean is) {
        // Swim switch for type byte 0x06, matching buildSyncSwim.
        return new AbstractCommand<Void>((short) 4) {
            @Override
            public int getKind() {
                return 2;
            }

            @Override
            public byte[] getRequestPayload() {
                return new byte[]{0x01, 0x06, (byte) (1 ^ (is ? 1 : 0)), 0x00, 0x00};
            }

            @Override
            public Void decode(byte[] rawPayload) {
                return null;
            }
        };
    }

    /**
     * 构建设置用户资料的命令
     * @param musicName
     * @param isPlaying
     * @param maxVolume
     * @param curVolume
     * @return
     */
    public static Command<Integer> buildMusicInfoSync(String musicName, boolean isPlaying, int maxVolume, int curVolume) {
        // Music info uses command value 0x000A and kind 3, and the response gives back a single
        // status byte.
        return new AbstractCommand<Integer>((short) 0x000A) {
            @Override
            public int getKind() {
                return 3;
            }

            @Override
            public byte[] getRequestPayload() {
                // No byte order is set, so this buffer is big-endian and a name length of 3 goes
                // out as 0x00 0x03. The decoders here read little-endian instead.
                ByteBuffer buffer = ByteBuffer.allocate(1 + 2 + 2 + 64 + 2 + 1 + 1); //总大小为1+2+2+64+2+1+1=73
                // The order is: playing flag, two zero shorts, the name length, the 64-byte name
                // field, max volume and current volume.
                buffer.put((byte) (isPlaying ? 1 : 0));
                buffer.putShort((short) 0);
                buffer.putShort((short) 0);

                byte[] nameBytes = new byte[64];
                int realLen = 0;
                // TextUtils.isEmpty is true for both null and "", so either leaves realLen 0 and
                // sends 64 zero bytes.
                if (!TextUtils.isEmpty(musicName)) {
                    byte[] data = musicName.getBytes(StandardCharsets.UTF_8);
                    // The name is cut by UTF-8 byte count, and realLen gives the bytes copied: a
                    // 70-byte name sends 64, and "abc" sends 3 followed by 61 zero bytes.
                    realLen = Math.min(data.length, 64);
                    System.arraycopy(data, 0, nameBytes, 0, realLen);
                }
                buffer.putShort((short) realLen);
                buffer.put(nameBytes);

                //将身高体重作为1个字节传过去
                buffer.put((byte) maxVolume);
                // Like maxVolume above, only the low 8 bits are sent; a value of 300 goes out as 44.
                buffer.put((byte) curVolume);
                return buffer.array();
            }

            @Override
            public Integer decode(byte[] rawPayload) {
                // The status byte at offset 11 is returned unsigned, from 0 to 255.
                return rawPayload[11] & 0xFF;
            }
        };
    }

    /**
     * 构建快捷回复消息的发送的命令
     * @param msg
     * @param status
     * @return
     */
    public static Command<Integer> buildQuickReplySend(TGQuickReply msg, int status) {
        // Quick reply send uses command value 0x0015 and kind 3.
        return new AbstractCommand<Integer>((short) 0x0015) {
            @Override
            public int getKind() {
                return 3;
            }

            @Override
            public byte[] getRequestPayload() {
                // The content is encoded with the platform default charset. "hello" gives an
                // 8-byte payload: status, index, length 5, then the five bytes.
                byte[] contentBytes = msg.getContent().getBytes();
                ByteBuffer buffer = ByteBuffer.allocate(3 + contentBytes.length);
                buffer.put((byte) status);
                buffer.put((byte) msg.getMsgIndex());
                buffer.put((byte) contentBytes.length);
                buffer.put(contentBytes);
                return buffer.array();
            }

            @Override
            public Integer decode(byte[] rawPayload) {
                // Unlike the masked decoders here, the byte is widened signed, so 0xFF returns -1.
                return (int) rawPayload[11];
            }
        };
    }

    /**
     * 同步闹钟的命令
     * @return
     */
    public static AbstractCommand<List<TGAlarm>> buildAlarmsSync() {
        // Alarm sync uses command value 0x000F and kind 4, and its request is a single zero byte.
        return new AbstractCommand<List<TGAlarm>>((short) 0x000F) {
            @Override
            public int getKind() {
                return 4;
            }

            @Override
            public byte[] getRequestPayload() {
                return new byte[]{0x00};
            }

            @Override
            public List<TGAlarm> decode(byte[] rawPayload) {
                List<TGAlarm> alarms = new ArrayList<>();
                // No byte order is set, but only single bytes are read, so byte order does not
                // affect the result.
                ByteBuffer buffer = ByteBuffer.wrap(rawPayload);
                ((Buffer) buffer).position(11);

                // The byte at 11 is skipped and the count is read at 12. Each alarm then takes 13
                // bytes from 13: seven fields and six skipped bytes, so two alarms end at 38.
                buffer.get();
                int alarmsNum = buffer.get() & 0xFF;
                for (int index = 0; index < alarmsNum; ++index) {
                    TGAlarm alarm = new TGAlarm();
                    alarm.setId(buffer.get() & 0xFF);
                    // show is true only when the byte is exactly 0x55; any other value gives
                    // false.
                    alarm.setShow(buffer.get() == (byte) 0x55);
                    alarm.setType(buffer.get() & 0xFF);
                    alarm.setHour(buffer.get() & 0xFF);
                    alarm.setMinute(buffer.get() & 0xFF);
                    alarm.setRepeat(buffer.get() & 0xFF);
                    alarm.setSnooze(buffer.get() & 0xFF);
                    ((Buffer) buffer).position(buffer.position() + 6);
                    alarms.add(alarm);
                }
                return alarms;
            }
        };
    }

    /**
     * 构建设置闹钟的命令
     * @param alarms
     * @return
     */
    public static AbstractCommand<Integer> buildAlarmsSet(List<TGAlarm> alarms) {
        // Alarm set uses command value 0x000E and kind 3, and the reply is an unsigned status byte
        // at 11.
        return new AbstractCommand<Integer>((short) 0x000E) {
            @Override
            public int getKind() {
                return 3;
            }

            @Override
            public byte[] getRequestPayload() {
                // The buffer holds 2 header bytes plus 13 bytes per alarm, the stride
                // buildAlarmsSync reads: three alarms give 41 bytes. Each toBytes result must fit
                // its 13-byte slot, or put throws BufferOverflowException.
                ByteBuffer buffer = ByteBuffer.allocate(2 + 13 * alarms.size()); //总大小为2+13*alarmsNum
                buffer.put((byte) 0);
                // The count is written as one byte, so only its low 8 bits are sent.
                buffer.put((byte) alarms.size());
                for (TGAlarm alarm : alarms) {
                    buffer.put(alarm.toBytes());
                }
                return buffer.array();
            }

            @Override
            public Integer decode(byte[] rawPayload) {
                return rawPayload[11] & 0xFF;
            }
        };
    }

    /**
     * 构建发送IoT设备数据的命令
     * @param data
     * @return
     */
    public static Command<Void> buildIotDeviceSend(TGSyncIotDevice data) {
        // IoT device send uses command value 0x0010 and kind 4. It writes the same layout that
        // buildSyncIotDevice reads, starting with the operate type.
        return new AbstractCommand<Void>((short) 0x0010) {
            @Override
            public int getKind() {
                return 4;
            }

            @Override
            public byte[] getRequestPayload() {
                // A null item list is treated as empty, which gives an item count of 0 and no item
                // records.
                List<TGSyncIotDevice.ItemBean> items = data.getItems();
                int dataArrLen = 0;
                if (items != null) {
                    dataArrLen = items.size();
                }

                // The fixed part is 139 bytes and each item adds 1259, so two items need 2657
                // bytes.
                ByteBuffer buffer = ByteBuffer.allocate(4 + 6 + 64 + 64 + 1 + dataArrLen * 1259); //总大小为4+6+64+64+1+dataArrLen*1259
                buffer.put((byte) data.getOperateType());
                buffer.put((byte) data.getTotalCount());
                buffer.put((byte) data.getCurrentIndex());
                buffer.put((byte) dataArrLen);

                // The mac text with colons removed must decode to 6 bytes for the fields to land
                // where buildSyncIotDevice reads them; name and icon name are zero-padded or cut
                // to exactly 64 bytes. The puts are sequential, so a shorter mac shifts
                // everything after it and a longer one makes put throw
                // BufferOverflowException.
                byte[] mac = ByteArrayUtils.hexStringToBytes(data.getMac().replace(":", ""));
                buffer.put(mac);

                byte[] name = Arrays.copyOf(data.getName().getBytes(), 64);
                buffer.put(name);

                byte[] iconName = Arrays.copyOf(data.getIconName().getBytes(), 64);
                buffer.put(iconName);

                buffer.put((byte) data.getDeviceType());
                if (items != null) {
                    for (TGSyncIotDevice.ItemBean itemBean : items) {
                        buffer.put((byte) itemBean.getItemType());
                        // Each item's data must be exactly 1258 bytes to fill its slot. A longer
                        // array overflows the buffer, and a shorter one shifts the items after it
                        // and leaves zeros at the end.
                        buffer.put(itemBean.getItemData());
                    }
                }
                return buffer.array();
            }

            @Override
            public Void decode(byte[] rawPayload) {
                return null;
            }
        };
    }

    /**
     * 构建同步快捷回复消息的命令
     * @return
     */
    public static Command<TGQuickReply> buildQuickReplySync() {
        // SingleFrameCommand supplies everything but decode here; the response is a type byte, an
        // index byte, a length byte and then that many content bytes.
        return new AbstractCommand.SingleFrameCommand<TGQuickReply>((short) 0x0016) {
            @Override
            public TGQuickReply decode(byte[] rawPayload) {
                ByteBuffer buffer = ByteBuffer.wrap(rawPayload);   //大端缓冲区
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                //移动读指针
                ((Buffer) buffer).position(11);

                TGQuickReply msg = new TGQuickReply();
                msg.setMsgType(buffer.get() & 0xFF);
                msg.setMsgIndex(buffer.get() & 0xFF);

                // The length is read unsigned, so it ranges from 0 to 255. The content is decoded
                // with the platform default charset.
                int len = buffer.get() & 0xFF;
                byte[] data = new byte[len];
                buffer.get(data, 0, len);
                msg.setContent(new String(data));
                return msg;
            }
        };
    }

    /**
     * 获取64字节字符串列表的命令
     * @return
     */
    public static Command<List<String>> buildMissedIconList() {
        // Uses command value 0x0011 with an empty request. The response is a count byte and then
        // that many 64-byte strings.
        return new AbstractCommand<List<String>>((short) 0x0011) {
            @Override
            public int getKind() {
                return 4;
            }

            @Override
            public byte[] getRequestPayload() {
                return new byte[0];
            }

            @Override
            public List<String> decode(byte[] rawPayload) {
                ByteBuffer buffer = ByteBuffer.wrap(rawPayload);   //大端缓冲区
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                //移动读指针
                ((Buffer) buffer).position(11);

                // The count at 11 is unsigned and the strings start at 12: two entries span
                // positions 12 to 139. Each string keeps its zero padding as NUL characters.
                int size = buffer.get() & 0xFF;
                List<String> quickReplyList = new ArrayList<>();
                for (int index = 0; index < size; ++index) {
                    byte[] data = new byte[64];
                    buffer.get(data, 0, 64);
                    quickReplyList.add(new String(data));
                }
                return quickReplyList;
            }
        };
    }

    /**
     * 构建发送通知消息的命令
     * @param title
     * @param name
     * @param content
     * @param msgType
     * @return
     */
    public static Command<Integer> buildNotificationSend(String title, String name, String content, int msgType) {
        // Notification send uses command value 0x000B and kind 3, and the reply is an unsigned
        // status byte at 11.
        return new AbstractCommand<Integer>((short) 0x000B) {
            @Override
            public int getKind() {
                return 3;
            }

            @Override
            public byte[] getRequestPayload() {
                byte[] titleByte = null, contentByte = null, nameByte = null;
                // sendSize starts at the 7 fixed bytes. Each non-empty field adds 5 bytes (a zero
                // marker and a 4-byte length) plus its UTF-8 bytes.
                int sendSize = 7;

                if (!TextUtils.isEmpty(title)) {
                    titleByte = title.getBytes(StandardCharsets.UTF_8); //注意编码
                    sendSize += 5 + titleByte.length;
                }

                if (!TextUtils.isEmpty(name)) {
                    nameByte = name.getBytes(StandardCharsets.UTF_8);
                    sendSize += 5 + nameByte.length;
                }

                if (!TextUtils.isEmpty(content)) {
                    // Content gets whatever room is left below 749. With a 2-byte title and no
                    // name, sendSize is 14, so content is cut to at most 735 bytes and the frame
                    // to at most 14 + 5 + 735 = 754 bytes.
                    int contentMaxLength = 749 - sendSize;
                    contentByte = truncateToBytes(content, contentMaxLength).getBytes(StandardCharsets.UTF_8);
                    sendSize += 5 + contentByte.length;
                }

                ByteBuffer buffer = ByteBuffer.allocate(sendSize);
                // Little-endian order makes each 4-byte length go out low byte first: a length of
                // 2 becomes 02 00 00 00.
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                //状态
                buffer.put((byte) 0);
                //保留位
                buffer.put((byte) 0);
                //是否包含标题位
                if (titleByte != null && titleByte.length > 0) {
                    buffer.put((byte) 1);
                } else {
                    buffer.put((byte) 0);
                }
                //是否包含名称位
                if (nameByte != null && nameByte.length > 0) {
                    buffer.put((byte) 1);
                } else {
                    buffer.put((byte) 0);
                }

                //是否包含内容位
                if (contentByte != null && contentByte.length > 0) {
                    buffer.put((byte) 1);
                } else {
                    buffer.put((byte) 0);
                }
                //消息类型
                buffer.put((byte) msgType);
                // This zero byte after the message type completes the 7 fixed bytes.
                buffer.put((byte) 0);

                // The fields follow in the order title, name, content, each as a zero byte, its
                // length and its bytes.
                if (titleByte != null && titleByte.length > 0) {
                    buffer.put((byte) 0);
                    buffer.putInt(titleByte.length);
                    buffer.put(titleByte);
                }
                if (nameByte != null && nameByte.length > 0) {
                    buffer.put((byte) 0);
                    buffer.putInt(nameByte.length);
                    buffer.put(nameByte);
                }

                if (contentByte != null && contentByte.length > 0) {
                    buffer.put((byte) 0);
                    buffer.putInt(contentByte.length);
                    buffer.put(contentByte);
                }
                return buffer.array();
            }

            @Override
            public Integer decode(byte[] rawPayload) {
                return rawPayload[11] & 0xFF;
            }
        };
    }

    /**
     * Public entry point for the byte-length cut used by buildNotificationSend.
     */
    public static String truncateToBytes(String content, int contentMaxLength) {
        return trimToBytes(content, contentMaxLength);
    }

    /**
     * Writes each byte as two uppercase hex digits and puts colons only between bytes: {0x0A,
     * 0x1B} becomes "0A:1B", and an empty array gives "".
     */
    private static String formatMac(byte[] mac) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mac.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02X", mac[i] & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Removes one trailing char per recursive call until the default-charset byte length is within
     * maxBytes, re-encoding the whole string each time. "abcd" with maxBytes 2 takes two calls and
     * returns "ab".
     */
    private static String trimToBytes(String content, int maxBytes) {
        if (content.getBytes().length > maxBytes) {
            return trimToBytes(content.substring(0, content.length() - 1), maxBytes);
        }
        return content;
    }

    /**
     * 构建结束运动的命令
     * @return
     */
    public static Command<Void> buildSyncBlockGpsSwitch() {
        // Sends 0x01 with type byte 0x07, the byte buildSyncBlockGps requests with; its kind is 2.
        return new AbstractCommand<Void>((short) 4) {
            @Override
            public int getKind() {
                return 2;
            }

            @Override
            public byte[] getRequestPayload() {
                // Requests without a parameter send 0 in the last three bytes. The block GPS,
                // football field GPS and football average pace switches differ only in the second
                // byte (0x07, 0x08, 0x09).
                return new byte[]{0x01, 0x07, 0x00, 0x00, 0x00};
            }

            @Override
            public Void decode(byte[] rawPayload) {
                return null;
            }
        };
    }

    /**
     * 获取同步足球场地GPS的命令
     * @return
     */
    public static Command<TGFootballFieldGps> buildSyncFootballFieldGps() {
        // Football field GPS sync with type byte 0x08. It decodes the same header, date and
        // 18-byte points as buildSyncGps, and returns null on a zero count or a short payload.
        return new AbstractCommand<TGFootballFieldGps>((short) 4) {
            @Override
            public int getKind() {
                return 4;
            }

            @Override
            public byte[] getRequestPayload() {
                return new byte[]{0x00, 0x08, 0x00, 0x00, 0x00};
            }

            @Override
            public TGFootballFieldGps decode(byte[] rawPayload) {
                TGFootballFieldGps param = null;
                ByteBuffer buffer = ByteBuffer.wrap(rawPayload);   //大端缓冲区
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                //移动读指针
                ((Buffer) buffer).position(11);

                byte app = buffer.get();
                byte opera = buffer.get();
                byte type = buffer.get();
                int offset = buffer.getShort() & 0xFFFF;        //本包的偏移
                int count = buffer.getShort() & 0xFFFF;         //本包的游标数据数量
                int total = buffer.getShort() & 0xFFFF;
                int size = buffer.getInt();                     //本包数据大小
                int finish = buffer.get();                      //总包完成状态
                boolean isFinish = finish == 0x01;

                if (count > 0) {
                    if (rawPayload.length < total + size + 14) { //数据不完整
                        return param;
                    }
                    param = new TGFootballFieldGps();
                    param.setOffset(offset);
                    param.setHaveMoreData(isFinish);
                    buffer.get();
                    int year = buffer.getShort() & 0xFFFF;
                    byte month = buffer.get();
                    byte day = buffer.get();
                    byte hour = buffer.get();
                    byte minute = buffer.get();
                    byte second = buffer.get();

                    param.setDate(DateUtils.createDateTime(year, month, day, hour, minute, second));
                    ((Buffer) buffer).position(buffer.position() + 2); //跳过两个字节

                    List<TGSyncGps.ItemBean> gpsDataArr = new ArrayList<>();
                    for (int index = 0; index < count; ++index) {
                        TGSyncGps.ItemBean itemBean = new TGSyncGps.ItemBean();

                        int cursor = buffer.getShort() & 0xFFFF;    //当前点的GPS游标
                        double longitude = buffer.getDouble();      //经度
                        double latitude = buffer.getDouble();       //纬度
                        itemBean.setOffset(cursor);
                        itemBean.setLongitude(longitude);
                        itemBean.setLatitude(latitude);
                        gpsDataArr.add(itemBean);
                    }
                    param.setItems(gpsDataArr);
                }
                return param;
            }
        };
    }

    /**
     * 获取同步记录跑步轨迹的命令
     * @param isDeleteAfterRead
     * @return
     */
    public static Command<TGKeepTrack> buildSyncKeepTrack(boolean isDeleteAfterRead) {
        // Keep-track sync with type byte 0x0C, the byte buildKeepTrackSwitch uses.
        return new AbstractCommand<TGKeepTrack>((short) 4) {
            @Override
            public int getKind() {
                return 4;
            }

            @Override
            public byte[] getRequestPayload() {
                return new byte[]{0x00, 0x0C, (byte) (isDeleteAfterRead ? 0 : 1), 0x00, 0x00};
            }

            @Override
            public TGKeepTrack decode(byte[] rawPayload) {
                TGKeepTrack param = null;
                ByteBuffer buffer = ByteBuffer.wrap(rawPayload);   //大端缓冲区
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                //移动读指针
                ((Buffer) buffer).position(11);

                byte app = buffer.get();
                byte opera = buffer.get();
                byte type = buffer.get();
                int offset = buffer.getShort() & 0xFFFF;        //本包的偏移
                int count = buffer.getShort() & 0xFFFF;         //本包的游标数据数量
                int total = buffer.getShort() & 0xFFFF;
                int size = buffer.getInt();                     //本包数据大小
                int finish = buffer.get();                      //总包完成状态
                boolean isFinish = finish == 0x01;

                if (count > 0) {
                    if (rawPayload.length < total + size + 14) { //数据不完整
                        return param;
                    }
                    param = new TGKeepTrack();
                    param.setOffset(offset);
                    param.setHaveMoreData(isFinish);

                    // Five bytes (two shorts and a byte) are passed over before the year, so the
                    // date starts at 30 and, after the two skipped bytes, the points start at 39.
                    buffer.getShort();
                    buffer.getShort();
                    buffer.get();

                    int year = buffer.getShort() & 0xFFFF;
                    byte month = buffer.get();
                    byte day = buffer.get();
                    byte hour = buffer.get();
                    byte minute = buffer.get();
                    byte second = buffer.get();
                    param.setDate(DateUtils.createDateTime(year, month, day, hour, minute, second));

                    ((Buffer) buffer).position(buffer.position() + 2); //跳过两个字节

                    //跑步数据细节
                    List<TGKeepTrack.ItemBean> runDataArr = new ArrayList<>();
                    // Each point takes 25 bytes: cursor 2, longitude 8, latitude 8, heart rate 1,
                    // then speed, distance and steps at 2 each. Two points fill positions 39 to
                    // 88.
                    for (int index = 0; index < count; ++index) {
                        TGKeepTrack.ItemBean itemBean = new TGKeepTrack.ItemBean();
                        int cursor = buffer.getShort() & 0xFFFF;    //当前点的GPS游标
                        double longitude = buffer.getDouble();      //经度
                        double latitude = buffer.getDouble();       //纬度
                        int hr = buffer.get() & 0xFF;               //心率
                        int speed = buffer.getShort() & 0xFFFF;     //速度
                        int distance = buffer.getShort() & 0xFFFF;  //距离
                        int stepNum = buffer.getShort() & 0xFFFF;   //步数
                        itemBean.setOffset(cursor);
                        itemBean.setLongitude(longitude);
                        itemBean.setLatitude(latitude);
                        itemBean.setHeartRate(hr);
                        itemBean.setSpeed(speed);
                        itemBean.setDistance(distance);
                        itemBean.setSteps(stepNum);
                        runDataArr.add(itemBean);
                    }
                    param.setItems(runDataArr);
                }
                return param;
            }
        };
    }

    /**
     * 构建启动运动的命令
     * @return
     */
    public static Command<Void> buildFootballAvgPaceSwitch() {
        // Sends 0x01 with type byte 0x09, the byte buildSyncFootballAvgPace requests with.
        return new AbstractCommand<Void>((short) 4) {
            @Override
            public int getKind() {
                return 2;
            }

            @Override
            public byte[] getRequestPayload() {
                return new byte[]{0x01, 0x09, 0x00, 0x00, 0x00};
            }

            @Override
            public Void decode(byte[] rawPayload) {
                return null;
            }
        };
    }

    /**
     * 获取同步足球平均用时的命令
     * @return
     */
    public static Command<TGFootballAvgPace> buildSyncFootballAvgPace() {
        // Football average pace sync with type byte 0x09, using the same header and date layout as
        // buildSyncGps.
        return new AbstractCommand<TGFootballAvgPace>((short) 4) {
            @Override
            public int getKind() {
                return 4;
            }

            @Override
            public byte[] getRequestPayload() {
                return new byte[]{0x00, 0x09, 0x00, 0x00, 0x00};
            }

            @Override
            public TGFootballAvgPace decode(byte[] rawPayload) {
                TGFootballAvgPace param = null;
                ByteBuffer buffer = ByteBuffer.wrap(rawPayload);   //大端缓冲区
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                //移动读指针
                ((Buffer) buffer).position(11);

                byte app = buffer.get();
                byte opera = buffer.get();
                byte type = buffer.get();
                int offset = buffer.getShort() & 0xFFFF;        //本包的偏移
                int count = buffer.getShort() & 0xFFFF;         //本包的游标数据数量
                int total = buffer.getShort() & 0xFFFF;
                int size = buffer.getInt();                     //本包数据大小
                int finish = buffer.get();                      //总包完成状态
                boolean isFinish = finish == 0x01;

                if (count > 0) {
                    if (rawPayload.length < total + size + 14) { //数据不完整
                        return param;
                    }
                    param = new TGFootballAvgPace();
                    param.setOffset(offset);
                    param.setHaveMoreData(isFinish);

                    buffer.get();
                    int year = buffer.getShort() & 0xFFFF;
                    byte month = buffer.get();
                    byte day = buffer.get();
                    byte hour = buffer.get();
                    byte minute = buffer.get();
                    byte second = buffer.get();

                    param.setDate(DateUtils.createDateTime(year, month, day, hour, minute, second));
                    ((Buffer) buffer).position(buffer.position() + 2); //跳过两个字节

                    List<Integer> segmentTotalTimeArr = new ArrayList<>();
                    // The values start at 35, each a signed 4-byte int, so four segments take 16
                    // bytes.
                    for (int index = 0; index < count; ++index) {
                        int values = buffer.getInt(); //分段的时间
                        segmentTotalTimeArr.add(values);
                    }
                    param.setItems(segmentTotalTimeArr);
                }
                return param;
            }
        };
    }

    /**
     * 获取同步运动实时数据的命令
     * @return
     */
    public static Command<TGSportRealTimeData> buildSyncSportRealTimeData(boolean isDeleteAfterRead) {
        // Real-time sport sync with type byte 0x0A and the delete flag in the third byte.
        return new AbstractCommand<TGSportRealTimeData>((short) 4) {
            @Override
            public int getKind() {
                return 4;
            }

            @Override
            public byte[] getRequestPayload() {
                return new byte[]{0x00, 0x0A, (byte) (isDeleteAfterRead ? 0 : 1), 0x00, 0x00};
            }

            @Override
            public TGSportRealTimeData decode(byte[] rawPayload) {
                TGSportRealTimeData param = null;

                ByteBuffer buffer = ByteBuffer.wrap(rawPayload);   //大端缓冲区
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                //移动读指针
                ((Buffer) buffer).position(11);

                byte app = buffer.get();
                byte opera = buffer.get();
                byte type = buffer.get();
                int offset = buffer.getShort() & 0xFFFF;        //本包的偏移
                int count = buffer.getShort() & 0xFFFF;         //本包的游标数据数量
                int total = buffer.getShort() & 0xFFFF;
                int size = buffer.getInt();                     //本包数据大小
                int finish = buffer.get();                      //总包完成状态
                boolean isFinish = finish == 0x01;

                if (count > 0) {
                    if (rawPayload.length < total + size + 14) { //数据不完整
                        return param;
                    }

                    param = new TGSportRealTimeData();
                    param.setOffset(offset);
                    param.setHaveMoreData(isFinish);

                    buffer.get();
                    int year = buffer.getShort() & 0xFFFF;
                    byte month = buffer.get();
                    byte day = buffer.get();
                    byte hour = buffer.get();
                    byte minute = buffer.get();
                    byte second = buffer.get();
                    param.setDate(DateUtils.createDateTime(year, month, day, hour, minute, second));

                    ((Buffer) buffer).position(buffer.position() + 2); //跳过两个字节

                    //数据细节
                    List<TGSportRealTimeData.ItemBean> dataArr = new ArrayList<>();
                    // Each record takes 7 bytes: heart rate as an unsigned byte, then pace, speed
                    // and swolf as unsigned shorts. Unlike the GPS points, records carry no
                    // cursor.
                    for (int index = 0; index < count; ++index) {
                        TGSportRealTimeData.ItemBean itemBean = new TGSportRealTimeData.ItemBean();
                        int hr = buffer.get() & 0xFF;               //心率
                        int pace = buffer.getShort() & 0xFFFF;      //配速
                        int speed = buffer.getShort() & 0xFFFF;     //速度
                        int swolf = buffer.getShort() & 0xFFFF;

                        itemBean.setHeartRate(hr);
                        itemBean.setPace(pace);
                        itemBean.setSpeed(speed);
                        itemBean.setSwolf(swolf);
                        dataArr.add(itemBean);
                    }
                    param.setItems(dataArr);
                }
                return param;
            }
        };
    }

    /**
     * 构建暂停运动的命令
     * @return
     */
    public static Command<Void> buildFootballFieldGpsSwitch() {
        // Sends 0x01 with type byte 0x08, the byte buildSyncFootballFieldGps requests with; its
        // kind is 2.
        return new AbstractCommand<Void>((short) 4) {
            @Override
            public int getKind() {
                return 2;
            }

            @Override
            public byte[] getRequestPayload() {
                return new byte[]{0x01, 0x08, 0x00, 0x00, 0x00};
            }

            @Override
            public Void decode(byte[] rawPayload) {
                return null;
            }
        };
    }

    /**
     * 获取同步压力历史数据的命令
     * @param isDeleteAfterRead
     * @return
     */
    public static Command<TGStressData> buildSyncStressData(boolean isDeleteAfterRead) {
        // Stress sync with type byte 0x10, with the same header handling as buildSyncSpo2.
        return new AbstractCommand<TGStressData>((short) 4) {
            @Override
            public int getKind() {
                return 4;
            }

            @Override
            public byte[] getRequestPayload() {
                return new byte[]{0x00, 0x10, (byte) (isDeleteAfterRead ? 0 : 1), 0x00, 0x00};
            }

            @Override
            public TGStressData decode(byte[] rawPayload) {
                TGStressData param = null;
                ByteBuffer buffer = ByteBuffer.wrap(rawPayload);   //大端缓冲区
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                ((Buffer) buffer).position(11);

                byte app = buffer.get();
                byte opera = buffer.get();
                byte type = buffer.get();
                int offset = buffer.getShort() & 0xFFFF;        //本包的偏移
                int count = buffer.getShort() & 0xFFFF;         //本包的游标数据数量
                int total = buffer.getShort() & 0xFFFF;
                // As in buildSyncSpo2, only the low 16 bits of the size take part in the length
                // check.
                int size = buffer.getInt() & 0xFFFF;                     //本包数据大小
                int finish = buffer.get() & 0xFF;               //总包完成状态
                boolean isFinish = finish == 0x01;

                if (count > 0) {
                    if (rawPayload.length < total + size + 14) { //数据不完整
                        return param;
                    }
                    param = new TGStressData();
                    param.setOffset(offset);
                    param.setHaveMoreData(isFinish);

                    // The date sits at 25 to 28 and the start time is the 4-byte int at 29, stored
                    // as read without the time-zone shift the samples get. Skipping five bytes
                    // puts the samples at 38.
                    int year = buffer.getShort() & 0xFFFF;
                    byte month = buffer.get();
                    byte day = buffer.get();
                    param.setDate(DateUtils.createDate(year, month, day));
                    param.setStartTime(buffer.getInt());
                    ((Buffer) buffer).position(buffer.position() + 5); //跳过5个字节

                    List<TGStressData.ItemBean> stressDataArr = new ArrayList<>();
                    for (int index = 0; index < count; ++index) {
                        TGStressData.ItemBean itemBean = new TGStressData.ItemBean();
                        int second = buffer.getInt();
                        int value = buffer.get() & 0xFF;
                        // The reserve byte is read only to keep the 6-byte stride: a 4-byte time,
                        // a value byte and this byte.
                        int reserve = buffer.get() & 0xFF;

                        // Each sample time is shifted by the raw zone offset as in buildSyncSpo2:
                        // in UTC+8, 28800 seconds are subtracted.
                        itemBean.setTimeSeconds(second - Calendar.getInstance().getTimeZone().getRawOffset() / 1000);
                        itemBean.setValue(value);
                        stressDataArr.add(itemBean);
                    }
                    param.setItems(stressDataArr);
                }
                return param;
            }
        };
    }

}
