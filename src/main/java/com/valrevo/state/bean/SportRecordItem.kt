package com.valrevo.state.bean

import com.valrevo.database.entities.DBSportRecordBean

/**
 * 运动记录卡片：the day's latest sport records, newest first.
 */
class SportRecordItem(var recordList: List<DBSportRecordBean>? = null)
