package com.valrevo.spo.fragment;

/**
 * Injects the @Inject fields of a SpoMonthFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SpoMonthFragment_GeneratedInjector {
    void injectSpoMonthFragment(SpoMonthFragment fragment);
}
