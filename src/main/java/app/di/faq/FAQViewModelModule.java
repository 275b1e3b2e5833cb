/*
 * Dagger module whose @Binds method aliases the injected FAQViewModel to the ViewModel type.
 */
package app.di.faq;

import androidx.lifecycle.ViewModel;

import com.valrevo.faq.FAQViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FAQViewModelModule {

    private FAQViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindFAQViewModel(FAQViewModel viewModel);
}
