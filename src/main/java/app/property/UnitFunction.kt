package app.property

/**
 * V is not used by the supertype, which consumes Unit.
 */
interface UnitFunction<V> : Consumer<Unit>
