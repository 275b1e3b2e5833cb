/*
 * Binds WeatherViewModel as the ViewModel implementation; the abstract method has no body because
 * Dagger implements it.
 */
package app.location;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.weather.WeatherViewModel;

import dagger.Binds;

@dagger.Module
public abstract class WeatherViewModelModule {

    private WeatherViewModelModule() {}

    @Binds
    public abstract ViewModel bindWeatherViewModel(WeatherViewModel viewModel);
}
