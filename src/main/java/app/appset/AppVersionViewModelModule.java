/*
 * Binds AppVersionViewModel as the ViewModel implementation; the abstract method has no body
 * because Dagger implements it.
 */
package app.appset;

import androidx.lifecycle.ViewModel;

import com.valrevo.appset.AppVersionViewModel;

import dagger.Binds;

@dagger.Module
public abstract class AppVersionViewModelModule {

    private AppVersionViewModelModule() {}

    @Binds
    public abstract ViewModel bindAppVersionViewModel(AppVersionViewModel viewModel);
}
