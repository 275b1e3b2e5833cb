/*
 * A mutable quick-reply item whose fields default to zero and empty.
 */
package com.valrevo.device.quickreply.bean

class QuickReplyAdd {
    var index: Int = 0
    var msgContent: String = ""
}
