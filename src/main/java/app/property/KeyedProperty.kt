package app.property

/**
 * Declares no members of its own and only adds the BaseProperty supertype.
 */
interface KeyedProperty : BaseProperty {
}
