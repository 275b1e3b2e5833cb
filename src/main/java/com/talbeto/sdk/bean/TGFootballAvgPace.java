/*
 * Mutable holder for one page of pace values: an offset, a more-data flag, a date and a list of
 * integers. The date and the list are stored by reference, so later changes the caller makes to
 * them show through the getters.
 */
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

/**
 * Segment times of a football workout.
 */
public class TGFootballAvgPace {
    private int offset;
    private boolean haveMoreData;
    private Date date;
    private List<Integer> items;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public boolean isHaveMoreData() {
        return haveMoreData;
    }

    public void setHaveMoreData(boolean haveMoreData) {
        this.haveMoreData = haveMoreData;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public List<Integer> getItems() {
        return items;
    }

    public void setItems(List<Integer> items) {
        this.items = items;
    }
}
