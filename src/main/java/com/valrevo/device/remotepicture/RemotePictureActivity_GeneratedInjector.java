package com.valrevo.device.remotepicture;

/**
 * Injects the @Inject fields of a RemotePictureActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface RemotePictureActivity_GeneratedInjector {
    void injectRemotePictureActivity(RemotePictureActivity activity);
}
