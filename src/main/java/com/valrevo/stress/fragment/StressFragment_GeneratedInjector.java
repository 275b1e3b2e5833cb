package com.valrevo.stress.fragment;

/**
 * Injects the @Inject fields of a StressFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface StressFragment_GeneratedInjector {
    void injectStressFragment(StressFragment fragment);
}
