/*
 * Declares the method through which a component injects a HeightActivity.
 */
package app.persondata.di;

import com.valrevo.persondata.HeightActivity;

public interface HeightInjector {
    void injectHeightActivity(HeightActivity activity);
}
