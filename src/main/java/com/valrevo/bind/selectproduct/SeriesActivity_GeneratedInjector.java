package com.valrevo.bind.selectproduct;

/**
 * Injects the @Inject fields of a SeriesActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SeriesActivity_GeneratedInjector {
    void injectSeriesActivity(SeriesActivity activity);
}
