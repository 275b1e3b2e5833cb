/*
 * Carries one piece of talk voice data with a serial number and a total length. The data array is
 * kept by reference, and totalLen is not checked against data.length.
 */
package com.talbeto.sdk.bean;

/**
 * A piece of voice data of a talk session.
 */
public class TGTalkData {
    private int sn;
    private int totalLen;
    private byte[] data;

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public int getTotalLen() {
        return totalLen;
    }

    public void setTotalLen(int totalLen) {
        this.totalLen = totalLen;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
