/*
 * Dagger module whose abstract @Binds method lets an injected FeedbackHistoryViewModel satisfy
 * requests for the ViewModel type.
 */
package app.di.faq;

import androidx.lifecycle.ViewModel;

import com.valrevo.faq.FeedbackHistoryViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FeedbackHistoryViewModelModule {

    private FeedbackHistoryViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindFeedbackHistoryViewModel(FeedbackHistoryViewModel viewModel);
}
