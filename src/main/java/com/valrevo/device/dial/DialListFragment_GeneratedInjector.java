package com.valrevo.device.dial;

/**
 * Injects the @Inject fields of a DialListFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface DialListFragment_GeneratedInjector {
    void injectDialListFragment(DialListFragment fragment);
}
