/* Stand-in for the vendor BLE SDK client API (CRP/Moyoung watches; no registry serves it): scans with Android's BluetoothLeScanner and reaches the watch through the app's own GATT layer (ble.device). Only the members this app calls. */
package bleclient;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.crrepa.ble.scan.bean.CRPScanDevice;

import java.util.ArrayList;
import java.util.List;

import ble.BleDeviceApi;
import scan.ScanCallback;

/**
 * Entry point of the watch SDK: scanning and the device objects. A scan runs on the adapter's LE
 * scanner for the given period, reports each device the first time it is seen and then the list of
 * all of them; cancelScan ends it without the list.
 */
@SuppressLint("MissingPermission")
public class BleClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothLeScanner scanner;
    private android.bluetooth.le.ScanCallback running;
    private Runnable finish;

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

    /** Starts a scan of periodMs; false when Bluetooth is off. A running scan is replaced. */
    public boolean scanDevice(final ScanCallback callback, long periodMs) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (callback == null || adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) {
            return false;
        }
        cancelScan();
        final List<CRPScanDevice> found = new ArrayList<>();
        scanner = adapter.getBluetoothLeScanner();
        running = new android.bluetooth.le.ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                for (CRPScanDevice device : found) {
                    if (device.getDevice().getAddress().equals(result.getDevice().getAddress())) {
                        return;
                    }
                }
                CRPScanDevice device = new CRPScanDevice(result.getDevice(), result.getRssi());
                found.add(device);
                callback.onScanning(device);
            }

            @Override
            public void onScanFailed(int errorCode) {
                handler.removeCallbacks(finish);
                finish.run();
            }
        };
        finish = () -> {
            stop();
            callback.onScanComplete(found);
        };
        scanner.startScan(running);
        handler.postDelayed(finish, periodMs);
        return true;
    }

    public void cancelScan() {
        if (finish != null) {
            handler.removeCallbacks(finish);
        }
        stop();
    }

    private void stop() {
        if (scanner != null && running != null) {
            scanner.stopScan(running);
        }
        running = null;
        scanner = null;
    }

    public BleDeviceApi getBleDevice(String macAddress) {
        return new BleDeviceApi(context, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress));
    }
}
