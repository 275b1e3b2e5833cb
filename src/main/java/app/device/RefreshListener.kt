/*
 * Receives the battery value reported with a device refresh.
 */
package app.device

interface RefreshListener {
    fun onRefresh(battery: Int)
}
