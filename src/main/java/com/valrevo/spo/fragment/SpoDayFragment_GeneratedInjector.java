package com.valrevo.spo.fragment;

/**
 * Injects the @Inject fields of a SpoDayFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SpoDayFragment_GeneratedInjector {
    void injectSpoDayFragment(SpoDayFragment fragment);
}
