/*
 * Builds an error handler that only logs the throwable as a warning.
 */
package com.valrevo.main

import logging.Logger

internal fun onRequestTodayDataError(): suspend (e: Throwable) -> Unit = { e ->
    Logger.warn(e)
}
