/*
 * Maps one device's 0–100 progress onto overall progress across all devices.
 */
package com.valrevo.main

import com.valrevo.database.entities.DBDeviceBean

/**
 * 按设备序号折算整体同步进度
 */
internal class SyncGuestProgress(private val progressCallback: (progress: Int) -> Unit,
                           private val index: Int,
                           private val devices: List<DBDeviceBean>
) : (Int) -> Unit {

    override fun invoke(progress: Int) {
        // With integer division, index 1 of 4 devices at 50 gives (100 + 50) / 4 = 37.
        progressCallback.invoke(((index * 100) + progress) / devices.size)
    }
}
