/*
 * Provides WeighttViewModel's fully qualified class name as a String; the private constructor
 * keeps this module static-only.
 */
package app.persondata.di;

import dagger.Module;
import dagger.Provides;

/**
 * 获取WeighttViewModel 类名的Key
 */
@Module
public final class WeightViewModelKeyModule {
    private WeightViewModelKeyModule() {
    }

    @Provides
    public static String provideWeightViewModelKey() {
        return "com.valrevo.persondata.WeighttViewModel";
    }

}
