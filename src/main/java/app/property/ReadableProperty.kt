package app.property

/**
 * Extends () -> V, so the property itself can be called to read it.
 */
interface ReadableProperty<V> : ValueHolder<V>, () -> V {
    override val getter: Getter<V>

    val delegate: Any?

    interface Getter<V> : ValueHolder.Reader<V>, () -> V
}
