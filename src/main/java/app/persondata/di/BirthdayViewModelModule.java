/*
 * Binds BirthdayViewModel to the ViewModel type; the abstract module has a private constructor and
 * is never instantiated.
 */
package app.persondata.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.persondata.BirthdayViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BirthdayViewModelModule {
    private BirthdayViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindBirthdayViewModel(BirthdayViewModel viewModel);
}
