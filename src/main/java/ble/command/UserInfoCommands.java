/*
 * Frames a CRPUserInfo as command 0x12 carrying height, weight, age and gender, one byte each. A
 * null user yields null, and values above 255 wrap, so weight 300 sends 44.
 */
package ble.command;

import com.crrepa.ble.conn.bean.CRPUserInfo;

/**
 * Builds 0x12 user info packets from CRPUserInfo.
 */
public class UserInfoCommands {
    private UserInfoCommands() {
    }

    public static byte[] buildUserInfoPacket(CRPUserInfo userInfo) {
        byte[] bytes = null;
        if (userInfo == null) {
            return bytes;
        }

        int weight = userInfo.getWeight();
        return PacketBuilder.buildFramedPacket(0x12, new byte[]{(byte)userInfo.getHeight(),
          (byte) weight,
          (byte) userInfo.getAge(), (byte) userInfo.getGender()});
    }
}
