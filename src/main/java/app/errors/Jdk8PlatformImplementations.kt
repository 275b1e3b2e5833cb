package app.errors

import kotlin.random.Random

open class Jdk8PlatformImplementations : ThrowableSuppressor() {
    /**
     * Overrides defaultPlatformRandom() so the Random comes from PerThreadRandom() rather than from the base class.
     */
    open fun defaultPlatformRandom(): Random {
        return app.random2.PerThreadRandom()
    }
}
