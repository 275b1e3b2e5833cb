/*
 * Dagger module whose abstract @Binds method lets an injected SportPathViewModel satisfy requests
 * for the ViewModel type.
 */
package app.di.sport;

import androidx.lifecycle.ViewModel;

import com.valrevo.sport.record.SportPathViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SportPathViewModelModule {

    private SportPathViewModelModule() { }

    @Binds
    public abstract ViewModel bindSportPathViewModel(SportPathViewModel sportPathViewModel);
}
