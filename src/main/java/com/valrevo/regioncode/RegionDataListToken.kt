/*
 * Gives Gson the full List<RegionData> type for parsing the cached JSON.
 */
package com.valrevo.regioncode

import com.google.gson.reflect.TypeToken
import com.valrevo.regioncode.bean.RegionData

class RegionDataListToken : TypeToken<List<RegionData>>()
