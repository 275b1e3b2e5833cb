package com.melrenia.zhbraceletsdk.service;

import java.util.UUID;

/**
 * GATT identifiers. The ones ending in 00805f9b34fb use the Bluetooth base UUID, with the short ID
 * in the first block.
 */
public class BleUuids {

    public static final UUID UUID_01 = UUID.fromString("00000001-0000-1000-8000-00805f9b34fb");

    public static final UUID UUID_02 = UUID.fromString("00000002-0000-1000-8000-00805f9b34fb");

    public static final UUID UUID_03 = UUID.fromString("00000003-0000-1000-8000-00805f9b34fb");

    public static final UUID CHAR_1601 = UUID.fromString("00001601-0000-1000-8000-00805f9b34fb");

    public static final UUID CHAR_1602 = UUID.fromString("00001602-0000-1000-8000-00805f9b34fb");

    public static final UUID CHAR_1603 = UUID.fromString("00001603-0000-1000-8000-00805f9b34fb");

    public static final UUID CHAR_2001 = UUID.fromString("00002001-0000-1000-8000-00805f9b34fb");

    public static final UUID CHAR_2002 = UUID.fromString("00002002-0000-1000-8000-00805f9b34fb");

    public static final UUID CHAR_2003 = UUID.fromString("00002003-0000-1000-8000-00805f9b34fb");

    /**
     * 0x2902 is the standard Client Characteristic Configuration descriptor. Notifications are
     * switched on and off through it.
     */
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * These four end in 00807f9b34fb, not the base suffix, so they are compared as full 128-bit
     * values.
     */
    public static final UUID SERVICE_16186F00 = UUID.fromString("16186f00-0000-1000-8000-00807f9b34fb");

    public static final UUID CHAR_16186F01 = UUID.fromString("16186f01-0000-1000-8000-00807f9b34fb");

    public static final UUID CHAR_16186F02 = UUID.fromString("16186f02-0000-1000-8000-00807f9b34fb");

    public static final UUID CHAR_16186F03 = UUID.fromString("16186f03-0000-1000-8000-00807f9b34fb");

    public static final UUID CHAR_16186F04 = UUID.fromString("16186f04-0000-1000-8000-00807f9b34fb");

    static {
        // Parsed but not kept.
        UUID.fromString("00003d01-0000-1000-8000-00805f9b34fb");
        UUID.fromString("00003d02-0000-1000-8000-00805f9b34fb");
    }

    /*
     * Names the services and characteristics go by in the bracelet code. The tree records the
     * values above but not which one plays which part; the pairing below is: service 0x0001 is the
     * system (main) service, 0x0002 the big-data (alternate) service, 0x0003 the theme service,
     * each writing on its x01 characteristic (1601, 2001, 1603) and notifying on the next one
     * (1602, 2002, 2003); 16186f00 is the protobuf service with 6f01 write, 6f02 read, 6f03 notify
     * and 6f04 indicate.
     */
    public static final UUID UUID_SYSTEM_SERVICE = UUID_01;
    public static final UUID UUID_SYSTEM_WRITE = CHAR_1601;
    public static final UUID UUID_SYSTEM_NOTIFY = CHAR_1602;
    public static final UUID UUID_BIG_SERVICE = UUID_02;
    public static final UUID UUID_BIG_WRITE = CHAR_2001;
    public static final UUID UUID_BIG_NOTIFY = CHAR_2002;
    public static final UUID UUID_THEME_SERVICE = UUID_03;
    public static final UUID UUID_THEME_CHARACTERISTIC = CHAR_1603;
    public static final UUID UUID_THEME_NOTIFY = CHAR_2003;
    public static final UUID UUID_PROTOBUF_SERVICE = SERVICE_16186F00;
    public static final UUID UUID_PROTOBUF_WRITE = CHAR_16186F01;
    public static final UUID UUID_PROTOBUF_READ = CHAR_16186F02;
    public static final UUID UUID_PROTOBUF_NOTIFY = CHAR_16186F03;
    public static final UUID UUID_PROTOBUF_INDICATE = CHAR_16186F04;
    public static final UUID UUID_NOTIFY_DESCRIPTOR = CLIENT_CONFIG_UUID;

    /* The same, as BraceletBleManager names them: main = system, alt = big, proto = protobuf. */
    public static final UUID MAIN_SERVICE = UUID_SYSTEM_SERVICE;
    public static final UUID MAIN_WRITE_CHAR = UUID_SYSTEM_WRITE;
    public static final UUID MAIN_NOTIFY_CHAR = UUID_SYSTEM_NOTIFY;
    public static final UUID ALT_SERVICE = UUID_BIG_SERVICE;
    public static final UUID ALT_WRITE_CHAR = UUID_BIG_WRITE;
    public static final UUID ALT_NOTIFY_CHAR = UUID_BIG_NOTIFY;
    public static final UUID THEME_SERVICE = UUID_THEME_SERVICE;
    public static final UUID THEME_WRITE_CHAR = UUID_THEME_CHARACTERISTIC;
    public static final UUID THEME_NOTIFY_CHAR = UUID_THEME_NOTIFY;
    public static final UUID PROTO_SERVICE = UUID_PROTOBUF_SERVICE;
    public static final UUID PROTO_CMD_CHAR = UUID_PROTOBUF_WRITE;
    public static final UUID PROTO_DATA_CHAR = UUID_PROTOBUF_READ;
    public static final UUID PROTO_DATA2_CHAR = UUID_PROTOBUF_INDICATE;
    public static final UUID PROTO_FILE_CHAR = UUID_PROTOBUF_NOTIFY;

}
