/*
 * Gives Gson the generic List<StressDbItem> type for parsing JSON arrays.
 */
package com.valrevo.main

import com.google.gson.reflect.TypeToken
import com.valrevo.state.bean.StressDbItem

class StressListType : TypeToken<List<StressDbItem>>()
