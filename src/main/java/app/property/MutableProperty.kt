package app.property

interface MutableProperty<V> : ReadableProperty<V>, ValueHolder<V> {
    override val setter: Setter<V>

    /**
     * A Setter is also a plain (V) -> Unit, so it can be passed as a function.
     */
    interface Setter<V> : UnitFunction<V>, (V) -> Unit
}
