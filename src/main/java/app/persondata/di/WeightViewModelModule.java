/*
 * Binds WeighttViewModel to the ViewModel type; the abstract module has a private constructor and
 * is never instantiated.
 */
package app.persondata.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.persondata.WeighttViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WeightViewModelModule {
    private WeightViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindWeightViewModel(WeighttViewModel viewModel);
}
