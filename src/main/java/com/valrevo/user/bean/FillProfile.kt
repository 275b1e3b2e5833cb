package com.valrevo.user.bean

/**
 * Profile entered on the fill-profile screen. gender 0 = male, 1 = female; unit 0 = metric
 * (height cm, weight kg), else imperial (height inches, weight lb).
 */
class FillProfile {
    var nickname: String? = null
    var gender: Int? = null
    var birthday: String? = null
    var height: String? = null
    var weight: String? = null
    var unit: Int = 0
}
