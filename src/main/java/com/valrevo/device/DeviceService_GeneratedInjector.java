package com.valrevo.device;

/**
 * Injects the @Inject fields of a DeviceService. Implemented by the ServiceSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface DeviceService_GeneratedInjector {
    void injectDeviceService(DeviceService service);
}
