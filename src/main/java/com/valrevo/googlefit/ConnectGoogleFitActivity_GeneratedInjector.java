package com.valrevo.googlefit;

/**
 * Injects the @Inject fields of a ConnectGoogleFitActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface ConnectGoogleFitActivity_GeneratedInjector {
    void injectConnectGoogleFitActivity(ConnectGoogleFitActivity activity);
}
