package com.valrevo.device.dial.classification;

/**
 * Injects the @Inject fields of a DialClassificationFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface DialClassificationFragment_GeneratedInjector {
    void injectDialClassificationFragment(DialClassificationFragment fragment);
}
