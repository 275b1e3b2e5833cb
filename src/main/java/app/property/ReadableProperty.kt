/*
 * A property whose getter, and the property itself, can be called with no arguments.
 */
package app.property

import kotlin.reflect.KProperty

interface ReadableProperty<V> : KProperty<V>, () -> V {
    override val getter: Getter<V>

    val delegate: Any?

    interface Getter<V> : KProperty.Getter<V>, () -> V
}
