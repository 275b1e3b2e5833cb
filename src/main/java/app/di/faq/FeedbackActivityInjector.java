/*
 * Declares one method through which a FeedbackActivity receives its injected dependencies.
 */
package app.di.faq;

import com.valrevo.faq.FeedbackActivity;

/**
 * feedback activity injector
 */
public interface FeedbackActivityInjector {
    void injectFeedbackActivity(FeedbackActivity activity);
}
