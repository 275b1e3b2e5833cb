/*
 * Dagger module whose only content is the empty ViewModelModule it includes.
 */
package app.hilt.viewmodel;

import dagger.Module;

@Module(includes = HiltViewModelFactories.ViewModelModule.class)
public final class HiltViewModelModule {}
