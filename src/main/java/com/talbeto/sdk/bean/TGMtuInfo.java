package com.talbeto.sdk.bean;

/**
 * MTU negotiated by the watch.
 */
public class TGMtuInfo {
    private int mtu;

    public int getMtu() {
        return mtu;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }
}
