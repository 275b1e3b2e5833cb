package com.valrevo.state;

/**
 * Injects the @Inject fields of a StateFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface StateFragment_GeneratedInjector {
    void injectStateFragment(StateFragment fragment);
}
