/*
 * Implements kotlin.random.Random by forwarding each call to the java.util.Random that impl
 * returns, read again on every call.
 */
package app.random2

import kotlin.random.Random

/**
 * 委托类，真正的随机实现，由 [impl] 提供
 * */
abstract class DelegatingRandom : Random() {
    abstract val impl: java.util.Random

    /**
     * Keeps the top bitCount bits of nextInt. The mask is -1 for bitCount 1 to 32 and 0 for
     * bitCount 0, where ushr(32) would shift nothing.
     */
    override fun nextBits(bitCount: Int): Int =
        impl.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextBoolean(): Boolean =
        impl.nextBoolean()

    override fun nextBytes(array: ByteArray): ByteArray {
        impl.nextBytes(array)
        return array
    }

    override fun nextDouble(): Double =
        impl.nextDouble()

    override fun nextFloat(): Float =
        impl.nextFloat()

    override fun nextInt(): Int =
        impl.nextInt()

    override fun nextLong(): Long =
        impl.nextLong()

    override fun nextInt(until: Int): Int {
        return impl.nextInt(until)
    }
}
