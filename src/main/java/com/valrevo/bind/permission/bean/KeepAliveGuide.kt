package com.valrevo.bind.permission.bean

/**
 * One keep-alive hint: icon (drawable res) and description (string res).
 */
class KeepAliveGuide(val iconRes: Int, val descRes: Int)
