/*
 * Declares the single method through which an AppSetActivity receives its injected dependencies.
 */
package app.appset;

import com.valrevo.appset.AppSetActivity;

public interface AppSetInjector {
    void injectAppSetActivity(AppSetActivity instance);
}
