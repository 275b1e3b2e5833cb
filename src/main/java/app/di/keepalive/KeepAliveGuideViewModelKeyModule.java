/*
 * Dagger module whose static method supplies the KeepAliveGuideViewModel's fully qualified class
 * name as a String key.
 */
package app.di.keepalive;

import dagger.Module;
import dagger.Provides;

@Module
public final class KeepAliveGuideViewModelKeyModule {
    private KeepAliveGuideViewModelKeyModule() { }

    @Provides
    public static String provideViewModelKey() {
        return "com.valrevo.bind.permission.keepaliveguide.KeepAliveGuideViewModel";
    }
}
