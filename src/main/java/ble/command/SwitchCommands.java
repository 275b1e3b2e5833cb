package ble.command;

/**
 * Builds 0x77 drink water related packets.
 */
public class SwitchCommands {
    private SwitchCommands() {
    }

    public static byte[] buildSwitchPacket(byte onOff, boolean enable) {
        return PacketBuilder.buildFramedPacket(0x77, new byte[]{});
    }
}
