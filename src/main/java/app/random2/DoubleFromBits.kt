package app.random2

/**
 * 使用两个整数构造 [Double] 数
 */
object DoubleFromBits {
    /**
     * [hi] 左移 27 位作为高位，与 [lo] 相加后转换为 Double，再除以 2 ^ 53
     * */
    fun combineToDouble(hi: Int, lo: Int): Double {
        val hi27 = hi.toLong() shl 27
        val combine53 = (hi27 + lo.toLong()).toDouble()
        // Example: hi = 1, lo = 0 gives 2^27 / 2^53 = 2^-26.
        return combine53 / (1L shl 53).toDouble()
    }
}
