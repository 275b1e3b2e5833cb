/*
 * Dagger module whose abstract @Binds method lets an injected CustomizeFeedbackViewModel satisfy
 * requests for the ViewModel type, with no factory code.
 */
package app.di.faq;

import androidx.lifecycle.ViewModel;

import com.valrevo.faq.CustomizeFeedbackViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CustomizeFeedbackViewModelModule {

    private CustomizeFeedbackViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindCustomizeFeedbackViewModel(CustomizeFeedbackViewModel viewModel);
}
