/*
 * Dagger module statically providing the SportRecordViewModel's fully qualified class name as a
 * String key.
 */
package app.di.sport;

import dagger.Module;
import dagger.Provides;

@Module
public final class SportRecordViewModelKeyModule {
    private SportRecordViewModelKeyModule() { }

    @Provides
    public static String provideViewModelKey() {
        return "com.valrevo.sport.record.SportRecordViewModel";
    }
}
