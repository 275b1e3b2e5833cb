package com.talbeto.sdk.bean;

/**
 * Check sum and MD5 the watch computed over a received file.
 */
public class TGFileResult {
    private int checkSum;
    private String md5;

    public int getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(int checkSum) {
        this.checkSum = checkSum;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
