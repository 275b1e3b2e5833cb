/*
 * On any Boolean result, asks the service to resync its locale and ignores the flag.
 */
package com.valrevo.device

class TimeChangedHandler(private val service: DeviceService) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) = service.syncLocale()
}
