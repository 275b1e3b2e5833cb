/*
 * Provides HeightViewModel's fully qualified class name as a String; the private constructor keeps
 * this module static-only.
 */
package app.persondata.di;

import dagger.Module;
import dagger.Provides;

/**
 * 获取HeightViewModel 类名的Key
 */
@Module
public final class HeightViewModelKeyModule {
    private HeightViewModelKeyModule() {
    }

    @Provides
    public static String provideHeightViewModelKey() {
        return "com.valrevo.persondata.HeightViewModel";
    }

}
