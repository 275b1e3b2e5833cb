/* Stand-in for the vendor BLE SDK client API (CRP/Moyoung watches; no registry serves it): connects nothing, there is no device here. Only the members this app calls. */
package events;

import com.crrepa.ble.conn.bean.CRPBloodOxygenInfo;

public interface BloodOxygenListener {
    void onContinueState(boolean state);

    void onTimingMeasure(int interval);

    void onBloodOxygenInfo(CRPBloodOxygenInfo info);

    void onBloodOxygenChange(int value);
}
