/*
 * Binds AccountSettingsViewModel as the ViewModel implementation; Dagger implements the abstract
 * method, so this class is never instantiated.
 */
package app.appset;

import androidx.lifecycle.ViewModel;

import com.valrevo.appset.AccountSettingsViewModel;

import dagger.Binds;

@dagger.Module
public abstract class AccountSettingsViewModelModule {

    private AccountSettingsViewModelModule() {}

    @Binds
    public abstract ViewModel bindAccountSettingsViewModel(AccountSettingsViewModel viewModel);
}
