/*
 * Dagger module whose static provides method supplies the DialDetailViewModel's fully qualified
 * class name as a String key.
 */
package app.di.dialdetail;

import dagger.Module;
import dagger.Provides;

@Module
public final class DialDetailViewModelKeyModule {
    private DialDetailViewModelKeyModule() {
    }

    @Provides
    public static String provideViewModelKey() {
        return "com.valrevo.device.dial.detail.DialDetailViewModel";
    }
}
