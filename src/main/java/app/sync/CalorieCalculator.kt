package app.sync

import app.date.ScaleHelper
import app.usersession.UserSession

/**
 * Calories of walked steps: a step covers 0.82 m (as the synced distance counts it), and the
 * distance is turned into kcal with the user's weight the way the sport service does (km × kg ×
 * 1.036).
 */
object CalorieCalculator {

    fun stepsToCalories(steps: Int): Int {
        val kDistance = steps * 0.82 / 1000.0
        return ScaleHelper.scale(kDistance, UserSession.getWeight().toDouble()).toInt()
    }
}
