/*
 * Dagger binding that serves the injected DrinkingViewModel wherever a ViewModel is requested; the
 * class is abstract and never instantiated.
 */
package app.drinking.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.drinking.DrinkingViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DrinkingViewModelModule {

    private DrinkingViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindDrinkingViewModel(DrinkingViewModel drinkingViewModel);
}
