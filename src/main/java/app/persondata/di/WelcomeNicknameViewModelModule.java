/*
 * Binds WelcomeNicknameViewModel to the ViewModel type; the abstract module has a private
 * constructor, so it is never instantiated.
 */
package app.persondata.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.persondata.WelcomeNicknameViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WelcomeNicknameViewModelModule {
    private WelcomeNicknameViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindWelcomeNicknameViewModel(WelcomeNicknameViewModel viewModel);
}
