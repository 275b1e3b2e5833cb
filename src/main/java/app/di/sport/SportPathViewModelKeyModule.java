/*
 * Dagger module statically providing the SportPathViewModel's fully qualified class name as a
 * String key.
 */
package app.di.sport;

import dagger.Module;
import dagger.Provides;

@Module
public final class SportPathViewModelKeyModule {
    private SportPathViewModelKeyModule() { }

    @Provides
    public static String provideViewModelKey() {
        return "com.valrevo.sport.record.SportPathViewModel";
    }
}
