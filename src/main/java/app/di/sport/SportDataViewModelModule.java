/*
 * Dagger module whose abstract @Binds method lets an injected SportDataViewModel satisfy requests
 * for the ViewModel type.
 */
package app.di.sport;

import androidx.lifecycle.ViewModel;

import com.valrevo.sport.record.SportDataViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SportDataViewModelModule {

    private SportDataViewModelModule() { }

    @Binds
    public abstract ViewModel bindSportDataViewModel(SportDataViewModel sportDataViewModel);
}
