/*
 * Task that sends "name:content" as a reminder, typed by the source package, then calls
 * releaseTask; with a null service, only the release happens.
 */
package com.valrevo.device.zh

import app.watchdata.DataConverter
import logging.Logger

internal class SyncMessageAction(
    private val name: String,
    private val content: String,
    private val manager: ZHDeviceManager,
    private val packageName: String
) : () -> Unit {

    override fun invoke() {
        Logger.info("同步消息 - $name:$content")
        manager.service?.setRemind("$name:$content", DataConverter.getNotifyTypeByPackage(packageName))
        manager.releaseTask()
    }
}
