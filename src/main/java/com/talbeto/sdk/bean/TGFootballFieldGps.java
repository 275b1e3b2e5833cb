/*
 * Mutable holder for one page of football GPS points, using TGSyncGps.ItemBean as its point type,
 * so its points share that class's shape. The date and the list are kept by reference, and the
 * list stays null until setItems is called.
 */
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

/**
 * GPS points of a football workout.
 */
public class TGFootballFieldGps {
    private int offset;
    private boolean haveMoreData;
    private Date date;
    private List<TGSyncGps.ItemBean> items;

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

    public List<TGSyncGps.ItemBean> getItems() {
        return items;
    }

    public void setItems(List<TGSyncGps.ItemBean> items) {
        this.items = items;
    }
}
