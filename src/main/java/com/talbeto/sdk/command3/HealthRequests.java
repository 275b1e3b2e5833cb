/*
 * Builds the group 0x08 health commands: a summary request that returns per-category day counts,
 * its ack, and request/ack pairs for heart-rate, sleep and step history whose command byte depends
 * on closeSitRemindReq. A history request sends a third byte of 1, and its ack sends the same
 * group and command with 2. Each history request keeps its result in fields of its anonymous
 * instance and fills it over successive onData calls. A packet indexed 1 creates the result from a
 * date header, index 2 adds summary figures, any other index appends items, and getResult then
 * returns that object.
 */
package com.talbeto.sdk.command3;

import android.os.Build;

import com.talbeto.sdk.TGLogger;
import com.talbeto.sdk.bean.TGHealthData;
import com.talbeto.sdk.bean.TGHeartRateData;
import com.talbeto.sdk.bean.TGSleepData;
import com.talbeto.sdk.bean.TGStepData;
import com.talbeto.sdk.command2.Command;
import com.talbeto.sdk.command2.ResponseCommand;
import com.talbeto.sdk.utils.DateUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HealthRequests {
    public static ResponseCommand.BufferedCommand<TGHealthData> createHealthRequest() {
        return new ResponseCommand.BufferedCommand<TGHealthData>((byte) 0x08,
                (byte) 0x01, 1) {
            @Override
            public TGHealthData parseResult(byte[] data) {
                // The reply is read little-endian from byte 4 on. Each of the four day counts is
                // one unsigned byte, so 0xc8 reads as 200 rather than -56.
                ByteBuffer buffer = ByteBuffer.wrap(data);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                // skip header
                buffer.position(4);
                TGHealthData result = new TGHealthData();
                result.setStepDay(buffer.get() & 0xff);
                result.setSleepDay(buffer.get() & 0xff);
                result.setHeartRateDay(buffer.get() & 0xff);
                result.setBpDay(buffer.get() & 0xff);
                return result;
            }
        };
    }

    public static ResponseCommand.BufferedCommand<Void> createAckRequest() {
        // This ack keeps the default packet building of BufferedCommand, while the history acks
        // below override buildPacket to send a trailing 2.
        return new ResponseCommand.BufferedCommand<Void>((byte) 0x08, (byte) 0x02, 1);
    }

    public static Command<TGHeartRateData> createHeartRateRequest(boolean closeSitRemindReq) {
        // The command byte is 0x08 when closeSitRemindReq is true and 0x07 otherwise, so
        // createHeartRateAckRequest needs the same flag to acknowledge on the same command.
        return new ResponseCommand.ValidatingCommand<TGHeartRateData>((byte) 0x08,
                closeSitRemindReq ? (byte) 0x08 : 0x07, 1) {

            // Stays null until an index-1 packet with a nonzero date arrives, and getResult
            // returns it as is, so a transfer with no header yields null.
            private TGHeartRateData data;
            // Created on the first item packet and attached to data at once, so items added by
            // later packets show up through the result.
            private List<TGHeartRateData.ItemBean> items;

            @Override
            public byte[] buildPacket(int maxSize, byte group, byte command) {
                // maxSize is ignored. A third byte of 1 asks for data, while the
                // matching ack sends 2.
                return new byte[]{group, command, 1};
            }

            @Override
            public boolean isValidResponse(byte[] response) {
                // Accepts a response only if its first byte is this group and its second byte is
                // 0xee; the command byte is not compared, and an array shorter than two bytes
                // throws.
                return response[0] == getGroup() && response[1] == (byte) 0xee;
            }

            @Override
            public void onData(byte[] data) {
                ByteBuffer buffer = ByteBuffer.wrap(data);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                // Byte 2 is the packet index and byte 3 the payload length, and the body starts at
                // byte 4.
                buffer.position(2);
                int packetIndex = buffer.get() & 0xff;
                int payloadLength = buffer.get() & 0xff;

                // 分包逻辑确认
                if (1 == packetIndex) {
                    // Day Data
                    int year = buffer.getShort() & 0xffff;
                    byte month = buffer.get();
                    byte day = buffer.get();
                    // 数据结束
                    if (year == 0 && month == 0 && day == 0) {
                        return;
                    }

                    // The existing object is reused if another header arrives, so a later header
                    // overwrites the earlier header fields instead of starting a new result.
                    if (this.data == null) {
                        this.data = new TGHeartRateData();
                    }
                    this.data.setDate(DateUtils.toDate(year, month, day));
                    // After the four date bytes come the minute offset (u16), the resting heart
                    // rate (u8), the item count (u16) and the packet count (u8). For example,
                    // count bytes 0x2c 0x01 give 300 items.
                    int minutesOffset = buffer.getShort() & 0xffff;
                    this.data.setMinuteOffset(minutesOffset);
                    // 实时静息心率
                    int silentHr = buffer.get() & 0xff;
                    this.data.setSilentHr(silentHr);
                    // 一天有效的心率数据项个数(每2个byte为1项)
                    int size = buffer.getShort() & 0xffff;
                    // This count caps how many items the item packets will collect across all
                    // calls.
                    this.data.setItemCount(size);
                    this.data.setPacketCount(buffer.get() & 0xff);
                } else if (2 == packetIndex) {
                    // calc
                    if (this.data == null) {
                        // A summary packet that arrives before any header is logged and dropped.
                        TGLogger.w("no data!!!");
                        return;
                    }
                    // 燃脂心率下限
                    int burnFatLimit = buffer.get() & 0xff;
                    this.data.setBurnFatThreshold(burnFatLimit);
                    // 有氧心率下限
                    int aerobicLimit = buffer.get() & 0xff;
                    this.data.setAerobicThreshold(aerobicLimit);
                    // 极限心率下限
                    int limitLimit = buffer.get() & 0xff;
                    this.data.setLimitThreshold(limitLimit);
                    // 超过燃脂心率下限的时间(分钟)
                    int burnFatMinutes = buffer.getShort() & 0xffff;
                    this.data.setBurnFatMinutes(burnFatMinutes);
                    // 超过有氧心率下限的时间(分钟)
                    int aerobicMinutes = buffer.getShort() & 0xffff;
                    this.data.setAerobicMinutes(aerobicMinutes);
                    // 超过极限心率下限的时间(分钟)
                    int limitMinutes = buffer.getShort() & 0xffff;
                    this.data.setLimitMinutes(limitMinutes);
                    // 热身心率下限
                    int warmUpLimit = buffer.get() & 0xff;
                    this.data.setWarmUpThreshold(warmUpLimit);
                    // 超过热身心率下限的时间(分钟)
                    int warmUpMinutes = buffer.getShort() & 0xffff;
                    this.data.setWarmUpMinutes(warmUpMinutes);
                    // 无氧心率下限
                    int anaerobicLimit = buffer.get() & 0xff;
                    this.data.setAnaerobicThreshold(anaerobicLimit);
                    // 超过无氧心率下限的时间(分钟)
                    int anaerobicMinutes = buffer.getShort() & 0xffff;
                    this.data.setAnaerobicMinutes(anaerobicMinutes);
                } else {
                    // item
                    if (items == null) {
                        items = new ArrayList<>();
                        this.data.setItems(items);
                    }

                    // leadingByte sums the first bytes of consecutive pairs whose heart rate is 0
                    // and folds them into the next nonzero pair. For example, pairs (5, 0) then
                    // (3, 72) yield one item (8, 72). It resets on each call, so zeros at the end
                    // of one packet are not carried into the next.
                    int leadingByte = 0;
                    // i only mirrors the buffer position, which is 4 here. Reading stops at the
                    // array end, at 4 + payloadLength, or once itemCount items are held, whichever
                    // comes first.
                    for (int i = 4; i < Math.min(data.length, payloadLength + 4)
                            && items.size() < this.data.getItemCount(); i += 2) {
                        leadingByte += buffer.get() & 0xff;
                        int hr = buffer.get() & 0xff;
                        if (hr != 0) {
                            items.add(new TGHeartRateData.ItemBean(leadingByte, hr));
                            leadingByte = 0;
                        }
                    }
                }
            }

            @Override
            public TGHeartRateData getResult() {
                return this.data;
            }
        };
    }

    public static Command<Void> createHeartRateAckRequest(boolean closeSitRemindReq) {
        // Uses the same command byte rule as createHeartRateRequest, so both must get the same
        // closeSitRemindReq.
        return new ResponseCommand.BufferedCommand<Void>((byte) 0x08,
                closeSitRemindReq ? (byte) 0x08 : 0x07, 1) {
            @Override
            public byte[] buildPacket(int maxSize, byte group, byte command) {
                return new byte[]{group, command, 2};
            }
        };
    }

    public static Command<TGSleepData> createSleepRequest(boolean closeSitRemindReq, boolean supportSplit) {
        return new ResponseCommand.ValidatingCommand<TGSleepData>((byte) 0x08,
                closeSitRemindReq ? (byte) 0x06 : 0x04, 1) {
            // Null until an index-1 packet with a nonzero date arrives, as in the heart-rate
            // request.
            private TGSleepData data;
            private List<TGSleepData.ItemBean> items;

            @Override
            public byte[] buildPacket(int maxSize, byte group, byte command) {
                return new byte[]{group, command, 1};
            }

            @Override
            public boolean isValidResponse(byte[] response) {
                return response[0] == getGroup() && response[1] == (byte) 0xee;
            }

            @Override
            public void onData(byte[] data) {
                // Wrapping with offset 2 leaves the whole array readable but starts the position
                // at byte 2, the packet index.
                ByteBuffer buffer = ByteBuffer.wrap(data, 2, data.length - 2);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                int packetIndex = buffer.get() & 0xff;
                // skip one byte
                buffer.get();

                // 分包逻辑确认
                if (1 == packetIndex) {
                    // The date header starts at byte 4: a little-endian u16 year, then month and
                    // day bytes. An all-zero date ends the transfer without creating data.
                    int year = buffer.getShort() & 0xffff;
                    byte month = buffer.get();
                    byte day = buffer.get();
                    if (year == 0 && month == 0 && day == 0) {
                        return;
                    }
                    if (this.data == null) {
                        this.data = new TGSleepData();
                    }
                    Date date;
                    // Both branches give local midnight of that day. Each takes a zero-based
                    // month, hence month - 1, and the legacy Date constructor also takes years
                    // since 1900.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        date = new Calendar.Builder().setDate(year, month - 1, day).build().getTime();
                    } else {
                        date = new Date(year - 1900, month - 1, day);
                    }
                    this.data.setDate(date);
                    // Next come end hour, end minute, total minutes (u16), item count (u8) and
                    // packet count (u8). The item count here is one byte, unlike the u16 in the
                    // heart-rate header.
                    int sleepEndHour = buffer.get() & 0xff;
                    this.data.setEndHour(sleepEndHour);
                    int sleepEndMinute = buffer.get() & 0xff;
                    this.data.setEndMinute(sleepEndMinute);
                    int sleepMinute = buffer.getShort() & 0xffff;
                    // Without split support the total doubles as sleep minutes; with it, sleep
                    // minutes wait for the summary packet.
                    if (supportSplit) {
                        this.data.setTotalMinute(sleepMinute);
                    } else {
                        this.data.setTotalMinute(sleepMinute);
                        this.data.setSleepMinute(sleepMinute);
                    }
                    this.data.setItemCount(buffer.get() & 0xff);
                    this.data.setPacketCount(buffer.get() & 0xff);
                } else if (2 == packetIndex) {
                    // calc
                    if (this.data == null) {
                        TGLogger.w("no data!!!");
                        return;
                    }
                    // 浅睡次数
                    this.data.setLightCount(buffer.get() & 0xff);
                    // 深睡次数
                    this.data.setDeepCount(buffer.get() & 0xff);
                    // 醒来次数
                    this.data.setWakeCount(buffer.get() & 0xff);
                    // 浅睡时长(分钟)
                    this.data.setLightMinute(buffer.getShort() & 0xffff);
                    // 深睡时长(分钟)
                    this.data.setDeepMinute(buffer.getShort() & 0xffff);
                    // 睡眠评分
                    this.data.setSleepScore(buffer.get() & 0xff);
                    // 眼动次数
                    this.data.setEyeMoveCount(buffer.get() & 0xff);
                    // 眼动时长（分钟）
                    this.data.setEyeMoveMinute(buffer.getShort() & 0xffff);
                    // The summary is 11 bytes: three counts, light and deep minutes (u16 each),
                    // score, eye-move count and eye-move minutes (u16). With split support, sleep
                    // minutes are light + deep + eye-move, for example 120 + 90 + 45 = 255, while
                    // total minutes keep the header value.
                    if (supportSplit) {
                        int sleepMinute = this.data.getLightMinute() + this.data.getDeepMinute() +
                                this.data.getEyeMoveMinute();
                        this.data.setSleepMinute(sleepMinute);
                    }
                } else {
                    if (items == null) {
                        items = new ArrayList<>();
                        this.data.setItems(items);
                    }
                    // item
                    for (int i = 4; i < data.length && items.size() < this.data.getItemCount(); i += 2) {
                        TGSleepData.ItemBean bean = new TGSleepData.ItemBean();
                        bean.setStatus(buffer.get() & 0xff);
                        bean.setDuration(buffer.get() & 0xff);
                        items.add(bean);
                    }
                }
            }

            @Override
            public TGSleepData getResult() {
                return data;
            }
        };
    }

    public static Command<Void> createSleepAckRequest(boolean closeSitRemindReq) {
        // Uses the sleep command byte rule, so pass the same flag as to createSleepRequest.
        return new ResponseCommand.BufferedCommand<Void>((byte) 0x08,
                closeSitRemindReq ? (byte) 0x06 : 0x04, 1) {
            @Override
            public byte[] buildPacket(int maxSize, byte group, byte command) {
                return new byte[]{group, command, 2};
            }
        };
    }

    public static Command<TGStepData> createStepRequest(boolean closeSitRemindReq) {
        return new ResponseCommand.ValidatingCommand<TGStepData>((byte) 0x08,
                closeSitRemindReq ? (byte) 0x05 : 0x03, 1) {
            private TGStepData data;
            private List<TGStepData.ItemBean> items;

            @Override
            public byte[] buildPacket(int maxSize, byte group, byte command) {
                return new byte[]{group, command, 1};
            }

            @Override
            public boolean isValidResponse(byte[] response) {
                return response[0] == getGroup() && response[1] == (byte) 0xee;
            }

            @Override
            public void onData(byte[] data) {
                ByteBuffer buffer = ByteBuffer.wrap(data);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                buffer.position(2);

                // Byte 3 after the index is not used by this parser, and bodies start at byte 4.
                int packetIndex = buffer.get() & 0xff;
                // skip one byte
                buffer.get();

                // 分包逻辑确认
                if (1 == packetIndex) {
                    int year = buffer.getShort() & 0xffff;
                    byte month = buffer.get();
                    byte day = buffer.get();
                    // 数据结束
                    if (year == 0 && month == 0 && day == 0) {
                        return;
                    }

                    // Created once per command and reused if another header arrives, so a later
                    // header overwrites the earlier header fields.
                    if (this.data == null) {
                        this.data = new TGStepData();
                    }
                    this.data.setDate(DateUtils.toDate(year, month, day));
                    // 间隔分钟数
                    int minutesOffset = buffer.getShort() & 0xffff;
                    this.data.setMinuteOffset(minutesOffset);
                    // 该间隔内总步数
                    int stepsPerMin = buffer.get() & 0xff;
                    this.data.setPerMinute(stepsPerMin);
                    // 数据项个数
                    int itemCount = buffer.get() & 0xff;
                    this.data.setItemCount(itemCount);
                    // 数据分包个数
                    int packetCount = buffer.get() & 0xff;
                    this.data.setPacketCount(packetCount);
                } else if (2 == packetIndex) {
                    // calc
                    if (this.data == null) {
                        TGLogger.w("no data!!!");
                        return;
                    }
                    // 总步数
                    int totalStepCount = buffer.getInt();
                    this.data.setTotalSteps(totalStepCount);
                    // 总卡路里
                    int totalCal = buffer.getInt();
                    this.data.setTotalCal(totalCal);
                    // 总距离
                    int totalDistance = buffer.getInt();
                    this.data.setTotalDistance(totalDistance);
                    // 总活动时长
                    int totalActiveTime = buffer.getInt();
                    this.data.setTotalActiveTime(totalActiveTime);
                } else {
                    // item
                    if (items == null) {
                        items = new ArrayList<>();
                        this.data.setItems(items);
                    }
                    // Items are 5 bytes each, and the check i + 5 <= data.length stops before a
                    // partial record. i keeps pace with the buffer position, which starts at 4.
                    for (int i = 4; i + 5 <= data.length && items.size() < this.data.getItemCount(); i += 5) {
                        TGStepData.ItemBean bean = new TGStepData.ItemBean();
                        // low and mid are little-endian u16s. In low, bits 0-1 give the mode, bits
                        // 2-13 a 12-bit step count and bits 14-15 the low half of active time. In
                        // mid, bits 0-1 give the high half of active time, bits 2-11 the calories
                        // and bits 12-15 the low nibble of distance, whose upper eight bits come
                        // from high.
                        int low = buffer.getShort() & 0xffff;
                        int mid = buffer.getShort() & 0xffff;
                        int high = buffer.get() & 0xff;
                        bean.setMode(low & 0x3);
                        // 该Bit步数
                        bean.setStepCount((low & 0x3ffc) >> 2 & 0xfff);
                        // 该Bit活动时长
                        int activeTime = (low & 0xc000) >> 14;
                        activeTime = activeTime | ((mid & 0x03) << 2);
                        bean.setActiveTime(activeTime);
                        // 该Bit卡路里
                        bean.setCalories((mid & 0xffc) >> 2);
                        // For example, low 0x4015, mid 0x3006 and high 0x02 give mode 1, steps 5,
                        // active time 1 | 2 << 2 = 9, calories 1 and distance 0x02 << 4 | 3 = 35.
                        bean.setDistance(high << 4 | (mid & 0xf000) >> 12);
                        items.add(bean);
                    }
                }
            }

            @Override
            public TGStepData getResult() {
                return data;
            }
        };
    }

    public static Command<Void> createStepAckRequest(boolean closeSitRemindReq) {
        // Uses the same command byte rule as createStepRequest.
        return new ResponseCommand.BufferedCommand<Void>((byte) 0x08,
                closeSitRemindReq ? (byte) 0x05 : 0x03, 1) {
            @Override
            public byte[] buildPacket(int maxSize, byte group, byte command) {
                return new byte[]{group, command, 2};
            }
        };
    }
}
