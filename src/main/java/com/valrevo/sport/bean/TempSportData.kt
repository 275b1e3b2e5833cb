package com.valrevo.sport.bean

import com.valrevo.bean.LatLngPoint

/**
 * Snapshot of a running phone workout, kept in SP so it can be resumed.
 */
class TempSportData(
    var sportType: Int,
    /** Elapsed seconds. */
    var seconds: Long,
    /** Metres. */
    var distance: Long,
    var gps: MutableList<LatLngPoint>
)
