/* Stand-in for the vendor BLE SDK client API (CRP/Moyoung watches; no registry serves it): connects nothing, there is no device here. Only the members this app calls. */
package callback;

import com.crrepa.ble.conn.bean.CRPSleepInfo;

public interface SleepListener {
    void onSleep(CRPSleepInfo info);

    void onPastSleep(int day, CRPSleepInfo info);
}
