/*
 * Provides BirthdayViewModel's fully qualified class name as a String; the private constructor
 * keeps this module static-only.
 */
package app.persondata.di;

import dagger.Module;
import dagger.Provides;

/**
 * 获取BirthdayViewModel 类名的Key
 */
@Module
public final class BirthdayViewModelKeyModule {
    private BirthdayViewModelKeyModule() {
    }

    @Provides
    public static String provideBirthdayViewModelKey() {
        return "com.valrevo.persondata.BirthdayViewModel";
    }

}
