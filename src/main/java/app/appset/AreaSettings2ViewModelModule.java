/*
 * Binds AreaSettings2ViewModel as the ViewModel implementation; Dagger implements the abstract
 * method, so this class is never instantiated.
 */
package app.appset;

import androidx.lifecycle.ViewModel;

import com.valrevo.appset.AreaSettings2ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class AreaSettings2ViewModelModule {

    private AreaSettings2ViewModelModule() {}

    @Binds
    public abstract ViewModel bindAreaSettings2ViewModel(AreaSettings2ViewModel viewModel);
}
