/*
 * Factories for event commands in group 7: four ReceiveCommand subclasses decode incoming packets
 * into event beans or unsigned integers, and one SendCommand builds a four-byte status frame.
 * Decoders index packet bytes directly, so each relies on the packet being long enough for the
 * bytes it reads.
 */
package com.talbeto.sdk.command3;

import com.talbeto.sdk.bean.TGDataUpdated;
import com.talbeto.sdk.bean.TGSportStatusEvent;
import com.talbeto.sdk.command2.Command;
import com.talbeto.sdk.command2.ReceiveCommand;
import com.talbeto.sdk.command2.SendCommand;

/**
 * 事件通知
 */
public class EventCommands {
    // 通用通知
    public static Command<TGDataUpdated> createDataUpdated() {
        return new ReceiveCommand<TGDataUpdated>((byte) 7, (byte) 64) {
            @Override
            public TGDataUpdated decode(byte[] packet) {
                TGDataUpdated data = new TGDataUpdated();
                // Byte 3 is the update type and byte 4 a set of flag bits tested one at a time
                // below, so at least five bytes are read.
                byte type = packet[3];
                data.setType(type);
                byte e = packet[4];

                data.setAlarmUpdated1((e & 0x01) > 0);
                data.setFirmwareError((packet[4] & 0x01) > 0);
                data.setAlarmUpdated2((packet[4] & 0x04) > 0);
                data.setRequestSyncWeather((packet[4] & 0x08) > 0);

                // Byte 5 is optional; without it the raise-wrist flag is not set.
                if (packet.length >= 6) {
                    data.setRaiseWristUpdated((packet[5] & 0x01) > 0);
                }

                return data;
            }
        };
    }

    // 设置状态
    public static Command<Void> createSetStatus(int status, int reason) {
        return new SendCommand((byte) 7, (byte) 3) {
            @Override
            public byte[] buildFrame(int maxSize, byte group, byte command) {
                // Status and reason are each truncated to their low byte.
                return new byte[]{group, command, (byte) status, (byte) reason};
            }
        };
    }

    // 查询计数器
    public static Command<Integer> createEventReceiver() {
        return new ReceiveCommand<Integer>((byte) 7, (byte) 1) {
            @Override
            public Integer decode(byte[] packet) {
                // Byte 2 is read unsigned, so the value is 0 to 255.
                return packet[2] & 0xff;
            }
        };
    }

    // 查询状态
    public static Command<Integer> createFindPhoneReceiver() {
        return new ReceiveCommand<Integer>((byte) 7, (byte) 2) {
            @Override
            public Integer decode(byte[] packet) {
                return packet[2] & 0xff;
            }
        };
    }

    // 运动状态通知
    public static Command<TGSportStatusEvent> createSportStatus() {
        return new ReceiveCommand<TGSportStatusEvent>((byte) 7, (byte) 3) {
            @Override
            public TGSportStatusEvent decode(byte[] packet) {
                TGSportStatusEvent event = new TGSportStatusEvent();
                event.setEvent(packet[2] & 0xff);
                event.setSportType(packet[3] & 0xff);
                // Only a value of exactly 1 means GPS data is needed; any other byte gives false.
                event.setNeedAppGpsData(packet[4] == 1);
                return event;
            }
        };
    }
}
