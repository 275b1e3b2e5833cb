/*
 * Dagger module whose abstract @Binds method lets an injected FeedbackViewModel satisfy requests
 * for the ViewModel type.
 */
package app.di.faq;

import androidx.lifecycle.ViewModel;

import com.valrevo.faq.FeedbackViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FeedbackViewModelModule {

    private FeedbackViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindFeedbackViewModel(FeedbackViewModel viewModel);
}
