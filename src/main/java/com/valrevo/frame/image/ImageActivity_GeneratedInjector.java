package com.valrevo.frame.image;

/**
 * Injects the @Inject fields of a ImageActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface ImageActivity_GeneratedInjector {
    void injectImageActivity(ImageActivity activity);
}
