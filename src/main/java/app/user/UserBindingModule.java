/*
 * Binds UserViewModel as the value Dagger supplies wherever an unqualified ViewModel is requested.
 */
package app.user;

import androidx.lifecycle.ViewModel;

import com.valrevo.user.UserViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UserBindingModule {
    private UserBindingModule() {
    }

    @Binds
    public abstract ViewModel bindUserViewModel(UserViewModel viewModel);

}
