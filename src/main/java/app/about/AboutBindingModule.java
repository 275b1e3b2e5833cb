/*
 * Binds AboutViewModel as the value Dagger supplies wherever an unqualified ViewModel is
 * requested.
 */
package app.about;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.about.AboutViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AboutBindingModule {
    private AboutBindingModule() {
    }

    @Binds
    public abstract ViewModel bindAboutViewModel(AboutViewModel viewModel);

}
