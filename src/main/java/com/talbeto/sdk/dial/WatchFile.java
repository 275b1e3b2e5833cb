/*
 * Reads and writes a little-endian watch-face file. The layout is a file id and image count, one
 * 24-byte header per image, a length-prefixed and NUL-padded ASCII JSON info block, a total image
 * data length, then each image's raw pixels. readFile fills the image list, the info text and the
 * parsed sections. splitImages can then replace the first two images' pixels from one bitmap.
 * writeFile writes the same fields back in the same order, so readFile must run first.
 */
package com.talbeto.sdk.dial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeto.sdk.TGLogger;
import com.talbeto.sdk.utils.ByteArrayUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class WatchFile implements WatchFileCodec {
    /**
     * WatchFileLoader compares this with the file's first little-endian int, which readStream
     * stores as fileId.
     */
    static final int MAGIC = 0x012968b9;
    public static class WatchImage {
        public byte[] header;
        public short width;
        public short height;
        public short format;
        public byte[] pixels;


        public WatchImage(int index, byte[] header) {
            this.header = header;
            parseHeader(header);
        }

        /**
         * Header fields are little-endian: width at byte 8, height at byte 10 and pixel format at
         * byte 20. The remaining bytes are kept only in header, for rewriting.
         */
        private void parseHeader(byte[] header) {
            ByteBuffer buffer = ByteBuffer.wrap(header);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) buffer).position(8);
            this.width = buffer.getShort();// width
            this.height = buffer.getShort(); // height
            ((Buffer) buffer).position(20);
            this.format = buffer.getShort();// pixel format, 0 = 2 bytes per pixel
        }

        public int getPixelByteSize() {
            // The short fields widen to int before multiplying. For example, 240x240 in format 0
            // is 115200 bytes, and any other format uses 4 bytes per pixel.
            return width * height * (format == 0 ? 2 : 4);
        }
    }

    public static class WatchInfoParser extends JsonSectionParser {
        public void parseInfo(@NonNull String info) {
            final String re = "\\{\"BigWatch\":\\{(.+?)\\},\"SmallWatch\":\\{(.+?)\\}\\}";
            final Pattern p = Pattern.compile(re);
            // All whitespace is removed, including inside string values, so the pattern does not
            // depend on formatting.
            final Matcher m = p.matcher(info.replaceAll("\\s+", ""));
            // A text not shaped exactly as a BigWatch object followed by a SmallWatch object
            // leaves sections empty. A JSONException is printed and can leave BigWatch stored
            // without SmallWatch.
            if (m.matches()) {
                try {
                    sections.put("BigWatch", parseSections(m.group(1)));
                    sections.put("SmallWatch", parseSections(m.group(2)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private String infoText;
    private WatchInfoParser info;

    private int fileId;
    private short imageCount;
    private final List<WatchImage> images = new ArrayList<>();

    public WatchFile() {
    }

    private byte[] encodeRgb565(@NonNull Bitmap bitmap, short width, short height) {
        // The source is drawn over the whole target, so it is stretched to width x height without
        // keeping its aspect ratio; RGB_565 stores 2 bytes per pixel.
        Bitmap scaled = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas();
        canvas.setBitmap(scaled);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        Rect srcRect = new Rect(0, 0, srcWidth, srcHeight);
        Rect dstRect = new Rect(0, 0, width, height);
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        canvas.setBitmap(null);

        // The buffer is sized by getByteCount, so the whole pixel copy fits.
        ByteBuffer buffer = ByteBuffer.allocate(scaled.getByteCount());
        scaled.copyPixelsToBuffer(buffer);
        return buffer.array();
    }


    @Override
    public void splitImages(@Nullable Bitmap bitmap) {
        if (bitmap == null) return;
        // Index 0 is taken as the small image and index 1 as the big one, so at least two images
        // must have been read. Each is scaled to its own header size.
        WatchImage small = images.get(0);
        small.pixels = encodeRgb565(bitmap, small.width, small.height);
        WatchImage big = images.get(1);
        big.pixels = encodeRgb565(bitmap, big.width, big.height);
        // The bitmap is recycled here, so callers must not draw it afterwards.
        bitmap.recycle();
    }

    @Override
    public void readFile(@NonNull File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            readStream(in);
        }
    }

    public void readStream(InputStream in) throws IOException {
        DataInputStream is = new DataInputStream(in);
        // DataInputStream reads big-endian, so reverseBytes turns each field into its
        // little-endian value.
        fileId = Integer.reverseBytes(is.readInt());
        imageCount = Short.reverseBytes(is.readShort());

        for (int i = 0; i < imageCount; i++) {
            byte[] header = new byte[24];
            int len = is.read(header);
            // A short header read stops the loop and leaves fewer images than imageCount.
            if (len != header.length) {
                break;
            }
            images.add(new WatchImage(i, header));
        }
        short infoLength = Short.reverseBytes(is.readShort());
        // The length is a signed short, so stored values above 32767 arrive negative and are
        // rejected.
        if (infoLength < 0) {
            throw new IOException("invalid info length: " + infoLength);
        }
        byte[] infoData = new byte[infoLength];
        int readBytes = is.read(infoData);
        if (readBytes != infoLength) {
            TGLogger.w("load error");
        }

        // The text ends at the first zero byte or at infoLength. Bytes that were not read stay
        // zero, so a short read also ends the text there.
        int n = 0;
        for (int i = 0; i < infoLength; i++) {
            if (infoData[i] == 0) {
                break;
            }
            n++;
        }
        infoText = new String(infoData, 0, (short) n);
        info = new WatchInfoParser();
        info.parseInfo(infoText);
        // image data length, not used
        Integer.reverseBytes(is.readInt());

        for (WatchImage it : images) {
            // The size is computed in long, so large dimensions cannot overflow before the check.
            // For example, 466x466 in format 1 is 868624 bytes.
            long size = (long) it.width * it.height * (it.format == 0 ? 2 : 4);
            if (it.width < 0 || it.height < 0 || size > Integer.MAX_VALUE) {
                throw new IOException("invalid image size: " + it.width + "x" + it.height);
            }
            int length = (int) size;
            byte[] pixels = new byte[length];
            int len = is.read(pixels);
            // A short read is only logged, and the image keeps the partly filled array.
            if (len != length) {
                TGLogger.w("parser image error");
            }
            it.pixels = pixels;
        }
        // This also closes the caller's stream, so readFile's try block closes it a second time.
        is.close();
    }

    @Override
    public void writeFile(@NonNull File file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.write(ByteArrayUtils.toBytes(fileId));
            out.write(ByteArrayUtils.toBytes(imageCount));
            int imageDataLength = 0;
            for (WatchImage it : images) {
                out.write(it.header);
                imageDataLength += it.getPixelByteSize();
            }
            // The length rounds up to a multiple of 4. 37 characters give 40 with 3 zero bytes,
            // while 40 characters give 40 with no terminator.
            int infoDataLength = (infoText.length() + 3) / 4 * 4;
            out.write(ByteArrayUtils.toBytes((short) infoDataLength));
            // US_ASCII writes one byte per character, using ? for any non-ASCII character, so the
            // byte count matches infoText.length().
            out.write(infoText.getBytes(StandardCharsets.US_ASCII));
            for (int i = infoText.length(); i < infoDataLength; i++) {
                out.writeByte(0);
            }
            // The total comes from the header sizes, not from the lengths of the pixel arrays
            // written below.
            out.write(ByteArrayUtils.toBytes(imageDataLength));
            for (WatchImage it : images) {
                out.write(it.pixels);
            }
        }
    }
}
