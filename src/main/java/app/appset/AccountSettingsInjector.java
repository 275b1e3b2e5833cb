/*
 * Declares the single method through which an AccountSettingsActivity receives its injected
 * dependencies.
 */
package app.appset;

import com.valrevo.appset.AccountSettingsActivity;

public interface AccountSettingsInjector {
    void injectAccountSettingsActivity(AccountSettingsActivity instance);
}
