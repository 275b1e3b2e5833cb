/*
 * Carries user, device, date string and range for one stress graph query.
 */
package com.valrevo.stress.bean

import com.valrevo.mvvm.base.bean.BaseBean

data class GetStressGraphRequest(val userId: Long, val deviceId: Long, val date: String, val range: String) : BaseBean
