/*
 * Marks a Unit-returning KFunction, which MutableProperty's setter extends.
 */
package app.property

import kotlin.reflect.KFunction

interface UnitFunction<V> : KFunction<Unit>
