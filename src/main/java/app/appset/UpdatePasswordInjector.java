/*
 * Declares the single method that injects the dependencies of an UpdatePasswordActivity.
 */
package app.appset;

import com.valrevo.appset.UpdatePasswordActivity;

public interface UpdatePasswordInjector {
    void injectUpdatePasswordActivity(UpdatePasswordActivity instance);
}
