/*
 * Unless the error's cause is a CancelBindException, reports bindState with code 3; either way it
 * then ends the bind process and passes on that cancel flag.
 */
package com.valrevo.bind.bind

import logging.Logger

/** 绑定流程出错时：记录异常，非取消时上报失败状态，然后结束绑定流程。 */
internal fun handleBindError(e: Throwable, model: BindDeviceViewModel, callback: (Int, Int) -> Unit) {
    Logger.d(e)
    val isCancel = e.cause is BindDeviceViewModel.CancelBindException
    if (!isCancel) {
        callback(model.bindState, 3)
    }
    model.cancelBindProcess(isCancel, callback)
}
