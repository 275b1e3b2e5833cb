package com.valrevo.device.bean

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * A firmware update offered by the server: version, release notes, download and size of the file
 * (and its unpacked size), and whether the update is mandatory.
 */
data class OtaInfo(
    val fileVersion: String? = null,
    val desc: String? = null,
    val fileName: String? = null,
    val filePath: String? = null,
    val fileSize: Long = 0,
    val unpackSize: Long = 0,
    val isForceUpdate: Boolean = false,
) : BaseBean
