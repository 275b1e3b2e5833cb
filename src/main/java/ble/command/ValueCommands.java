package ble.command;

/**
 * Builds 0x3D packets with a single payload value.
 */
public class ValueCommands {
    private ValueCommands() {
    }

    public static byte[] buildValuePacket(int value) {
        return PacketBuilder.buildFramedPacket(0x3D, new byte[]{(byte) value});
    }
}
