package com.valrevo.device.manage;

/**
 * Injects the @Inject fields of a ManageActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface ManageActivity_GeneratedInjector {
    void injectManageActivity(ManageActivity activity);
}
