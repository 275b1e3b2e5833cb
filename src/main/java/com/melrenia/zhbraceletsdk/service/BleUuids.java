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

}
