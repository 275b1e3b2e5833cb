package com.melrenia.zhbraceletsdk.service;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * Builds the data of a custom watch face: the face's own bytes, then the background scaled to the
 * screen and the time text in the colour the user chose, as pixels, big-endian RGB565 (2 bytes) or
 * RGB888 (3 bytes) as the bracelet's dial data format asks. The callers hand the colour as red, green,
 * blue (ZhBraceletService.getMyCustomClockDialData); the screen's shape and size are those the watch
 * reported (handleScreensaverInfo keeps them in DeviceSettings), the background's own size until it has.
 * On a round screen (shape 1) the corners outside the circle are black.
 */
final class DialBitmapEncoder {
    private DialBitmapEncoder() {
    }

    static byte[] encode(boolean rgb565, byte[] source, int red, int green, int blue, Bitmap background,
                         Bitmap thumbnail) {
        SharedPreferences screen = new DeviceSettings(ZhBraceletService.instance).getPreferences();
        int shape = screen.getInt("screen_shape", 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(source, 0, source.length);
        if (background != null) {
            int width = screen.getInt("screensaver_resolution_width", background.getWidth());
            int height = screen.getInt("screensaver_resolution_height", background.getHeight());
            Bitmap scaled = background.getWidth() == width && background.getHeight() == height
                    ? background : Bitmap.createScaledBitmap(background, width, height, true);
            writePixels(out, scaled, rgb565, shape == 1, 0);
        }
        if (thumbnail != null) {
            writePixels(out, thumbnail, rgb565, shape == 1, Color.rgb(red, green, blue));
        }
        return out.toByteArray();
    }

    private static void writePixels(ByteArrayOutputStream out, Bitmap bitmap, boolean rgb565, boolean round, int tint) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        float cx = (w - 1) / 2f;
        float cy = (h - 1) / 2f;
        float radius2 = Math.min(w, h) * Math.min(w, h) / 4f;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int argb = pixels[y * w + x];
                if (tint != 0 && argb >>> 24 != 0) {
                    argb = tint;
                }
                if (round && (x - cx) * (x - cx) + (y - cy) * (y - cy) > radius2) {
                    argb = 0xFF000000;
                }
                int r = (argb >> 16) & 0xFF;
                int g = (argb >> 8) & 0xFF;
                int b = argb & 0xFF;
                if (rgb565) {
                    int value = ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
                    out.write(value >> 8);
                    out.write(value);
                } else {
                    out.write(r);
                    out.write(g);
                    out.write(b);
                }
            }
        }
    }
}
