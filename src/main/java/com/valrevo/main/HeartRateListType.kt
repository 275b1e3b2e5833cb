/*
 * Gives Gson the generic List<HeartRateDbItem> type, which erasure would otherwise hide.
 */
package com.valrevo.main

import com.google.gson.reflect.TypeToken
import com.valrevo.state.bean.HeartRateDbItem

class HeartRateListType : TypeToken<List<HeartRateDbItem>>()
