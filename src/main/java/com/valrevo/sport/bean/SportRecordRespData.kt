package com.valrevo.sport.bean

import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.http.Page

/**
 * 运动记录分页数据 (api/sport/findByPage).
 */
class SportRecordRespData : Page<DBSportRecordBean>()
