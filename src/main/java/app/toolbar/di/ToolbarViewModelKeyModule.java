/*
 * Provides ToolbarViewModel's fully qualified class name as a String; the private constructor
 * keeps this module static-only.
 */
package app.toolbar.di;

import dagger.Module;
import dagger.Provides;

/**
 * 获取ToolbarViewModel 类名的Key
 */
@Module
public final class ToolbarViewModelKeyModule {
    private ToolbarViewModelKeyModule() {
    }

    @Provides
    public static String provideToolbarViewModelKey() {
        return "com.valrevo.frame.toobar.ToolbarViewModel";
    }

}
