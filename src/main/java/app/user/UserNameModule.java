/*
 * The provider method is static, so Dagger needs no module instance, which the private constructor
 * prevents. It yields an unqualified String binding.
 */
package app.user;

import dagger.Module;
import dagger.Provides;

/**
 * 提供一个名为 "com.valrevo.user.UserViewModel" 的字符串
 */
@Module
public final class UserNameModule {
    private UserNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.user.UserViewModel";
    }
}
