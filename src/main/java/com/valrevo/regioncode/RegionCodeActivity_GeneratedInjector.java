package com.valrevo.regioncode;

/**
 * Injects the @Inject fields of a RegionCodeActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface RegionCodeActivity_GeneratedInjector {
    void injectRegionCodeActivity(RegionCodeActivity activity);
}
