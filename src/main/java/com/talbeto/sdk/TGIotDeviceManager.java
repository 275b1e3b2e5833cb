/*
 * Declares IoT device operations that report through callbacks instead of returning TGCommand
 * objects.
 */
package com.talbeto.sdk;

import com.talbeto.sdk.bean.TGIotDevice;

import java.util.List;

public interface TGIotDeviceManager {
    void deleteIotDevice(TGIotDevice iotDevice, TGCallback<Void> callback);

    void deleteIotDeviceItems(TGIotDevice iotDevice, TGCallback<Void> callback);

    /**
     * This method and syncIotDevice take a TGProgressCallback, so they can report progress before
     * their final result.
     */
    void queryChangedIotDevice(TGProgressCallback<List<TGIotDevice>> callback);

    void queryMissedIcon(TGCallback<List<String>> callback);

    void syncIotDevice(List<TGIotDevice> devices, TGProgressCallback<Void> callback);

    void updateIotDevice(TGIotDevice iotDevice, TGCallback<Void> callback);

    void updateIotDeviceItems(TGIotDevice iotDevice, TGCallback<Void> callback);
}
