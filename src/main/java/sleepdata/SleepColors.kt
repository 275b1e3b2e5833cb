package sleepdata

import android.content.Context
import androidx.core.content.ContextCompat
import com.renrolin.aqfit.R

/**
 * Colours of the sleep stages ([SleepValue.stage]: 1 awake, 2 light, 3 deep, 4 eye move), the same
 * as the stacked sleep bars (array sleep_colors).
 */
class SleepColors(private val context: Context) {

    fun getColor(stage: Int): Int = ContextCompat.getColor(
        context,
        when (stage) {
            1 -> R.color.sleep_awake
            2 -> R.color.sleep_light
            3 -> R.color.sleep_deep
            else -> R.color.sleep_eye_move
        }
    )
}
