/*
 * Reads workout records from the device over group 9. querySportRecordCount asks how many records
 * are stored. syncSportRecords sends a start request and assembles one TGSportRecord from several
 * typed reply packets, and finishSportSync sends the closing request. Sync and finish share
 * command 4 and differ only in the third frame byte, 1 to start and 0 to finish. Both accept only
 * replies whose third byte is 0.
 */
package com.talbeto.sdk.command3;

import com.talbeto.sdk.bean.TGSportRecord;
import com.talbeto.sdk.command2.ResponseCommand;
import com.talbeto.sdk.command2.ResponseCommand.BufferedCommand;
import com.talbeto.sdk.command2.ResponseCommand.ValidatingCommand;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SportCommands {
    public static BufferedCommand<Integer> querySportRecordCount() {
        // The count is byte 2 of the reply read as an unsigned byte, so it ranges from 0 to 255.
        return new BufferedCommand<Integer>((byte) 9, (byte) 7, 0x1) {
            @Override
            public Integer parseResult(byte[] data) {
                return (data[2] & 0xFF);
            }
        };
    }


    public static ResponseCommand<TGSportRecord> syncSportRecords() {
        return new ValidatingCommand<TGSportRecord>((byte) 9, (byte) 0x04, 1) {
            // The record and the heart-rate list persist across onData calls on this one command
            // instance, so successive packets fill the same record. getResult returns null until a
            // type-1 packet has arrived.
            private TGSportRecord record;
            private List<TGSportRecord.HeartRateItem> heartrates;

            @Override
            public byte[] buildPacket(int mtu, byte group, byte command) {
                return new byte[]{group, command, 1};
            }

            @Override
            public boolean isValidResponse(byte[] response) {
                // A reply counts only if it echoes the group and command and carries 0 at byte 2.
                return response[0] == getGroup() && response[1] == getCommand() && response[2] == 0;
            }

            @Override
            public void onData(byte[] data) {
                // Relative reads start at byte 2, past the echoed group and command, and
                // multi-byte fields are read little-endian.
                ByteBuffer buffer = ByteBuffer.wrap(data, 2, data.length - 2);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                int type = buffer.get() & 0xFF;
                // Type 1 carries the start time and pace. Only this branch creates the record, so
                // the type-2, type-3 and heart-rate branches expect a type-1 packet to have come
                // first.
                if (type == 0x1) {
                    if (record == null) {
                        record = new TGSportRecord();
                    }
                    buffer.get();
                    // The year byte is an offset from 2000. The month arrives 1-based and is
                    // shifted to Calendar's 0-based month in both branches below.
                    int year = (buffer.get() & 0xFF)+2000;
                    byte month = buffer.get();
                    byte day = buffer.get();
                    Date date;
                    // Both paths give midnight of that day in local time. The older Date
                    // constructor also takes the year as an offset from 1900.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){ //O->26
                        date = new Calendar.Builder().setDate(year,month-1,day).build().getTime();
                    }else {
                        date = new Date(year-1900,month-1,day);
                    }

                    byte hour = buffer.get();
                    byte minute = buffer.get();
                    byte second = buffer.get();
                    // The time of day is applied afterwards with the deprecated Date setters, also
                    // in local time.
                    date.setHours(hour);
                    date.setMinutes(minute);
                    date.setSeconds(second);
                    record.setDate(date);
                    record.setMinHr(buffer.get() & 0xFF);
                    // The pace is masked as unsigned 16-bit, so a raw 0xFFFF gives 65535 rather
                    // than -1.
                    record.setAvgPaceSecs(buffer.getShort() & 0xFFFF);
                    buffer.getShort();
                    buffer.getShort();
                } else if (type == 0x2) {
                    // Type 2 holds the totals: after one skipped byte come the sport type, a
                    // four-byte step count, two-byte unsigned duration and calories, and a
                    // four-byte distance.
                    buffer.get();
                    record.setType(buffer.get() & 0xFF);
                    record.setStep(buffer.getInt());
                    record.setDuration(buffer.getShort() & 0xFFFF);
                    record.setCalories(buffer.getShort() & 0xFFFF);
                    record.setDistance(buffer.getInt());
                } else if (type == 0x3) {
                    buffer.get();
                    record.setAvgHr(buffer.get() & 0xFF);
                    record.setMaxHr(buffer.get() & 0xFF);
                    record.setWarmUp(buffer.get() & 0xFF);
                    record.setFatBurning(buffer.get() & 0xFF);
                    record.setAerobicExercise(buffer.get() & 0xFF);
                    record.setAnaerobicExercise(buffer.get() & 0xFF);
                    record.setExtremeExercise(buffer.get() & 0xFF);
                    record.setAvgStrideFrequency(buffer.getShort() & 0xFFFF);
                    record.setAvgStrideLength(buffer.get() & 0xFF);
                    // Speeds are scaled up by ten on storage, so a raw 125 is saved as 1250.
                    record.setAvgSpeed((buffer.getShort() & 0xFFFF) * 10);
                    record.setMaxSpeed((buffer.getShort() & 0xFFFF) * 10);
                    record.setMinSpeed((buffer.getShort() & 0xFFFF) * 10);
                } else {
                    // Any other type is treated as a heart-rate packet. The list is created once,
                    // attached to the record, and appended to by every later such packet.
                    if (heartrates == null) {
                        heartrates = new ArrayList();
                        record.setHearts(heartrates);
                    }
                    int count = buffer.get() & 0xFF;
                    // The loop stops at the declared count or at the end of the packet, whichever
                    // comes first: a count of 30 in a packet carrying 12 sample bytes adds 12
                    // items.
                    for (int i = 0; i < count && buffer.hasRemaining(); i++) {
                        TGSportRecord.HeartRateItem item = new TGSportRecord.HeartRateItem();
                        item.setHeartrate(buffer.get() & 0xFF);
                        heartrates.add(item);
                    }
                }
            }

            @Override
            public TGSportRecord getResult() {
                return record;
            }
        };
    }

    public static ResponseCommand<Void> finishSportSync() {
        return new ValidatingCommand<Void>((byte) 9, (byte) 0x04, 1) {
            @Override
            public byte[] buildPacket(int mtu, byte group, byte command) {
                // Same group and command as syncSportRecords, but with third byte 0 to close the
                // transfer. onData ignores any data and the result is always null.
                return new byte[]{group, command, 0};
            }

            @Override
            public boolean isValidResponse(byte[] response) {
                return response[0] == getGroup() && response[1] == getCommand() && response[2] == 0;
            }

            @Override
            public void onData(byte[] data) {
            }

            @Override
            public Void getResult() {
                return null;
            }
        };
    }

}
