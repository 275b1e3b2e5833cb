/*
 * Declares the single method through which a DrinkingActivity receives its injected dependencies.
 */
package app.drinking.di;

import com.valrevo.device.drinking.DrinkingActivity;

public interface DrinkingActivityInjector {
    void injectDrinkingActivity(DrinkingActivity activity);
}
