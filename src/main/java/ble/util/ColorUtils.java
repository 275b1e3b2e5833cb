package ble.util;

/**
 * Colour conversion for the watch: an Android ARGB colour int to the 16-bit RGB565 value the
 * watch-face packet carries.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int toRgb565(int argb) {
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        return ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
    }
}
