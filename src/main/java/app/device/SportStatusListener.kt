/*
 * Receives sport status changes, and the status object may be null.
 */
package app.device

import com.valrevo.device.SportStatus

interface SportStatusListener {
    fun onSportStatusChanged(sportStatus : SportStatus?)
}
