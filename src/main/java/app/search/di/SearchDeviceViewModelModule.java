/*
 * Dagger binding that serves the injected SearchDeviceViewModel wherever a ViewModel is requested;
 * the class is abstract and never instantiated.
 */
package app.search.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.bind.search.SearchDeviceViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SearchDeviceViewModelModule {

    private SearchDeviceViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindSearchDeviceViewModel(SearchDeviceViewModel searchDeviceViewModel);
}
