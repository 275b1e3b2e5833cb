package com.valrevo.bind.selectproduct;

/**
 * Injects the @Inject fields of a SelectTypeActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SelectTypeActivity_GeneratedInjector {
    void injectSelectTypeActivity(SelectTypeActivity activity);
}
