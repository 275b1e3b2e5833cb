package com.talbeto.sdk.bean;

/**
 * Resume point of an interrupted file transfer: the byte offset and the check code up to it.
 */
public class TGFileOffset {
    private final int offset;
    private final int checkCode;

    public TGFileOffset(int offset, int checkCode) {
        this.offset = offset;
        this.checkCode = checkCode;
    }

    public int getOffset() {
        return offset;
    }

    public int getCheckCode() {
        return checkCode;
    }
}
