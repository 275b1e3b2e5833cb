/*
 * Dagger module whose abstract @Binds method lets an injected SportRecordViewModel satisfy
 * requests for the ViewModel type.
 */
package app.di.sport;

import androidx.lifecycle.ViewModel;

import com.valrevo.sport.record.SportRecordViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SportRecordViewModelModule {

    private SportRecordViewModelModule() { }

    @Binds
    public abstract ViewModel bindSportRecordViewModel(SportRecordViewModel sportRecordViewModel);
}
