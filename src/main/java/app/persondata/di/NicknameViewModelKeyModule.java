/*
 * Provides NicknameViewModel's fully qualified class name as a String; the private constructor
 * keeps this module static-only.
 */
package app.persondata.di;

import dagger.Module;
import dagger.Provides;

/**
 * 获取NicknameViewModel 类名的Key
 */
@Module
public final class NicknameViewModelKeyModule {
    private NicknameViewModelKeyModule() {
    }

    @Provides
    public static String provideNicknameViewModelKey() {
        return "com.valrevo.persondata.NicknameViewModel";
    }

}
