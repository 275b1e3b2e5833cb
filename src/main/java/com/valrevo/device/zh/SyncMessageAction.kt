package com.valrevo.device.zh

import app.ble.MessageTypeHelper
import logging.Logger

internal class SyncMessageAction(
    private val name: String,
    private val content: String,
    private val manager: ZHDeviceManager,
    private val packageName: String
) : () -> Unit {

    override fun invoke() {
        Logger.info("同步消息 - $name:$content")
        // Name and content go out joined as "name:content", tagged with the app code looked up
        // from packageName.
        manager.service?.V0("$name:$content", MessageTypeHelper.getAppCode(packageName))
        manager.postTask()
    }
}
