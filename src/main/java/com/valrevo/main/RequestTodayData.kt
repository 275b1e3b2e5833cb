/*
 * Returns a block that requests each device's data in list order, then calls updateState(5) in
 * both branches.
 */
package com.valrevo.main

fun MainViewModel.requestTodayData(deviceIds: MutableList<Long>?): suspend () -> Unit = {
    if (deviceIds == null) {
        updateState(5)
    } else {
        for (i in deviceIds) {
            callRequestTodayData(i)
        }
        updateState(5)
    }
}
