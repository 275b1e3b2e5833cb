/*
 * Binds UnitSetViewModel as the ViewModel implementation; the abstract method has no body because
 * Dagger implements it.
 */
package app.appset;

import androidx.lifecycle.ViewModel;

import com.valrevo.appset.UnitSetViewModel;

import dagger.Binds;

@dagger.Module
public abstract class UnitSetViewModelModule {

    private UnitSetViewModelModule() {}

    @Binds
    public abstract ViewModel bindUnitSetViewModel(UnitSetViewModel viewModel);
}
