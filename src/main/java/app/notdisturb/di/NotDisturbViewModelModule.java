/*
 * Binds NotDisturbViewModel to the ViewModel type; the abstract module has a private constructor
 * and is never instantiated.
 */
package app.notdisturb.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.notdisturb.NotDisturbViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class NotDisturbViewModelModule {
    private NotDisturbViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindNotDisturbViewModel(NotDisturbViewModel viewModel);
}
