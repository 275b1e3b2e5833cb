/*
 * Provides WelcomeNicknameViewModel's fully qualified class name as a String; the private
 * constructor keeps this module static-only.
 */
package app.persondata.di;

import dagger.Module;
import dagger.Provides;

/**
 * 获取WelcomeNicknameViewModel 类名的Key
 */
@Module
public final class WelcomeNicknameViewModelKeyModule {
    private WelcomeNicknameViewModelKeyModule() {
    }

    @Provides
    public static String provideWelcomeNicknameViewModelKey() {
        return "com.valrevo.persondata.WelcomeNicknameViewModel";
    }

}
