/*
 * Declares the single method that injects the dependencies of a FeedbackActivity.
 */
package app.appset;

import com.valrevo.appset.FeedbackActivity;

public interface FeedbackInjector {
    void injectFeedbackActivity(FeedbackActivity instance);
}
