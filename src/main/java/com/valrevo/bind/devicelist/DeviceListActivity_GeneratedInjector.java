package com.valrevo.bind.devicelist;

/**
 * Injects the @Inject fields of a DeviceListActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface DeviceListActivity_GeneratedInjector {
    void injectDeviceListActivity(DeviceListActivity activity);
}
