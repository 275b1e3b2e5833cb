package com.valrevo.device.dial;

/**
 * Injects the @Inject fields of a WatchDialActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface WatchDialActivity_GeneratedInjector {
    void injectWatchDialActivity(WatchDialActivity activity);
}
