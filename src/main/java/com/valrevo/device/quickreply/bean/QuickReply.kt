/*
 * Holds one quick reply's text together with its numeric index.
 */
package com.valrevo.device.quickreply.bean

class QuickReply(
    var index: Int,
    var msgContent: String
)
