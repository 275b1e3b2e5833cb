package com.valrevo.editcard;

/**
 * Injects the @Inject fields of a EditCardActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface EditCardActivity_GeneratedInjector {
    void injectEditCardActivity(EditCardActivity activity);
}
