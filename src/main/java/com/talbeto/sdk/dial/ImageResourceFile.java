/*
 * Reads, edits and writes a binary watch-dial resource file. The file has seven little-endian int
 * header fields, then zero-padded JSON config text, a flags int, 16-byte image entries, and the
 * raw image data. readFile or loadStream must run first: it fills the fields, the parsed config
 * and imageBuffer. splitImages then renders a bitmap into the slots of entries 0 and 1, and
 * writeFile recomputes the offsets and writes everything back.
 */
package com.talbeto.sdk.dial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.talbeto.sdk.TGLogger;
import com.talbeto.sdk.utils.ByteArrayUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class ImageResourceFile implements WatchFileCodec {
   private int version;
   private int configOffset = 0;
   private int configLength = 0;
   private int entriesOffset = 0;
   private int entriesLength = 0;
   private int imageOffset = 0;
   private int imageLength = 0;
   private int flags;
   private String configText;
   private ConfigParser configParser;
   private final List<ImageEntry> entries = new ArrayList<>();
   private ByteBuffer imageBuffer = null;

   private ImageEntry findEntry(int entryId) {
      for (ImageEntry entry : this.entries) {
         if (entry.entryId == entryId) {
             return entry;
         }
      }
      return null;
   }

   /**
    * Scales the bitmap with filtering to exactly width by height in RGB_565, so the result holds 2
    * bytes per pixel, for example 240 by 240 gives 115200 bytes.
    */
   private byte[] renderRgb565(Bitmap bitmap, short width, short height) {
      Bitmap resized = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.RGB_565);
      Canvas canvas = new Canvas();
      canvas.setBitmap(resized);
      Paint paint = new Paint();
      paint.setFilterBitmap(true);
      canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
              new Rect(0, 0, (int) width, (int) height), paint);
      canvas.setBitmap(null);
      ByteBuffer buffer = ByteBuffer.allocate(resized.getByteCount());
      resized.copyPixelsToBuffer(buffer);
      return buffer.array();
   }

   /**
    * Swaps each byte pair in place and returns the same array; an odd trailing byte is left as is.
    */
   private byte[] swapByteOrder16(byte[] src) {
      for (int i = 0; i < src.length / 2; ++i) {
         int pos = i * 2;
         byte tmp = src[pos];
         src[pos] = src[pos + 1];
         src[pos + 1] = tmp;
      }
      return src;
   }

   @Override
   public void splitImages(Bitmap bitmap) {
      if (bitmap == null) return;
      ImageEntry entry = findEntry(0);
      if (entry != null) {
         byte[] pixels0 = renderRgb565(bitmap, entry.width, entry.height);
         byte[] swapped0 = swapByteOrder16(pixels0);
         this.imageBuffer.position(entry.dataOffset);
         this.imageBuffer.put(swapped0);
      }
      entry = findEntry(1);
      if (entry != null) {
         byte[] pixels1 = renderRgb565(bitmap, entry.width, entry.height);
         byte[] swapped1 = swapByteOrder16(pixels1);
         this.imageBuffer.position(entry.dataOffset);
         this.imageBuffer.put(swapped1);
      }
      bitmap.recycle();
   }

   @Override
   public void readFile(File file) throws IOException {
      FileInputStream fileStream = new FileInputStream(file);
      try {
         this.loadStream(fileStream, file.length());
      } finally {
         fileStream.close();
      }
   }

   public void loadStream(InputStream inputStream) throws IOException {
      this.loadStream(inputStream, Long.MAX_VALUE);
   }

   private void loadStream(InputStream inputStream, long maxLength) throws IOException {
      DataInputStream dataStream = new DataInputStream(inputStream);
      // readInt reads big-endian, so reverseBytes turns each field into the file's little-endian
      // value.
      this.version = Integer.reverseBytes(dataStream.readInt());
      this.configOffset = Integer.reverseBytes(dataStream.readInt());
      this.configLength = Integer.reverseBytes(dataStream.readInt());
      this.entriesOffset = Integer.reverseBytes(dataStream.readInt());
      this.entriesLength = Integer.reverseBytes(dataStream.readInt());
      this.imageOffset = Integer.reverseBytes(dataStream.readInt());
      this.imageLength = Integer.reverseBytes(dataStream.readInt());
      // Negative lengths are rejected. The public overload passes Long.MAX_VALUE, so in practice
      // only readFile limits the total size.
      if (this.configLength < 0 || this.imageLength < 0
              || (long) this.configLength + (long) this.imageLength > maxLength) {
         dataStream.close();
         throw new IOException("invalid header length");
      }
      byte[] array = new byte[this.configLength];
      // A short read is only logged and loading continues.
      if (dataStream.read(array) != this.configLength) {
         TGLogger.w("load error");
      }
      short configTextLength = 0;
      // The config text ends at the first zero byte or at configLength, whichever comes first.
      for (int i = 0; i < this.configLength && array[i] != 0; ++i) {
         ++configTextLength;
      }
      this.configText = new String(array, 0, (int) configTextLength);
      this.configParser = new ConfigParser();
      this.configParser.parseConfig(this.configText);
      this.flags = Integer.reverseBytes(dataStream.readInt());
      // entriesLength also counts the 4-byte flags int read just above, and integer division drops
      // it: two entries give 36 / 16 = 2.
      int entryCount = this.entriesLength / 16;
      for (int entryIndex = 0; entryIndex < entryCount && dataStream.read(array = new byte[16]) == 16; ++entryIndex) {
         this.entries.add(new ImageEntry(array));
      }
      this.imageBuffer = ByteBuffer.allocate(this.imageLength);
      byte[] chunk = new byte[256];
      // Reads up to imageLength / 256 + 1 chunks of 256 bytes, stopping early at end of stream; an
      // imageLength of 1000 allows 4 chunks.
      for (int chunkIndex = 0; chunkIndex < this.imageLength / 256 + 1; ++chunkIndex) {
         int read = dataStream.read(chunk);
         if (-1 == read) {
            break;
         }
         this.imageBuffer.put(chunk, 0, read);
      }
      dataStream.close();
   }

   @Override
   public void writeFile(File file) throws IOException {
      DataOutputStream stream = new DataOutputStream(new FileOutputStream(file));
      try {
      stream.write(ByteArrayUtils.intToBytes(this.version));
      // Rounds the config area up to a multiple of 4, for example 1021 characters to 1024, and the
      // gap is filled with zero bytes below.
      this.configLength = (this.configText.length() + 3) / 4 * 4;
      stream.write(ByteArrayUtils.intToBytes(this.configOffset));
      stream.write(ByteArrayUtils.intToBytes(this.configLength));
      this.entriesOffset = this.configOffset + this.configLength;
      this.entriesLength = 0;
      for (int i = 0; i < this.entries.size(); ++i) {
         ImageEntry entry = this.entries.get(i);
         this.entriesLength += entry.data.length;
      }
      stream.write(ByteArrayUtils.intToBytes(this.entriesOffset));
      // The extra 4 bytes are the flags int, which is written just before the entries.
      stream.write(ByteArrayUtils.intToBytes(this.entriesLength + 4));
      this.imageOffset = this.entriesOffset + this.entriesLength + 4;
      stream.write(ByteArrayUtils.intToBytes(this.imageOffset));
      stream.write(ByteArrayUtils.intToBytes(this.imageLength));
      stream.write(this.configText.getBytes(StandardCharsets.US_ASCII));
      for (int i = this.configText.length(); i < this.configLength; ++i) {
         stream.writeByte(0);
      }
      stream.write(ByteArrayUtils.intToBytes(this.flags));
      for (int i = 0; i < this.entries.size(); ++i) {
         // Each entry's raw 16 bytes are written as stored, so changing only the parsed fields
         // does not change the file.
         stream.write(this.entries.get(i).data);
      }
      if (this.imageBuffer != null) {
         stream.write(this.imageBuffer.array());
      }
      } finally {
         stream.close();
      }
   }

    public static class ConfigParser extends JsonSectionParser {
      public void parseConfig(String config) {
         // All whitespace is removed first, including inside quoted values, and the text must then
         // match exactly the HEAD, WATCH and PREVIEW objects in that order. Otherwise nothing is
         // stored.
         Matcher matcher = Pattern.compile("\\{\"HEAD\":\\{(.+?)\\},\"WATCH\":\\{(.+?)\\},\"PREVIEW\":\\{(.+?)\\}\\}")
                 .matcher(config.replaceAll("\\s+", ""));
         if (matcher.matches()) {
            try {
               this.sections.put("HEAD", parseSections(matcher.group(1)));
               this.sections.put("WATCH", parseSections(matcher.group(2)));
               this.sections.put("PREVIEW", parseSections(matcher.group(3)));
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
      }
   }

    /**
     * One 16-byte entry: id, width, height, three reserved shorts and an int offset into the image
     * data, all little-endian.
     */
    public static class ImageEntry {
      public int dataOffset;
      public int entryId;
      public byte[] data;
      public short width;
      public short height;

      public ImageEntry(byte[] array) {
         this.data = array;
         this.parseHeader(array);
      }

      private void parseHeader(byte[] entry) {
         ByteBuffer buffer = ByteBuffer.wrap(entry);
         buffer.order(ByteOrder.LITTLE_ENDIAN);
         this.entryId = (int)buffer.getShort();
         this.width = buffer.getShort();
         this.height = buffer.getShort();
         // three reserved 16-bit fields
         buffer.getShort();
         buffer.getShort();
         buffer.getShort();
         this.dataOffset = buffer.getInt();
      }
   }
}
