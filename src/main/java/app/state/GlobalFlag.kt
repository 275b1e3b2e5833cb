/*
 * Holds one process-wide mutable flag, false until some caller sets it.
 */
package app.state

object GlobalFlag {
    var wechatAuthFromLogin = false
}
