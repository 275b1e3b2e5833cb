package com.valrevo.spo.fragment;

/**
 * Injects the @Inject fields of a SpoWeekFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SpoWeekFragment_GeneratedInjector {
    void injectSpoWeekFragment(SpoWeekFragment fragment);
}
