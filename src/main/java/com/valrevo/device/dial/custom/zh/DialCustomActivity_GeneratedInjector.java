package com.valrevo.device.dial.custom.zh;

/**
 * Injects the @Inject fields of a DialCustomActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface DialCustomActivity_GeneratedInjector {
    void injectDialCustomActivity(DialCustomActivity activity);
}
