package com.valrevo.bind.bind;

/**
 * Injects the @Inject fields of a BindDeviceActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface BindDeviceActivity_GeneratedInjector {
    void injectBindDeviceActivity(BindDeviceActivity activity);
}
