/*
 * The provider method is static, so Dagger needs no module instance, which the private constructor
 * prevents anyway. It yields an unqualified String binding.
 */
package app.about;

import dagger.Module;
import dagger.Provides;

/**
 * 提供一个名为 "com.valrevo.device.about.AboutViewModel" 的字符串
 */
@Module
public final class AboutNameModule {
    private AboutNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.about.AboutViewModel";
    }
}
