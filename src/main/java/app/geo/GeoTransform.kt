/*
 * Converts coordinates between WGS-84 and GCJ-02, and looks up a postal address for a coordinate
 * through the platform Geocoder. Both conversion directions use one pipeline. transformLat and
 * transformLng give offsets in metres from the point's distance to the reference point 105°E,
 * 35°N. The ellipsoid constants then turn those metres into degrees at the point's latitude.
 * Points that isOutsideChina flags pass through unchanged in both directions, and every call reads
 * the three mutable constants.
 */
package app.geo

import android.content.Context
import android.location.Address
import android.location.Geocoder
import java.io.IOException
import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object GeoTransform {
    var PI = 3.14159265358979324
    var semiMajorAxis = 6378245.0 // 克拉索夫斯基椭球参数长半轴a
    var eccentricitySq = 0.00669342162296594323 //克拉索夫斯基椭球参数第一偏心率平方

    /**
     * GCJ-02 to WGS-84
     */
    fun gcjToWgs(gcjLat: Double, gcjLon: Double): DoubleArray {
        // This inverts the shift with one fixed-point step. transformCoordinate applies the
        // forward shift to the GCJ point itself, and the shift changes little over short
        // distances, so 2·gcj − shifted = gcj − shift approximates the WGS point. Outside the
        // bounding box the shift is zero, so the input comes back unchanged.
        val d: DoubleArray = transformCoordinate(gcjLat, gcjLon)
        return doubleArrayOf(2 * gcjLat - d[0], 2 * gcjLon - d[1])
    }

    /**
     * WGS-84 to GCJ-02
     */
    fun wgsToGcj(wgLat: Double, wgLon: Double): DoubleArray {
        //首先将经纬度坐标 (gg_lat，gg_lon) 转化为火星坐标系 (gcj_lat，gcj_lon)
        if (isOutsideChina(wgLat, wgLon)) {
            return doubleArrayOf(wgLat, wgLon)
        }
        // x and y are degrees of longitude and latitude measured from 105°E, 35°N.
        var dLat = transformLat(wgLon - 105.0, wgLat - 35.0)
        var dLon = transformLng(wgLon - 105.0, wgLat - 35.0)
        val radLat = wgLat / 180.0 * PI
        var magic = sin(radLat)
        // magic = 1 − e²·sin²φ. Its square root is the denominator of the prime-vertical radius
        // a/√(1 − e²sin²φ), and magic^1.5 is the denominator of the meridian radius a(1 − e²)/(1 −
        // e²sin²φ)^1.5.
        magic = 1 - eccentricitySq * magic * magic
        val sqrtMagic = sqrt(magic)
        // Dividing by the meridian radius times π/180, which is the metres per degree of latitude,
        // turns the northward offset into degrees.
        dLat = dLat * 180.0 / ((1 - eccentricitySq) * semiMajorAxis / (sqrtMagic * magic) * PI)
        // Eastward metres per degree of longitude shrink with cos φ, so the same metre offset
        // becomes more degrees of longitude toward the poles.
        dLon = dLon * 180.0 / (semiMajorAxis / sqrtMagic * cos(radLat) * PI)
        val mgLat = wgLat + dLat
        val mgLon = wgLon + dLon
        return doubleArrayOf(mgLat, mgLon)
    }


    fun reverseGeocode(context: Context, lat: Double, lon: Double): Address? {
        val locale = Locale.getDefault()
        return reverseGeocodeLocale(context,locale,lat,lon)
    }
    /**
     * Asks the Geocoder for at most one result. Returns null when the list is null or empty, or
     * when the lookup throws IOException, for example when no network or backend is available.
     */
    fun reverseGeocodeLocale(context: Context,locale: Locale, lat: Double, lon: Double): Address? {
        val geocoder = Geocoder(context, locale)

        var result: Address? = null
        try {
            val listAddresses = geocoder.getFromLocation(lat,lon, 1)
            if (listAddresses != null && listAddresses.size > 0) {
                result = listAddresses[0]
                var i = 0
                // getAddressLine returns null past the last index, which ends the loop. The lines
                // are only printed, and the returned Address is not changed.
                while (result!!.getAddressLine(i) != null) {
                    val addressLine = result!!.getAddressLine(i)
                    println("addressLine=====$addressLine")
                    i++
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }


    fun transformLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    fun transformLng(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return ret
    }

    // 判断坐标是否在中国
    fun isOutsideChina(lat: Double, lng: Double): Boolean {
        // This is a rectangular box in degrees, not a border test: any point inside the box is
        // treated as shifted.
        return (lng < 72.004
                || lng > 137.8347
                || lat < 0.8293
                || lat > 55.8271)
    }

    /**
     * The forward WGS-84 → GCJ-02 shift, using the same formula as wgsToGcj. gcjToWgs calls it
     * with GCJ input and relies on the shift being nearly equal at both points.
     */
    fun transformCoordinate(lat: Double, lon: Double): DoubleArray {
        if (isOutsideChina(lat, lon)) {
            return doubleArrayOf(lat, lon)
        }
        val dLat = transformLat(lon - 105.0, lat - 35.0)
        val dLon = transformLng(lon - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - eccentricitySq * magic * magic
        val sqrtMagic = sqrt(magic)
        return doubleArrayOf(
            lat + dLat * 180.0 / ((1 - eccentricitySq) * semiMajorAxis / (sqrtMagic * magic) * PI),
            lon + dLon * 180.0 / (semiMajorAxis / sqrtMagic * cos(radLat) * PI)
        )
    }
}
