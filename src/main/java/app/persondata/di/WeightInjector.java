/*
 * Declares the method through which a component injects a WeightActivity.
 */
package app.persondata.di;

import com.valrevo.persondata.WeightActivity;

public interface WeightInjector {
    void injectWeightActivity(WeightActivity activity);
}
