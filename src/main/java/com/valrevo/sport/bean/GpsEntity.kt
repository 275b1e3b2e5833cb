/*
 * Holds a GPS track as a list of points; the date is marked transient, so serializers that honour
 * that flag skip it.
 */
package com.valrevo.sport.bean

import java.util.ArrayList
import java.util.Date

class GpsEntity {
    @Transient
    var date: Date? = null
    var gps: ArrayList<GpsLatLng>? = null

    data class GpsLatLng(var lat: Double, var lng: Double, var offset: Int) {
    }
}
