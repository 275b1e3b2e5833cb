package com.valrevo.device;

/**
 * Injects the @Inject fields of a DeviceFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface DeviceFragment_GeneratedInjector {
    void injectDeviceFragment(DeviceFragment fragment);
}
