/*
 * Clears the model's connectCallback on any throwable, including null; no continuation is resumed
 * here.
 */
package com.valrevo.bind.bind

/** 收到异常时清空连接回调。 */
internal class ConnectDeviceErrorCallback(
    private val model: BindDeviceViewModel
) : Function1<Throwable?, Unit> {

    override fun invoke(e: Throwable?) {
        model.connectCallback = null
    }
}
