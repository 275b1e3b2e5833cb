/*
 * Binds ToolbarViewModel to the ViewModel type; the abstract module has a private constructor and
 * is never instantiated.
 */
package app.toolbar.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.frame.toobar.ToolbarViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ToolbarViewModelModule {
    private ToolbarViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindToolbarViewModel(ToolbarViewModel viewModel);
}
