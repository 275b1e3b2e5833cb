/*
 * Builds an error handler that logs the throwable, then runs onError.
 */
package com.valrevo.main

import logging.Logger

fun onSyncGuestDataError(onError: () -> Unit): suspend (e: Throwable) -> Unit = { e ->
    Logger.error(e)
    onError.invoke()
}
