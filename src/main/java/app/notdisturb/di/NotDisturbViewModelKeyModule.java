/*
 * Provides NotDisturbViewModel's fully qualified class name as a String; the private constructor
 * keeps the module static-only.
 */
package app.notdisturb.di;

import dagger.Module;
import dagger.Provides;

/**
 * 获取NotDisturbViewModel 类名的Key
 */
@Module
public final class NotDisturbViewModelKeyModule {
    private NotDisturbViewModelKeyModule() {
    }

    @Provides
    public static String provideNotDisturbViewModelKey() {
        return "com.valrevo.device.notdisturb.NotDisturbViewModel";
    }

}
