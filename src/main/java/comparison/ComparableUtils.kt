/*
 * Comparison helpers: compareNullsFirst puts null before any value, and naturalOrder returns the
 * shared NaturalOrderComparator cast to the caller's type.
 */
package comparison

object ComparableUtils {
    @JvmStatic
    inline fun <T : Comparable<*>> compareNullsFirst(left: T?, right: T?): Int {
        return if (left === right) 0 else if (left == null) -1 else if (right == null) 1 else (left as Comparable<Any>).compareTo(right)
    }

    @JvmStatic
    fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
}
