/*
 * Declares the single method that injects the dependencies of an AppVersionActivity.
 */
package app.appset;

import com.valrevo.appset.AppVersionActivity;

public interface AppVersionInjector {
    void injectAppVersionActivity(AppVersionActivity instance);
}
