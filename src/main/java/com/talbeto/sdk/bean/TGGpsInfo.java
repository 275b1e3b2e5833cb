package com.talbeto.sdk.bean;

import java.util.Date;

/**
 * Version and date of the AGPS data on the watch.
 */
public class TGGpsInfo {
    private int version;
    private Date date;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
