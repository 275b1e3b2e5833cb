/*
 * Dagger module whose abstract @Binds method lets an injected SportChartViewModel satisfy requests
 * for the ViewModel type.
 */
package app.di.sport;

import androidx.lifecycle.ViewModel;

import com.valrevo.sport.record.SportChartViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SportChartViewModelModule {

    private SportChartViewModelModule() { }

    @Binds
    public abstract ViewModel bindSportChartViewModel(SportChartViewModel sportChartViewModel);
}
