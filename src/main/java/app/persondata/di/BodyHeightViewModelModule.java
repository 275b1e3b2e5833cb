/*
 * Binds BodyHeightViewModel to the ViewModel type; the abstract module has a private constructor,
 * so it is never instantiated.
 */
package app.persondata.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.persondata.BodyHeightViewModel;

import dagger.Binds;
import dagger.Module;

/**
 * 身高 viewmodel
 */
@Module
public abstract class BodyHeightViewModelModule {
    private BodyHeightViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindBodyHeightViewModel(BodyHeightViewModel viewModel);
}
