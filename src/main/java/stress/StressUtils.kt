package stress

import android.content.Context
import androidx.core.content.ContextCompat
import com.renrolin.aqfit.R

/**
 * Stress score levels (1-99): relaxed below 30, normal below 60, medium below 80, high from 80 on.
 * The colours are those of the stress level chart.
 */
object StressUtils {

    @JvmStatic
    fun stressColor(context: Context, value: Int): Int = ContextCompat.getColor(
        context,
        when {
            value < 30 -> R.color.green_7AD1A7
            value < 60 -> R.color.green_ABDD6E
            value < 80 -> R.color.yellow_F2D079
            else -> R.color.orange_F39F71
        }
    )

    @JvmStatic
    fun getStressColor(context: Context, value: Int): Int = stressColor(context, value)

    /** The level name of [value] (the same bands as the colours), e.g. "Relaxed". */
    @JvmStatic
    fun getStressLevelText(context: Context, value: Int): String = context.getString(
        when {
            value < 30 -> R.string.stress_level_relaxed
            value < 60 -> R.string.stress_level_normal
            value < 80 -> R.string.stress_level_medium
            else -> R.string.stress_level_high
        }
    )

    /** The text written after a stress value: a space and its level name. */
    @JvmStatic
    fun valueUnit(context: Context, value: Int): String = " " + getStressLevelText(context, value)
}
