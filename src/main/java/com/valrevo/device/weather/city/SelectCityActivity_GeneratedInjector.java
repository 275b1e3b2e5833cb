package com.valrevo.device.weather.city;

/**
 * Injects the @Inject fields of a SelectCityActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SelectCityActivity_GeneratedInjector {
    void injectSelectCityActivity(SelectCityActivity activity);
}
