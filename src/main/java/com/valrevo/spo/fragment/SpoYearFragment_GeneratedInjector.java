package com.valrevo.spo.fragment;

/**
 * Injects the @Inject fields of a SpoYearFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SpoYearFragment_GeneratedInjector {
    void injectSpoYearFragment(SpoYearFragment fragment);
}
