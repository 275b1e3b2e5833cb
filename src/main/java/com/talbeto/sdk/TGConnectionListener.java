package com.talbeto.sdk;

import androidx.annotation.Nullable;

/**
 * Receives readiness (with firmware version and forced-update flag), errors and state changes.
 */
public interface TGConnectionListener {
    void onReady(@Nullable String deviceName, String deviceAddress, int currentVersionCode, boolean forceOTA);

    void onError(int error);

    void onConnectionStateChange(int state, String deviceAddress);
}
