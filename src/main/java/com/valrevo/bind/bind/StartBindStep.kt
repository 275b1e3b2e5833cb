package com.valrevo.bind.bind

/**
 * 绑定流程的第一步：挂起执行 [BindDeviceViewModel.disconnectDevice] 并返回其结果。
 */
internal suspend fun startBindStep(model: BindDeviceViewModel): Boolean = model.disconnectDevice()
