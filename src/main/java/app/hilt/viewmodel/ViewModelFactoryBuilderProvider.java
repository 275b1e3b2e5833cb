/*
 * Supplies ViewModelFactoryBuilder instances to Dagger by reading the three dependencies from
 * their providers and passing them to the builder's constructor.
 */
package app.hilt.viewmodel;

import android.app.Application;

import app.hilt.viewmodel.HiltViewModelFactories.ViewModelFactoryBuilder;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Set;

import javax.inject.Provider;

/**
 * Creates a {@link ViewModelFactoryBuilder}.
 */
public final class ViewModelFactoryBuilderProvider implements Provider<ViewModelFactoryBuilder> {
    private final Provider<Application> applicationProvider;

    private final Provider<Set<String>> defaultKeysProvider;

    private final Provider<ViewModelComponentBuilder> componentBuilderProvider;

    public ViewModelFactoryBuilderProvider(
            Provider<Application> applicationProvider,
            Provider<Set<String>> defaultKeysProvider,
            Provider<ViewModelComponentBuilder> componentBuilderProvider) {
        this.applicationProvider = applicationProvider;
        this.defaultKeysProvider = defaultKeysProvider;
        this.componentBuilderProvider = componentBuilderProvider;
    }

    @Override
    public ViewModelFactoryBuilder get() {
        // Each call asks every provider again and constructs a new builder, so nothing is cached
        // here; any reuse depends on the providers passed in.
        return provideViewModelFactoryBuilder(applicationProvider.get(), defaultKeysProvider.get(), componentBuilderProvider.get());
    }

    /**
     * Static, so a caller that already holds the three values can build one without wrapping them
     * in providers.
     */
    public static ViewModelFactoryBuilder provideViewModelFactoryBuilder(
            Application application, Set<String> defaultKeys, ViewModelComponentBuilder componentBuilder
    ) {
        return new ViewModelFactoryBuilder(application, defaultKeys, componentBuilder);
    }
}
