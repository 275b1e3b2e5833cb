package com.valrevo.camerax;

/**
 * Injects the @Inject fields of a CameraXActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface CameraXActivity_GeneratedInjector {
    void injectCameraXActivity(CameraXActivity activity);
}
