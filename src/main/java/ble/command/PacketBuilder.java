/*
 * Wraps a command code and an optional payload in the frame shared by the command classes. The
 * frame is 0xFE 0xEA, a header byte picked from DeviceSession.getCurrent()'s version at build
 * time, the total length, the command, then the payload.
 */
package ble.command;

import ble.device.DeviceSession;

/**
 * Shared helper for building framed BLE packets.
 */
public class PacketBuilder {
    private PacketBuilder() {
    }

    public static int getProtocolVersion() {
        return DeviceSession.getCurrent().getVersion();
    }

    public static byte[] buildFramedPacket(int command, byte[] payload) {
        int payloadLen = payload != null ? payload.length : 0;
        int version = getProtocolVersion();
        int packetLength = payloadLen + 5;
        byte[] packet = new byte[packetLength];
        packet[0] = (byte) 0xFE;
        packet[1] = (byte) 0xEA;
        if (version == 20) {
            packet[2] = (byte) 0x10;
        } else {
            packet[2] = (byte) 0x20;
        }
        // The length counts the 5 header bytes, so a 4-byte payload gives 9; totals above 255 keep
        // only their low 8 bits.
        packet[3] = (byte) packetLength;
        packet[4] = (byte) command;
        if (payloadLen > 0) {
            System.arraycopy(payload, 0, packet, 5, payload.length);
        }
        return packet;
    }
}
