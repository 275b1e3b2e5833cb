package com.valrevo.frame;

/**
 * Injects the @Inject fields of a DemoActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface DemoActivity_GeneratedInjector {
    void injectDemoActivity(DemoActivity activity);
}
