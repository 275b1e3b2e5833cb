/*
 * Runs time-limited Bluetooth LE scans on the default adapter and passes each result, failure or
 * finish to registered listeners. initialize() fetches the adapter lazily and, on Lollipop and
 * later, creates the ScanCallback; most public methods call it first, so callers need no setup
 * step. startScan() sets the scanning flag, posts a timeout on a main-thread Handler, and starts
 * either BluetoothLeScanner or the legacy startLeScan API, depending on SDK level. cancelScan()
 * undoes each of those steps, and both the timeout and a scan failure end there.
 */
package com.talbeto.sdk.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.talbeto.sdk.Scanner;
import com.talbeto.sdk.TGLogger;

import java.util.ArrayList;
import java.util.List;

public class BluetoothScanner implements Scanner {

    /**
     * Stays null on devices without Bluetooth, and every method that uses it checks for that
     * first.
     */
    private BluetoothAdapter adapter;
    /**
     * Created only on Lollipop and later, and the same instance must go to both startScan and
     * stopScan for the scan to stop.
     */
    private BleScanCallback scanCallback = null;
    /**
     * Bound to the main looper, so the timeout runs on the main thread whichever thread started
     * the scan.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stops a second startScan from starting again, and turns cancelScan into a no-op when nothing
     * is running.
     */
    private boolean scanning = false;
    private final List<OnScanListener> listeners = new ArrayList<>();

    @Override
    public void addOnScanListener(OnScanListener listener) {
        // The check uses equals, so a listener that is added twice is still notified only once per
        // event.
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }

    @Override
    public boolean disable() {
        initialize();
        return null != adapter && adapter.disable();
    }

    @Override
    public boolean enable() {
        initialize();
        return null != adapter && adapter.enable();
    }

    @Override
    public boolean initialize() {
        // The adapter is looked up only while it is null, so a failed lookup is tried again on the
        // next call.
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    scanCallback = new BleScanCallback();
                }
            }
        }
        return adapter != null;
    }

    @Override
    public boolean isEnabled() {
        initialize();
        return null != adapter && adapter.isEnabled();
    }

    @Override
    public boolean isScanning() {
        return scanning;
    }

    /**
     * One fixed Runnable, so that removeCallbacks in cancelScan can find and drop the timeout that
     * was posted.
     */
    private final Runnable stopScanTask = this::onScanTimeout;

    @Override
    public void removeOnScanListener(OnScanListener listener) {
        listeners.remove(listener);
    }

    /**
     * The same instance must be passed to startLeScan and stopLeScan on versions before Lollipop.
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback = (device, rssi, scanRecord) -> dispatchScanResult(BluetoothScanner.this, device, rssi, scanRecord);


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public class BleScanCallback extends ScanCallback {

        @Override
        public void onScanFailed(int errorCode) {
            dispatchScanFailed(BluetoothScanner.this, errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Hands the raw advertisement bytes from the scan record to listeners.
            dispatchScanResult(BluetoothScanner.this, result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
        }
    }

    public static void dispatchScanFailed(BluetoothScanner scanner, int errorCode) {
        scanner.notifyScanFailed(errorCode);
    }

    @Override
    public boolean startScan(int timeoutSeconds) {
        initialize();
        if (adapter == null) {
            TGLogger.e("bluetoothAdapter is null");
            return false;
        }
        if (!adapter.isEnabled()) {
            TGLogger.w("bluetooth is not turn on");
            return false;
        }
        // A call made during a scan returns true without restarting the scan or extending its
        // timeout.
        if (scanning) {
            TGLogger.d("Searching for devices");
            return true;
        }
        scanning = true;

        TGLogger.d("Start to scan, isDiscovering=" + adapter.isDiscovering());

        // A timeout of zero or less falls back to 10 seconds, so 0 becomes 10, and a delay of
        // 10000 ms is posted.
        if (timeoutSeconds <= 0) {
            timeoutSeconds = 10;
        }
        handler.postDelayed(stopScanTask, timeoutSeconds * 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BluetoothLeScanner bluetoothLeScanner = adapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null)
                bluetoothLeScanner.startScan(scanCallback);
        } else {
            adapter.startLeScan(leScanCallback);
        }
        return true;
    }

    @Override
    public boolean stopScan() {
        // Stops without notifying, so listeners get no onScanFinished.
        return cancelScan(false);
    }

    @Override
    public boolean stopScan(boolean manual) {
        return cancelScan(manual);
    }

    /**
     * notifyFinished decides whether listeners get onScanFinished: the timeout and stopScan(true)
     * notify, stopScan() stops silently.
     */
    private Boolean cancelScan(boolean notifyFinished) {
        initialize();
        if (adapter == null) {
            TGLogger.e("bluetoothAdapter is null");
            return false;
        }
        // With no scan running there is nothing to stop, and this counts as success.
        if (!scanning) {
            return true;
        }
        scanning = false;
        TGLogger.d("Cancel scan, isDiscovering=" + adapter.isDiscovering());
        // Dropping the pending timeout keeps it from firing later and cancelling a scan started
        // after this one.
        handler.removeCallbacks(stopScanTask);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BluetoothLeScanner bluetoothLeScanner = adapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.stopScan(scanCallback);

            }
        } else {
            adapter.stopLeScan(leScanCallback);
        }
        if (notifyFinished) notifyScanFinished();

        return true;
    }

    private void onScanTimeout() {
        cancelScan(true);
    }

    private void notifyScanFailed(int errorCode) {
        // The scan is stopped silently first, so listeners get onScanFailed but no onScanFinished.
        stopScan(); // 如果扫描失败则停止
        for (OnScanListener listener : listeners) {
            listener.onScanFailed(errorCode);
        }
    }

    private void notifyScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        for (OnScanListener listener : listeners) {
            listener.onScanResult(device, rssi, scanRecord);
        }
    }

    /**
     * Used by both the Lollipop and the legacy callback, so results from either API reach
     * listeners the same way.
     */
    public static void dispatchScanResult(BluetoothScanner scanner, BluetoothDevice device, int rssi, byte[] scanRecord) {
        scanner.notifyScanResult(device, rssi, scanRecord);
    }

    private void notifyScanFinished() {
        for (OnScanListener listener : listeners) {
            listener.onScanFinished();
        }
    }
}
