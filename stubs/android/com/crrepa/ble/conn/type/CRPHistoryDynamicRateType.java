/* Stand-in for the CRP BLE SDK data beans (not served by any registry): only the members this app calls. */
package com.crrepa.ble.conn.type;

/** Which stored dynamic heart-rate record to fetch. */
public enum CRPHistoryDynamicRateType {
    FIRST_HEART_RATE(1), SECOND_HEART_RATE(2), THIRD_HEART_RATE(3);

    private final int value;

    CRPHistoryDynamicRateType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
