package com.valrevo.sport.list;

/**
 * Injects the @Inject fields of a SportRecordListActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SportRecordListActivity_GeneratedInjector {
    void injectSportRecordListActivity(SportRecordListActivity activity);
}
