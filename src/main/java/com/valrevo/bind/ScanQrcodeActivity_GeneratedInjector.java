package com.valrevo.bind;

/**
 * Injects the @Inject fields of a ScanQrcodeActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface ScanQrcodeActivity_GeneratedInjector {
    void injectScanQrcodeActivity(ScanQrcodeActivity activity);
}
