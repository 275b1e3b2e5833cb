/*
 * Declares one method through which a FeedbackHistoryActivity receives its injected dependencies.
 */
package app.di.faq;

import com.valrevo.faq.FeedbackHistoryActivity;

/**
 * feedback history activity injector
 */
public interface FeedbackHistoryActivityInjector {
    void injectFeedbackHistoryActivity(FeedbackHistoryActivity activity);
}
