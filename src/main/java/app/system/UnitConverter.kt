package app.system

import kotlin.math.roundToInt

/**
 * Metric / imperial conversions. A unit setting of 0 means metric (km), any other value imperial
 * (miles).
 */
object UnitConverter {

    private const val METERS_PER_MILE = 1609.344
    private const val KM_PER_MILE = 1.609344
    private const val POUNDS_PER_KG = 2.2046226
    private const val CM_PER_INCH = 2.54

    /** [meters] in km (unit 0) or in miles (any other unit). */
    @JvmStatic
    fun convertDistance(meters: Number, unit: Int): Float =
        if (unit == 0) (meters.toDouble() / 1000.0).toFloat()
        else (meters.toDouble() / METERS_PER_MILE).toFloat()

    /** A value per km (e.g. a pace in seconds per km) as the value per mile. */
    @JvmStatic
    fun milesToKm(value: Int): Int = (value * KM_PER_MILE).roundToInt()

    @JvmStatic
    fun poundsToKg(pounds: Int): Int = (pounds / POUNDS_PER_KG).roundToInt()

    @JvmStatic
    fun kgToPounds(kg: Int): Int = (kg * POUNDS_PER_KG).roundToInt()

    @JvmStatic
    fun inchesToCm(inches: Int): Int = (inches * CM_PER_INCH).roundToInt()

    @JvmStatic
    fun cmToInches(cm: Int): Int = (cm / CM_PER_INCH).roundToInt()
}
