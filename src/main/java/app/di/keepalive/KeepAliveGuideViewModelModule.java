/*
 * Dagger module whose abstract @Binds method lets an injected KeepAliveGuideViewModel satisfy
 * requests for the ViewModel type, without factory code.
 */
package app.di.keepalive;

import androidx.lifecycle.ViewModel;

import com.valrevo.bind.permission.keepaliveguide.KeepAliveGuideViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class KeepAliveGuideViewModelModule {

    private KeepAliveGuideViewModelModule() { }

    @Binds
    public abstract ViewModel bindKeepAliveGuideViewModel(KeepAliveGuideViewModel keepAliveGuideViewModel);
}
