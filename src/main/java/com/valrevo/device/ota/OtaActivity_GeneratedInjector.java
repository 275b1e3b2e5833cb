package com.valrevo.device.ota;

/**
 * Injects the @Inject fields of a OtaActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface OtaActivity_GeneratedInjector {
    void injectOtaActivity(OtaActivity activity);
}
