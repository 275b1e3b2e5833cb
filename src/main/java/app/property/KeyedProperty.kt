package app.property

import kotlin.reflect.KAnnotatedElement

/**
 * Declares no members of its own and only adds the KAnnotatedElement supertype.
 */
interface KeyedProperty : KAnnotatedElement {
}
