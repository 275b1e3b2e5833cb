package com.valrevo.device.managerdevice;

/**
 * Injects the @Inject fields of a ManageDeviceActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface ManageDeviceActivity_GeneratedInjector {
    void injectManageDeviceActivity(ManageDeviceActivity activity);
}
