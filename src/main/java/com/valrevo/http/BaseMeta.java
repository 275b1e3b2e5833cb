package com.valrevo.http;

import com.valrevo.mvvm.base.bean.BaseBean;

/**
 * Meta part shared by the upload bodies: whose data and from which device.
 */
public class BaseMeta implements BaseBean {
    private long user_id;
    private long device_id;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }
}
