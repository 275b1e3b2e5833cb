/*
 * When the search wait is cancelled, detaches the listener first and then stops scanning silently,
 * so the stop cannot reach the removed listener.
 */
package com.valrevo.bind.bind

import com.valrevo.bind.search.DeviceScanner

/** 取消搜索时从 [DeviceScanner] 移除 [DeviceScanListener]，再停止扫描。 */
internal class SearchDeviceCancelCallback(
    private val scanner: DeviceScanner,
    private val listener: DeviceScanListener,
) : Function1<Throwable?, Unit> {

    override fun invoke(ignored: Throwable?) {
        scanner.removeOnScanListener(listener)
        scanner.stopScanSilently()
    }
}
