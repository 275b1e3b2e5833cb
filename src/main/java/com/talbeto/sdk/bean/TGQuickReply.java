/*
 * Mutable holder of one reply text with an int type and an index. Nothing checks that indices are
 * unique or in range, so duplicates are possible.
 */
package com.talbeto.sdk.bean;

/**
 * A quick-reply text of the watch.
 */
public class TGQuickReply {
    private int msgType;
    private int msgIndex;
    private String content;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgIndex() {
        return msgIndex;
    }

    public void setMsgIndex(int msgIndex) {
        this.msgIndex = msgIndex;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
