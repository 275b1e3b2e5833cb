/*
 * Receives each SpO2 reading as an integer value.
 */
package app.device

interface Spo2DataListener {
    fun onSpo2Data(value: Int)
}
