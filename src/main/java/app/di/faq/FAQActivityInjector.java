/*
 * Declares one method through which an FAQActivity receives its injected dependencies.
 */
package app.di.faq;

import com.valrevo.faq.FAQActivity;

/**
 * FAQ activity injector
 */
public interface FAQActivityInjector {
    void injectFAQActivity(FAQActivity activity);
}
