/*
 * Binds UpdatePasswordViewModel as the ViewModel implementation; Dagger implements the abstract
 * method, so this class is never instantiated.
 */
package app.appset;

import androidx.lifecycle.ViewModel;

import com.valrevo.appset.UpdatePasswordViewModel;

import dagger.Binds;

@dagger.Module
public abstract class UpdatePasswordViewModelModule {

    private UpdatePasswordViewModelModule() {}

    @Binds
    public abstract ViewModel bindUpdatePasswordViewModel(UpdatePasswordViewModel viewModel);
}
