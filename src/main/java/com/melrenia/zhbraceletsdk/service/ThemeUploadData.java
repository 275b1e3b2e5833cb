package com.melrenia.zhbraceletsdk.service;

/**
 * The watch-face (theme) file being uploaded, cut into blocks of packetsPerBlock packets. The
 * first packet of a block carries a 6-byte header and packetDataSize bytes, the others a 2-byte
 * header and packetDataSize + 4 bytes, so every packet fills one write of the theme MTU.
 */
public final class ThemeUploadData {
    private static final ThemeUploadData INSTANCE = new ThemeUploadData();

    public static final int DEFAULT_PACKETS_PER_BLOCK = 16;

    public String name;
    public byte[] data = new byte[0];
    public int totalLength;
    public int mtu = 23;
    public int packetDataSize;
    public int packetsPerBlock = DEFAULT_PACKETS_PER_BLOCK;
    public int blockSize;
    public int blockCount;
    public int lastBlockPackets;

    private ThemeUploadData() {
    }

    public static ThemeUploadData getInstance() {
        return INSTANCE;
    }

    /**
     * MTU the bracelet reported for theme transfers; applies to the next setData.
     */
    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public void setData(String name, byte[] data) {
        this.name = name;
        this.data = data;
        this.totalLength = data.length;
        // One write holds MTU - 3 bytes; the first packet of a block spends 6 of them on its header.
        this.packetDataSize = Math.max(1, mtu - 3 - 6);
        this.blockSize = packetDataSize + (packetsPerBlock - 1) * (packetDataSize + 4);
        this.blockCount = Math.max(1, (totalLength + blockSize - 1) / blockSize);
        int lastBlockBytes = totalLength - (blockCount - 1) * blockSize;
        if (lastBlockBytes <= packetDataSize) {
            this.lastBlockPackets = 1;
        } else {
            this.lastBlockPackets = 1 + (lastBlockBytes - packetDataSize + packetDataSize + 3) / (packetDataSize + 4);
        }
    }
}
