/*
 * Filled by BleProtocol.parseWoHeart with the record's date as "yyyy-MM-dd" and one unsigned byte
 * (0..255) per value, with the count clipped to the bytes actually received.
 */
package com.melrenia.zhbraceletsdk.bean;

import java.util.List;

/**
 * Heart rate of one day, one value per 5 minutes (0: no reading).
 */
public class WoHeartInfo {
    private String woHeartDate;
    private List<Integer> woHeartData;

    public String getWoHeartDate() {
        return woHeartDate;
    }

    public void setWoHeartDate(String woHeartDate) {
        this.woHeartDate = woHeartDate;
    }

    public List<Integer> getWoHeartData() {
        return woHeartData;
    }

    /**
     * Stores the given list itself, so later changes to that list show through the getter.
     */
    public void setWoHeartData(List<Integer> woHeartData) {
        this.woHeartData = woHeartData;
    }

    @Override
    public String toString() {
        return "WoHeartInfo{woHeartDate=" + woHeartDate + ", woHeartData=" + woHeartData + "}";
    }
}
