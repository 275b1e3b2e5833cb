/*
 * Describes one firmware image inside a bin file. fromBytes and fromBytesWithContext decode the
 * download address and size from the first eight bytes of a record and build the object. They then
 * open the file through BinReaderFactory, read binId from its header and log the result. The two
 * paths differ only in whether an Android Context is used to open the file. Open or read failures
 * are logged and leave binId at its default of 0.
 */
package app.firmware;

import android.content.Context;

import app.firmware.io.BinReaderFactory;
import logging.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.util.Locale;

public class ChipBinInfo {

    public int       icType;       // IC 类型
    public String binPath;
    public int       bitNumber;    // 升级 bank 序号
    public int       binId;        // 从 bin 文件头读取的 id
    public long      startAddr;    // 文件起始地址
    public int       downloadAddr; // 文件升级地址
    public int       size;         // 大小（含 mp 头和数据）
    public int       reserved;     // 保留字段

    public ChipBinInfo(
            int icType,
            int mode,
            String binPath,
            int bitNumber,
            long startAddr,
            int downloadAddr,
            int size,
            int reserved) {
        this.icType       = icType;
        this.binPath = binPath;
        this.bitNumber    = bitNumber;
        this.startAddr    = startAddr;
        this.downloadAddr = downloadAddr;
        this.size         = size;
        this.reserved     = reserved;

    }

    public static ChipBinInfo fromBytes(
            int icType,
            String binPath,
            int bitNumber,
            long startAddr,
            byte[] data) {
        // Little-endian decode of bytes 0-3. Each shifted byte is masked so a negative byte's sign
        // extension cannot spill into higher bits: data[1] = (byte) 0xF0 is -16, -16 << 8 is
        // 0xFFFFF000, and & 0xff00 keeps 0xF000. The bytes {0x00, 0x10, 0x80, 0x00} give
        // 0x00801000. data needs at least 8 bytes, or ArrayIndexOutOfBoundsException is thrown; a
        // top byte of 0x80 or more makes the int negative.
        int downloadAddr = (data[0] & 0xff) | (data[1] << 8 & 0xff00) | (data[2] << 16 & 0xff0000) | (data[3] << 24 & 0xff000000);
        int size         = (data[4] & 0xff) | (data[5] << 8 & 0xff00) | (data[6] << 16 & 0xff0000) | (data[7] << 24 & 0xff000000);

        ChipBinInfo info = new ChipBinInfo(icType, 0, binPath, bitNumber, startAddr, downloadAddr, size, 0);
        // binId is read only after construction because the reader needs this object's icType,
        // binPath and startAddr.
        info.readBinId();
        Logger.info(info.toString());
        return info;
    }

    public static ChipBinInfo fromBytesWithContext(
        Context context,
        int icType,
        String binPath,
        int bitNumber,
        int startAddr,
        byte[] data) {
        int downloadAddr = (data[0] & 0xff) | (data[1] << 8 & 0xff00) | (data[2] << 16 & 0xff0000) | (data[3] << 24 & 0xff000000);
        int size         = (data[4] & 0xff) | (data[5] << 8 & 0xff00) | (data[6] << 16 & 0xff0000) | (data[7] << 24 & 0xff000000);

        // startAddr arrives here as an int and is widened to long by the constructor.
        ChipBinInfo info = new ChipBinInfo(icType, 1, binPath, bitNumber, startAddr, downloadAddr, size, 0);
        info.readBinIdWithContext(context);
        Logger.info(info.toString());
        return info;
    }

    /**
     * Returns null instead of throwing when the factory fails; the exception is only logged, so
     * callers must null-check the result.
     */
    public BinFileReader openFile(int icType) {
        BinFileReader reader = null;
        try {
            reader = BinReaderFactory.open(icType, binPath, startAddr);
        } catch (Exception e) {
            Logger.error(e.toString());
            e.printStackTrace();
        }
        return reader;
    }

    public BinFileReader openFileWithContext(Context context, int icType) {
        BinFileReader reader = null;
        try {
            reader = BinReaderFactory.openWithContext(context, icType, binPath, startAddr);
        } catch (Exception e) {
            Logger.error(e.toString());
            e.printStackTrace();
        }
        return reader;
    }

    /**
     * Header read errors are logged and swallowed, and binId keeps its old value. The reader is
     * closed in finally even when readHeader or getBinId throws. FileNotFoundException must be
     * caught before IOException because it is a subclass.
     */
    public final void readBinId() {
        try {
            BinFileReader reader = openFile(icType);
            if (reader != null) {
                try {
                    reader.readHeader();
                    binId = reader.getBinId();
                } finally {
                    reader.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.error(e.toString());
        } catch (BufferUnderflowException e) {
            e.printStackTrace();
            Logger.error(e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            Logger.error(e.toString());
        }
    }

    /**
     * Same flow as readBinId, but opens the file through the Context.
     */
    public final void readBinIdWithContext(Context context) {
        try {
            BinFileReader reader = openFileWithContext(context, icType);
            if (reader != null) {
                try {
                    reader.readHeader();
                    binId = reader.getBinId();
                } finally {
                    reader.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.error(e.toString());
        } catch (BufferUnderflowException e) {
            e.printStackTrace();
            Logger.error(e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            Logger.error(e.toString());
        }
    }

    /**
     * Locale.US keeps the formatting independent of the device locale; size appears twice, once in
     * hex and once in decimal.
     */
    @Override
    public String toString() {
        return String.format(Locale.US,
                             "icType=0x%02X, bitNumber=%d, binId=0x%04X, startAddr=%d, downloadAddr=0x%08x, size(include mp header+data)=0x%08x(%d), reserved=%d",
                             icType, bitNumber, binId, startAddr, downloadAddr,
                             size, size, reserved);
    }

}
