/*
 * Gives each thread its own lazily created java.util.Random, so impl never shares a generator
 * across threads.
 */
package app.random2

class PerThreadRandom : DelegatingRandom() {

    private val implStorage = object : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }

    override val impl: java.util.Random get() = implStorage.get()
}
