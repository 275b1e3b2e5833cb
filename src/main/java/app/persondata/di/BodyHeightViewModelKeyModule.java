/*
 * Provides BodyHeightViewModel's fully qualified class name as a String; the private constructor
 * keeps this module static-only.
 */
package app.persondata.di;

import dagger.Module;
import dagger.Provides;

/**
 * 获取BodyHeightViewModel 类名的Key
 */
@Module
public final class BodyHeightViewModelKeyModule {
    private BodyHeightViewModelKeyModule() {
    }

    @Provides
    public static String provideBodyHeightViewModelKey() {
        return "com.valrevo.persondata.BodyHeightViewModel";
    }

}
