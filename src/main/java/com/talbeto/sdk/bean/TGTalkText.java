package com.talbeto.sdk.bean;

/**
 * Text the app sends back to the watch during a voice talk (e.g. the recognised speech).
 */
public class TGTalkText {
    private String content;

    public TGTalkText() {
    }

    public TGTalkText(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
