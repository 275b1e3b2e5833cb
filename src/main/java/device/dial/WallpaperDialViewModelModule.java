/*
 * Binds WallpaperDialViewModel as the ViewModel implementation; Dagger implements the abstract
 * method, so this class is never instantiated.
 */
package device.dial;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.dial.custom.my.WallpaperDialViewModel;

import dagger.Binds;

@dagger.Module
public abstract class WallpaperDialViewModelModule {

    private WallpaperDialViewModelModule() {}

    @Binds
    public abstract ViewModel bindWallpaperDialViewModel(WallpaperDialViewModel viewModel);
}
