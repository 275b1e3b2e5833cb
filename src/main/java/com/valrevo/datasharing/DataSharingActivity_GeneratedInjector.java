package com.valrevo.datasharing;

/**
 * Injects the @Inject fields of a DataSharingActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface DataSharingActivity_GeneratedInjector {
    void injectDataSharingActivity(DataSharingActivity activity);
}
