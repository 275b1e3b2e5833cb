package com.valrevo.regioncode.v2;

/**
 * Injects the @Inject fields of a RegionCodeActivityV2. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface RegionCodeActivityV2_GeneratedInjector {
    void injectRegionCodeActivityV2(RegionCodeActivityV2 activity);
}
