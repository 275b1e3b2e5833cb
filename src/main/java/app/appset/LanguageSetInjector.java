/*
 * Declares the single method that injects the dependencies of a LanguageSetActivity.
 */
package app.appset;

import com.valrevo.appset.LanguageSetActivity;

public interface LanguageSetInjector {
    void injectLanguageSetActivity(LanguageSetActivity instance);
}
