/*
 * Reports the Kotlin runtime version from KotlinVersion.CURRENT, and returns null instead of
 * failing when that class cannot be loaded.
 */
package app.version;

import androidx.annotation.Nullable;

import kotlin.KotlinVersion;

public final class VersionHelper {

    private VersionHelper() {
    }

    @Nullable
    public static String findVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }

}
