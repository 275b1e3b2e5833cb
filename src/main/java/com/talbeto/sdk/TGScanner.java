/*
 * Hides the BLE layer behind start, stop and listener calls; ScannerImpl implements it and is
 * created through ScannerImpl.ScannerBuilder.
 */
package com.talbeto.sdk;

import com.talbeto.sdk.bean.TGScanDevice;

/**
 * Scans for watches; results reach the listeners added here.
 */
public interface TGScanner {
    boolean startScan();

    boolean stopScan();

    boolean isScanning();

    void addOnScanListener(OnScanListener listener);

    void removeOnScanListener(OnScanListener listener);

    interface OnScanListener {
        void onScanResult(TGScanDevice device);

        void onScanFailed(int errorCode);

        void onScanFinished();
    }
}
