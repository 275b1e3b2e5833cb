/*
 * Declares the method through which a component injects a BodyHeightActivity.
 */
package app.persondata.di;

import com.valrevo.persondata.BodyHeightActivity;

public interface BodyHeightInjector {
    void injectBodyHeightActivity(BodyHeightActivity activity);
}
