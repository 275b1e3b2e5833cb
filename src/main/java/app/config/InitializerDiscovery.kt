/*
 * Builds ConfigModule instances from the application's manifest meta-data. initializers reads the
 * meta-data bundle and picks out the entries whose value marks a module. For each one, parseModule
 * loads the class by its key and creates it through its no-argument constructor by reflection. A
 * lookup or creation failure throws instead of skipping the entry.
 */
package app.config

import android.content.Context
import android.content.pm.PackageManager
import app.module.ConfigModule

/**
 * Finds the ConfigModules named in the manifest:
 * `<meta-data android:name="full.class.Name" android:value="ConfigModule" />` inside
 * `<application>`. They are created in manifest order with their no-argument constructor.
 */
class InitializerDiscovery(private val context: Context) {

    fun initializers(): List<ConfigModule> {
        val modules = ArrayList<ConfigModule>()
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            // When the application has no meta-data, the result is an empty list.
            val metaData = appInfo.metaData ?: return modules
            for (key in metaData.keySet()) {
                // The value must equal the marker exactly. The key is used as the fully qualified
                // class name.
                if (MODULE_VALUE == metaData.get(key)) {
                    modules.add(parseModule(key))
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException("Unable to find metadata to parse ConfigModule", e)
        }
        return modules
    }

    private fun parseModule(className: String): ConfigModule {
        val clazz = try {
            // A key naming no loadable class becomes an IllegalArgumentException.
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException("Unable to find ConfigModule implementation", e)
        }
        val module = try {
            // This requires a no-argument constructor. A missing or inaccessible one surfaces as a
            // RuntimeException.
            clazz.getDeclaredConstructor().newInstance()
        } catch (e: ReflectiveOperationException) {
            throw RuntimeException("Unable to instantiate ConfigModule implementation for $clazz", e)
        }
        // The type is checked after the instance is created, so a class of the wrong type still
        // has its constructor run before the failure.
        if (module !is ConfigModule) {
            throw RuntimeException("Expected instanceof ConfigModule, but found: $module")
        }
        return module
    }

    companion object {
        private const val MODULE_VALUE = "ConfigModule"
    }
}
