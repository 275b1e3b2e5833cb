package app.module

import android.content.Context
import app.network.NetworkModule

/**
 * A configuration found by InitializerDiscovery (declared in the manifest as meta-data whose value
 * is "ConfigModule"); it fills the NetworkModule.ConfigBuilder before the network objects are made.
 */
abstract class ConfigModule {

    /** A module returning false is skipped. */
    open val isManifestParsingEnabled: Boolean
        get() = true

    abstract fun applyOptions(context: Context, builder: NetworkModule.ConfigBuilder)
}
