/* Stand-in for the vendor BLE SDK client API (CRP/Moyoung watches; no registry serves it): connects nothing, there is no device here. Only the members this app calls. */
package bleclient;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.ArrayList;

import ble.BleDeviceApi;
import scan.ScanCallback;

/**
 * Entry point of the watch SDK: scanning and the device objects. Scans find nothing here; they end
 * at once with an empty result.
 */
public class BleClient {
    private final Context context;

    private BleClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BleClient create(Context context) {
        return new BleClient(context);
    }

    public static BleClient from(Context context) {
        return create(context);
    }

    public boolean isBluetoothEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean scanDevice(ScanCallback callback, long periodMs) {
        if (callback != null) {
            callback.onScanComplete(new ArrayList<>());
        }
        return false;
    }

    public void cancelScan() {
    }

    public BleDeviceApi getBleDevice(String macAddress) {
        return new BleDeviceApi(macAddress);
    }
}
