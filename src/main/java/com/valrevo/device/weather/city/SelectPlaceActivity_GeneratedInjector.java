package com.valrevo.device.weather.city;

/**
 * Injects the @Inject fields of a SelectPlaceActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SelectPlaceActivity_GeneratedInjector {
    void injectSelectPlaceActivity(SelectPlaceActivity activity);
}
