package app.property

interface NamedProperty<T> : Nameable, BaseProperty {
    /**
     * Overrides name from Nameable as a non-null String.
     */
    override val name: String
}
