/*
 * A Boolean callback that ignores its result and does nothing.
 */
package com.valrevo.device

object SyncMusicFlagHandler : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {}
}
