/*
 * Gives Gson the generic List<StepsBody.Record> type for parsing JSON arrays.
 */
package com.valrevo.main

import com.google.gson.reflect.TypeToken
import com.valrevo.main.bean.StepsBody

class StepsRecordListType : TypeToken<List<StepsBody.Record>>()
