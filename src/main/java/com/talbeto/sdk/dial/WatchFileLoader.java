/*
 * Picks a codec from the file's first little-endian int. MAGIC gives WatchFile, an int with every
 * bit of 0xffa000 set gives ImageResourceFile, and anything else gives null. The returned codec is
 * empty, so callers must still call readFile.
 */
package com.talbeto.sdk.dial;

import com.talbeto.sdk.TGLogger;
import com.talbeto.sdk.exception.TGException;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class WatchFileLoader {
    public static WatchFileCodec load(File file) throws TGException {
        try (DataInputStream is = new DataInputStream(new FileInputStream(file))) {
            int magic = Integer.reverseBytes(is.readInt());
            if (magic == WatchFile.MAGIC) {
                return new WatchFile();
            } else if ((magic & 0xff_a0_00) == 0xff_a0_00) {
                return new ImageResourceFile();
            }
        } catch (IOException e) {
            TGLogger.e(e.getMessage());
            // Any read failure, including a file shorter than 4 bytes, becomes a TGException with
            // code 60001.
            throw new TGException("Failed to load .watch file", 60001);
        }
        return null;
    }
}
