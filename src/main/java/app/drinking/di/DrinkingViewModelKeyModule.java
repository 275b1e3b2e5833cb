/*
 * Supplies the fully qualified DrinkingViewModel class name as a Dagger-provided String key, from
 * a static method that needs no module instance.
 */
package app.drinking.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class DrinkingViewModelKeyModule {

    private DrinkingViewModelKeyModule() {
    }

    @Provides
    public static String provideDrinkingViewModelKey() {
        return "com.valrevo.device.drinking.DrinkingViewModel";
    }
}
