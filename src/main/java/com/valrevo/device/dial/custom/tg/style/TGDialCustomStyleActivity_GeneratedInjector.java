package com.valrevo.device.dial.custom.tg.style;

/**
 * Injects the @Inject fields of a TGDialCustomStyleActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface TGDialCustomStyleActivity_GeneratedInjector {
    void injectTGDialCustomStyleActivity(TGDialCustomStyleActivity activity);
}
