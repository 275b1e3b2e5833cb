package com.valrevo.privacysetting.userexper;

/**
 * Injects the @Inject fields of a UserExpImpPlanActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface UserExpImpPlanActivity_GeneratedInjector {
    void injectUserExpImpPlanActivity(UserExpImpPlanActivity activity);
}
