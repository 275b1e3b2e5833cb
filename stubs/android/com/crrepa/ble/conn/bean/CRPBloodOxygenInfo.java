/* Stand-in for the CRP BLE SDK data beans (not served by any registry): only the members this app calls. */
package com.crrepa.ble.conn.bean;

/** Blood oxygen readings (%). */
public class CRPBloodOxygenInfo {
    private java.util.List<Integer> list;

    public CRPBloodOxygenInfo() {
    }

    public java.util.List<Integer> getList() {
        return list;
    }

    public void setList(java.util.List<Integer> list) {
        this.list = list;
    }
}
