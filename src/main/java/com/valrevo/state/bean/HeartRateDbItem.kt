package com.valrevo.state.bean

/**
 * One stored heart-rate sample: [offset] minutes after the previous sample (the first one after
 * the row's minute_offset), [data] beats per minute.
 */
class HeartRateDbItem(var offset: Int, var data: Int)
