/*
 * Declares one method through which a CustomizeFeedbackActivity receives its injected
 * dependencies.
 */
package app.di.faq;

import com.valrevo.faq.CustomizeFeedbackActivity;

/**
 * customize feedback activity injector
 */
public interface CustomizeFeedbackActivityInjector {
    void injectCustomizeFeedbackActivity(CustomizeFeedbackActivity activity);
}
