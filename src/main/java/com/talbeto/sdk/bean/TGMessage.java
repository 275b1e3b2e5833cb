/*
 * Mutable holder of one notification: an int type plus three strings for sender name, phone number
 * and content. Any string left unset stays null, and nothing here trims it or limits its length.
 */
package com.talbeto.sdk.bean;

/**
 * A notification for the watch.
 */
public class TGMessage {
    private int type;
    private String name;
    private String phoneNumber;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
