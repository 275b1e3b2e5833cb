/*
 * Pairs a Meta with a list typed as the database entity DBSportRecordBean itself, so no separate
 * upload item type sits between them.
 */
package com.valrevo.main.bean;

import com.valrevo.http.BaseMeta;
import com.valrevo.mvvm.base.bean.BaseBean;
import com.valrevo.database.entities.DBSportRecordBean;

import java.util.List;

/**
 * 运动记录上传 body (api/sport/saveSportRecord): the records of one device.
 */
public class SportRecordBody implements BaseBean {
    private Meta meta;
    private List<DBSportRecordBean> records;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public List<DBSportRecordBean> getRecords() {
        return records;
    }

    public void setRecords(List<DBSportRecordBean> records) {
        this.records = records;
    }

    /**
     * Adds no fields, so unlike the stress and SpO2 bodies this one carries no calendar day.
     */
    public static class Meta extends BaseMeta {
    }
}
