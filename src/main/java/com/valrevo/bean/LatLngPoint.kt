package com.valrevo.bean

import com.amap.api.maps.model.LatLng

/**
 * A track point: its sequence number in the workout and its position.
 */
class LatLngPoint(val index: Int, val latLng: LatLng)
