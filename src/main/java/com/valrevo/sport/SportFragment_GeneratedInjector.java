package com.valrevo.sport;

/**
 * Injects the @Inject fields of a SportFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SportFragment_GeneratedInjector {
    void injectSportFragment(SportFragment fragment);
}
