/*
 * Binds NicknameViewModel to the ViewModel type; the abstract module has a private constructor and
 * is never instantiated.
 */
package app.persondata.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.persondata.NicknameViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class NicknameViewModelModule {
    private NicknameViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindNicknameViewModel(NicknameViewModel viewModel);
}
