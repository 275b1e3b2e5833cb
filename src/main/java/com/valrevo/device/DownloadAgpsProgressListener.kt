/*
 * Progress callback that takes an integer and ignores it, so invoking it has no effect.
 */
package com.valrevo.device

internal object DownloadAgpsProgressListener : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
