/*
 * Holds a shared Boolean result handler whose invoke deliberately does nothing.
 */
package com.valrevo.device.zh

/** 连接初始化设置的结果回调，不做处理 */
val callback4 = object : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
    }
}
