/*
 * Converts a picture and an optional thumbnail to RGB565 bytes, deflates them if asked, and hands
 * the result to the WatchFileSender transfer. Each instance carries a fixed background type, and
 * the bitmaps and compression flag are set before start.
 */
package ble.device;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Sends the background picture of a watch face (command 0x6E): the picture and its thumbnail as
 * big-endian RGB565 pixels, zlib-compressed when asked. The background type chosen by create()
 * goes along in the start packet.
 */
public final class WatchFaceBackgroundSender extends WatchFileSender {
    private static final int CMD_BACKGROUND = 0x6E;

    private final int type;
    private Bitmap bitmap;
    private Bitmap thumbnail;
    private boolean compressed;

    private WatchFaceBackgroundSender(int type) {
        this.type = type;
    }

    public static WatchFaceBackgroundSender create(int type) {
        return new WatchFaceBackgroundSender(type);
    }

    public void setBitmaps(Bitmap bitmap, Bitmap thumbnail) {
        this.bitmap = bitmap;
        this.thumbnail = thumbnail;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public void start() {
        // With no picture, fail before anything is converted or sent; the thumbnail is optional.
        if (bitmap == null) {
            fail(ERROR_FILE);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeRgb565(out, bitmap);
        if (thumbnail != null) {
            // The thumbnail's pixels follow the picture's directly, with no separator.
            writeRgb565(out, thumbnail);
        }
        byte[] data = out.toByteArray();
        if (compressed) {
            data = deflate(data);
        }
        // 0 fills the slot where CustomWatchFaceSender passes its face id, and the type goes where
        // it passes 0.
        transfer(CMD_BACKGROUND, 0, type, data);
    }

    private static void writeRgb565(ByteArrayOutputStream out, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int argb : pixels) {
            int r = (argb >> 16) & 0xFF;
            int g = (argb >> 8) & 0xFF;
            int b = argb & 0xFF;
            // Alpha is dropped and each channel is truncated; pure red 0xFFFF0000 becomes 0xF800,
            // written as F8 then 00.
            int value = ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
            out.write(value >> 8);
            out.write(value);
        }
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 16);
        byte[] buffer = new byte[4096];
        // Each deflate call fills at most the 4096-byte buffer, so loop until finished; end frees
        // the native state.
        while (!deflater.finished()) {
            int n = deflater.deflate(buffer);
            out.write(buffer, 0, n);
        }
        deflater.end();
        return out.toByteArray();
    }
}
