package com.valrevo.googlefit;

/**
 * Injects the @Inject fields of a UploadGoogleFitService. Implemented by the ServiceSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface UploadGoogleFitService_GeneratedInjector {
    void injectUploadGoogleFitService(UploadGoogleFitService service);
}
