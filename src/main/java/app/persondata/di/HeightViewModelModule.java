/*
 * Binds HeightViewModel to the ViewModel type; the abstract module has a private constructor and
 * is never instantiated.
 */
package app.persondata.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.persondata.HeightViewModel;

import dagger.Binds;
import dagger.Module;

/**
 * 身高 viewmodel
 */
@Module
public abstract class HeightViewModelModule {
    private HeightViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindHeightViewModel(HeightViewModel viewModel);
}
