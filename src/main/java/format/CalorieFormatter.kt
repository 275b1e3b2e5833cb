package format

import kotlin.math.roundToInt

/** Text of a calorie amount as shown in the sport screens: whole kcal, halves rounded up. */
object CalorieFormatter {

    @JvmStatic
    fun toKcal(calories: Float): String = calories.roundToInt().toString()
}
