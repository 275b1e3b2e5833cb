/*
 * Declares the single method through which a GuideActivity receives its injected dependencies.
 */
package app.search.di;

import com.valrevo.bind.search.GuideActivity;

public interface GuideActivityInjector {
    void injectGuideActivity(GuideActivity activity);
}
