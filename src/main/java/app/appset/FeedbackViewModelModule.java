/*
 * Binds FeedbackViewModel as the ViewModel implementation; the abstract method has no body because
 * Dagger implements it.
 */
package app.appset;

import androidx.lifecycle.ViewModel;

import com.valrevo.appset.FeedbackViewModel;

import dagger.Binds;

@dagger.Module
public abstract class FeedbackViewModelModule {

    private FeedbackViewModelModule() {}

    @Binds
    public abstract ViewModel bindFeedbackViewModel(FeedbackViewModel viewModel);
}
