/*
 * Converts a message type to the code sent to the device, choosing the table by versionCode. Below
 * 161, only 34 and 35 change, to 2 and 3. From 161 on, 34 becomes 4, 35 becomes 5, 4 becomes 8, 5
 * becomes 2 and 8 becomes 10. Every other type passes through unchanged.
 */
package app.message2;

public class MessageTypeMapper {
    private MessageTypeMapper() {
    }

    public static int mapType(int messageType, int versionCode) {
        if (versionCode < 161) {
            if (messageType == 34) {
                return 2;
            }
            return messageType == 35 ? 3 : messageType;
        }
        if (messageType == 34) {
            return 4;
        }
        if (messageType == 35) {
            return 5;
        }
        // From version 161 on, types 2 and 5 both map to 2; type 4 at version 160 stays 4, but at
        // 161 becomes 8.
        switch (messageType) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
            case 5:
                return 2;
            case 3:
                return 3;
            case 4:
                return 8;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 10;
            case 9:
                return 9;
            default:
                return messageType;
        }
    }
}
