package ble.command;

/**
 * Builds 0x32/0x33 packets to query and update settings.
 */
public class SettingCommands {
    private SettingCommands() {
    }

    public static byte[] buildSettingQueryPacket() {
        return PacketBuilder.buildFramedPacket(0x32, null);
    }

    public static byte[] buildSettingPacket(byte flag) {
        return PacketBuilder.buildFramedPacket(0x33, new byte[]{flag});
    }
}
