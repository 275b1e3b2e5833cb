package app.random2

class PerThreadRandom : DelegatingRandom() {

    private val implStorage = RandomStorage()

    /**
     * Resolved through implStorage on every access; this class keeps no instance.
     */
    override val impl: java.util.Random get() = implStorage.get()
}
