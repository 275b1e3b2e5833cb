/*
 * Gives Gson the List<SleepRecord> type used by buildSleepBodyList.
 */
package com.valrevo.main

import com.google.gson.reflect.TypeToken
import com.valrevo.state.bean.SleepRecord

internal class SleepRecordListType : TypeToken<List<SleepRecord>>()
