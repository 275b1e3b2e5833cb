package com.valrevo.device.bean

/** Progress of a firmware update made of several files: which file is being sent out of how many. */
data class OtaFileInfo(val currentFileIndex: Int, val totalFiles: Int)
