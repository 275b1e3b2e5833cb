package com.valrevo.bind.selectproduct;

/**
 * Injects the @Inject fields of a SelectProductActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SelectProductActivity_GeneratedInjector {
    void injectSelectProductActivity(SelectProductActivity activity);
}
