package com.melrenia.zhbraceletsdk.service;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Builds the data of a custom watch face: the face's own bytes, then the background scaled to the
 * screen and the thumbnail as pixels, big-endian RGB565 (2 bytes) or RGB888 (3 bytes) as the
 * bracelet's dial data format asks. On a round screen (shape 1) the corners outside the circle
 * are black.
 */
final class DialBitmapEncoder {
    private DialBitmapEncoder() {
    }

    static byte[] encode(boolean rgb565, byte[] source, int shape, int width, int height, Bitmap background,
                         Bitmap thumbnail) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(source, 0, source.length);
        if (background != null) {
            Bitmap scaled = background.getWidth() == width && background.getHeight() == height
                    ? background : Bitmap.createScaledBitmap(background, width, height, true);
            writePixels(out, scaled, rgb565, shape == 1);
        }
        if (thumbnail != null) {
            writePixels(out, thumbnail, rgb565, shape == 1);
        }
        return out.toByteArray();
    }

    private static void writePixels(ByteArrayOutputStream out, Bitmap bitmap, boolean rgb565, boolean round) {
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
