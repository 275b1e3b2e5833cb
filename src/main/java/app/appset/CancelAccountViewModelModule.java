/*
 * Binds CancelAccountViewModel as the ViewModel implementation; Dagger implements the abstract
 * method, so this class is never instantiated.
 */
package app.appset;

import androidx.lifecycle.ViewModel;

import com.valrevo.appset.CancelAccountViewModel;

import dagger.Binds;

@dagger.Module
public abstract class CancelAccountViewModelModule {

    private CancelAccountViewModelModule() {}

    @Binds
    public abstract ViewModel bindCancelAccountViewModel(CancelAccountViewModel viewModel);
}
