/*
 * Binds LanguageSetViewModel as the ViewModel implementation; the abstract method has no body
 * because Dagger implements it.
 */
package app.appset;

import androidx.lifecycle.ViewModel;

import com.valrevo.appset.LanguageSetViewModel;

import dagger.Binds;

@dagger.Module
public abstract class LanguageSetViewModelModule {

    private LanguageSetViewModelModule() {}

    @Binds
    public abstract ViewModel bindLanguageSetViewModel(LanguageSetViewModel viewModel);
}
