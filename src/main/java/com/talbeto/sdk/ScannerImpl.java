/*
 * Wraps its own BluetoothScanner, registering itself on it in the constructor, and turns each raw
 * result into a TGScanDevice for the app's listeners. The builder fixes adapter handling, the name
 * filter and the scan time at build time; the fields are final, so they cannot change afterward.
 * Failure and finish events pass through unchanged.
 */
package com.talbeto.sdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talbeto.sdk.bean.TGScanDevice;
import com.talbeto.sdk.bluetooth.BluetoothScanner;

import java.util.ArrayList;
import java.util.List;

/**
 * TGScanner over a BluetoothScanner: turns raw results into TGScanDevice, keeps only the target
 * name when one is set, and scans for the configured time.
 */
class ScannerImpl implements TGScanner, Scanner.OnScanListener {
    private final Scanner scanner = new BluetoothScanner();
    private final List<OnScanListener> listeners = new ArrayList<>();
    /**
     * Defaults to true in the builder, so startScan turns the adapter on unless the app opts out.
     */
    private final boolean bleEnable;
    /**
     * Null turns filtering off; otherwise only devices whose name equals it exactly, case
     * included, are reported.
     */
    private final String targetName;
    /**
     * Scan time in seconds (callers pass e.g. 30); 0 or less uses the scanner's 10 s default.
     */
    private final int timeoutSeconds;

    private ScannerImpl(ScannerBuilder builder) {
        this.bleEnable = builder.bleEnable;
        this.targetName = builder.targetName;
        this.timeoutSeconds = builder.timeoutSeconds;
        scanner.addOnScanListener(this);
    }

    @Override
    public boolean startScan() {
        // With bleEnable set, a switched-off adapter is turned on before scanning.
        if (bleEnable && !scanner.isEnabled()) {
            // The result of enable is not checked; the scan is requested either way, and the
            // scan's own return value is what startScan reports.
            scanner.enable();
        }
        return scanner.startScan(timeoutSeconds);
    }

    @Override
    public boolean stopScan() {
        return scanner.stopScan();
    }

    @Override
    public boolean isScanning() {
        return scanner.isScanning();
    }

    @Override
    public void addOnScanListener(OnScanListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void removeOnScanListener(OnScanListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private List<OnScanListener> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    @Override
    public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String name;
        try {
            // getName can throw SecurityException when a required Bluetooth permission is missing;
            // the name is then treated as null.
            name = device.getName();
        } catch (SecurityException e) {
            name = null;
        }
        // A null name never matches a set target, so with a target set, devices whose name is
        // unknown or unreadable are dropped; with no target, every device passes, nameless ones
        // included.
        if (targetName != null && !targetName.equals(name)) {
            return;
        }
        TGScanDevice scanDevice = new TGScanDevice();
        scanDevice.setName(name);
        scanDevice.setAddress(device.getAddress());
        scanDevice.setRssi(rssi);
        scanDevice.setScanRecord(scanRecord);
        // Every listener receives the same TGScanDevice instance.
        for (OnScanListener listener : snapshot()) {
            listener.onScanResult(scanDevice);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        for (OnScanListener listener : snapshot()) {
            listener.onScanFailed(errorCode);
        }
    }

    @Override
    public void onScanFinished() {
        for (OnScanListener listener : snapshot()) {
            listener.onScanFinished();
        }
    }

    public static final class ScannerBuilder {
        private final Context context;
        private boolean bleEnable = true;
        private String targetName;
        /**
         * Stays 0 unless set, which makes the scanner fall back to its 10 second default.
         */
        private int timeoutSeconds;

        public ScannerBuilder(@NonNull Context context) {
            this.context = context.getApplicationContext();
        }

        public ScannerBuilder bleEnable(boolean bleEnable) {
            this.bleEnable = bleEnable;
            return this;
        }

        public ScannerBuilder targetName(String targetName) {
            this.targetName = targetName;
            return this;
        }

        public ScannerBuilder timeoutSeconds(int timeoutSeconds) {
            this.timeoutSeconds = timeoutSeconds;
            return this;
        }

        public TGScanner build() {
            return new ScannerImpl(this);
        }
    }
}
