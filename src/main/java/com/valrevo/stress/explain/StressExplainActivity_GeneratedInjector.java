package com.valrevo.stress.explain;

/**
 * Injects the @Inject fields of a StressExplainActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface StressExplainActivity_GeneratedInjector {
    void injectStressExplainActivity(StressExplainActivity activity);
}
