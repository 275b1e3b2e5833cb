package app.property

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KCallable

interface NamedProperty<T> : KCallable<T>, KAnnotatedElement {
    /**
     * Overrides name from KCallable (a non-null String).
     */
    override val name: String
}
