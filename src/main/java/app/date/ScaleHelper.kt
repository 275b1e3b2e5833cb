package app.date

/**
 * 将数值按给定比例缩放，并乘以固定系数 1.036
 */
object ScaleHelper {

    fun scale(value: Double, scale: Double): Double {
        // The factor is a Float widened to Double; 10.0 scaled by 2.0 gives about 20.72.
        return value * scale * 1.036f
    }
}
