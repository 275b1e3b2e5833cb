/*
 * Extends ReadableProperty with a setter that is also a plain one-argument function.
 */
package app.property

import kotlin.reflect.KMutableProperty

interface MutableProperty<V> : ReadableProperty<V>, KMutableProperty<V> {
    override val setter: Setter<V>

    interface Setter<V> : UnitFunction<V>, KMutableProperty.Setter<V>, (V) -> Unit
}
