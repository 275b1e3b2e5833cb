package app.location

import android.content.Context
import android.location.Location
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * Track helpers shared by the AMap and Google map code: the length of a track and the camera
 * (centre and zoom) that shows all of it inside a view of a given size.
 */
internal object TrackCamera {

    /** Largest zoom a track is shown at, so a very short track is not magnified too far. */
    private const val MAX_ZOOM = 18f

    /** Share of the view the track may take up, leaving a margin around it. */
    private const val FILL = 0.8

    /** Sum of the distances in metres between consecutive points, as [Location.distanceBetween]. */
    fun distance(lats: DoubleArray, lngs: DoubleArray): Long {
        var meters = 0.0
        val result = FloatArray(1)
        for (i in 1 until lats.size) {
            Location.distanceBetween(lats[i - 1], lngs[i - 1], lats[i], lngs[i], result)
            meters += result[0]
        }
        return meters.toLong()
    }

    /**
     * Returns the centre (latitude, longitude) and zoom that show every point inside a view of
     * [widthPx] x [heightPx] pixels; null for an empty track.
     */
    fun fit(context: Context, lats: DoubleArray, lngs: DoubleArray, widthPx: Int, heightPx: Int): Triple<Double, Double, Float>? {
        if (lats.isEmpty()) return null
        val minLat = lats.min()
        val maxLat = lats.max()
        val minLng = lngs.min()
        val maxLng = lngs.max()
        val centerLat = (minLat + maxLat) / 2
        val centerLng = (minLng + maxLng) / 2
        // Map tiles are 256 dp wide at zoom 0 and the world doubles in size with each zoom step.
        val density = context.resources.displayMetrics.density
        val widthDp = max(widthPx / density, 1f) * FILL
        val heightDp = max(heightPx / density, 1f) * FILL
        val lngFraction = (maxLng - minLng) / 360.0
        val latFraction = (mercatorY(maxLat) - mercatorY(minLat)) / (2 * PI)
        val lngZoom = if (lngFraction > 0) log2(widthDp / 256.0 / lngFraction) else MAX_ZOOM.toDouble()
        val latZoom = if (latFraction > 0) log2(heightDp / 256.0 / latFraction) else MAX_ZOOM.toDouble()
        val zoom = min(min(lngZoom, latZoom), MAX_ZOOM.toDouble()).toFloat()
        return Triple(centerLat, centerLng, max(zoom, 0f))
    }

    private fun mercatorY(lat: Double): Double {
        val s = sin(Math.toRadians(lat))
        return ln((1 + s) / (1 - s)) / 2
    }
}
