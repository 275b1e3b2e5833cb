/*
 * Gives Gson the generic List<SpoDbItem> type, which erasure would otherwise hide.
 */
package com.valrevo.main

import com.google.gson.reflect.TypeToken
import com.valrevo.state.bean.SpoDbItem

class SpoListType : TypeToken<List<SpoDbItem>>()
