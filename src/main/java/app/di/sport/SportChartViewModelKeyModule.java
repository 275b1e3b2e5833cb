/*
 * Dagger module statically providing the SportChartViewModel's fully qualified class name as a
 * String key.
 */
package app.di.sport;

import dagger.Module;
import dagger.Provides;

@Module
public final class SportChartViewModelKeyModule {
    private SportChartViewModelKeyModule() { }

    @Provides
    public static String provideViewModelKey() {
        return "com.valrevo.sport.record.SportChartViewModel";
    }
}
