/*
 * Binds AppSetViewModel as the ViewModel implementation through an abstract method that Dagger
 * implements.
 */
package app.appset;

import androidx.lifecycle.ViewModel;

import com.valrevo.appset.AppSetViewModel;

import dagger.Binds;

@dagger.Module
public abstract class AppSetViewModelModule {

    private AppSetViewModelModule() {}

    @Binds
    public abstract ViewModel bindAppSetViewModel(AppSetViewModel viewModel);
}
