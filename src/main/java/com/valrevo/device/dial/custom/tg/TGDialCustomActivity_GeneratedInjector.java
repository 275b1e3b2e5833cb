package com.valrevo.device.dial.custom.tg;

/**
 * Injects the @Inject fields of a TGDialCustomActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface TGDialCustomActivity_GeneratedInjector {
    void injectTGDialCustomActivity(TGDialCustomActivity activity);
}
