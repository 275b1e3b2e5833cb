/*
 * Dagger module whose abstract @Binds method lets an injected DialDetailViewModel satisfy requests
 * for the ViewModel type.
 */
package app.di.dialdetail;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.dial.detail.DialDetailViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DialDetailViewModelModule {

    private DialDetailViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindDialDetailViewModel(DialDetailViewModel viewModel);
}
