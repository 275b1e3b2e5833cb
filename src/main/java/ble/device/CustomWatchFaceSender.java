/*
 * Reads a whole file into memory and passes it to the shared WatchFileSender transfer under
 * command 0x74, tagged with a face id stored beforehand.
 */
package ble.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sends a custom watch-face file (command 0x74) under the watch-face id set before.
 */
public final class CustomWatchFaceSender extends WatchFileSender {
    private static final CustomWatchFaceSender INSTANCE = new CustomWatchFaceSender();
    private static final int CMD_CUSTOM_FACE = 0x74;

    /**
     * Read at send time, so set it first; the singleton keeps it for later sends.
     */
    private int watchFaceId;

    private CustomWatchFaceSender() {
    }

    public static CustomWatchFaceSender getInstance() {
        return INSTANCE;
    }

    public void setWatchFaceId(int watchFaceId) {
        this.watchFaceId = watchFaceId;
    }

    public void send(File file) {
        byte[] data;
        try (InputStream in = new FileInputStream(file)) {
            data = new byte[(int) file.length()];
            int read = 0;
            // read may return fewer bytes than asked, so loop until the buffer is full or the
            // stream ends.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            fail(ERROR_FILE);
            return;
        }
        transfer(CMD_CUSTOM_FACE, watchFaceId, 0, data);
    }
}
