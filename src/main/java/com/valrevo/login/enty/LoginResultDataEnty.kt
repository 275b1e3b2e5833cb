/*
 * Maps a login response onto one data class: the access token with its expiry, the account id and
 * username, and editable profile fields such as body measures, unit, goals and contact flags.
 * Helper methods derive values from these fields. The gender check is true only for "M". A profile
 * counts as completed only when profile_completed is non-null and equals 0, so the default of 1
 * reads as incomplete. The age is computed from birthday. The companion builds a filled-in
 * instance around a given nickname.
 */
package com.valrevo.login.enty

import app.date.DateUtils
import com.valrevo.mvvm.base.bean.BaseBean
import java.util.Calendar
import java.util.Date

/**
 * @description : 登录返回结构
 *      注意：根据实际的返回字段来映射实体类中的字段是否可以为null或者给默认值
 */
data class LoginResultDataEnty(
    /**
     * 生日
     */
    var birthday: String? = null,

    /**
     * 性别
     */
    var gender: String? = "M",

    /**
     * 身高（英制）
     */
    var height_english: String? = null,

    /**
     * 是否完成资料填写
     */
    var profile_completed: Long? = 1,

    /**
     * 体重（公斤）
     */
    var weight: String? = null,

    /**
     * 照片
     */
    val avatar: String? = null,

    /**
     * 消耗卡路里
     */
    var calories: Int?,

    /**
     * 登录Token
     */
    val access_token: String,

    /**
     * 体重（磅）
     */
    var weight_english: String? = null,

    /**
     * 单位
     */
    var unit: Int? = 1,

    /**
     * 步数目标
     */
    var steps_goal: Long?,

    /**
     * nickname 昵称
     */
    var nickname: String? = null,

    /**
     * ID
     */
    val id: Long,

    /**
     * 登录过期时间
     */
    val expires_in: Long,

    /**
     * 用户名
     */
    val username: String,

    /**
     * 身高（公制）
     */
    var height: String? = null,

    /**
     * 手机号
     */
    var phone: String? = null,

    var fixedPhone: String? = null,

    /**
     * isPassWord 是否已设置密码
     */
    var isPassWord: Int?,

    /**
     * isPhone 是否已设置手机号
     */
    var isPhone: Int?,

    val is_binding: Int = 0,
    val source: String? = null,
    val uuid: String? = null

) : BaseBean {

    /*是否是男生（是否是男性）*/
    fun isMan() = (gender == "M")

    /*是否完整个人信息*/
    fun isCompletedProfile() = (profile_completed != null && profile_completed!!.toInt() == 0)

    /*年龄*/
    fun getAge(): Int {

        val cal: Calendar = Calendar.getInstance()
        val yearMinus: Int
        val calTemp: Calendar = Calendar.getInstance()
        var real = 0

        // A null or empty birthday returns 0 before any parsing, so DateUtils.parseDate is only
        // given a non-empty string.
        if (birthday.isNullOrEmpty()) {
            return 0
        } else {
            cal.time = Date()
            calTemp.time = DateUtils.parseDate(birthday!!)
            if (calTemp.after(cal)) { // 如果传入的时间，在当前时间的后面，返回0岁
                return 0
            } else {
                // The calendar years are compared, then one is taken off if the birthday is still
                // ahead this year, so the result is the completed years.
                yearMinus = cal[Calendar.YEAR] - calTemp[Calendar.YEAR]
                real = yearMinus
                // Calendar.MONTH is zero-based for both values, so the comparison is unaffected.
                // For example, a year gap of 28 with the current month 2 and the birth month 5
                // drops the result to 27. The same month with an earlier day also drops it. On the
                // birthday itself the full gap is kept.
                if (cal[Calendar.MONTH] < calTemp[Calendar.MONTH] ||
                    (cal[Calendar.MONTH] == calTemp[Calendar.MONTH] && cal[Calendar.DAY_OF_MONTH] < calTemp[Calendar.DAY_OF_MONTH])) {
                    real--
                }
            }
        }
        return real
    }

    companion object {
        /**
         * profile_completed = 0 makes isCompletedProfile true. expires_in is the current epoch
         * milliseconds plus 604,800,000 (seven days), computed in Long because of 7L. is_binding,
         * source and uuid keep their defaults of 0, null and null.
         */
        fun create(nickname: String): LoginResultDataEnty {
            return LoginResultDataEnty(
                birthday = "1996-6-6",
                gender = "M",
                height_english = "67",
                profile_completed = 0,
                weight = "60",
                avatar = null,
                calories = 2000,
                access_token = "ACCESS_TOKEN_PLACEHOLDER",
                weight_english = "132",
                unit = 1,
                steps_goal = 8000,
                nickname = nickname,
                id = 0,
                expires_in = Date().time + 7L * 24 * 60 * 60 * 1000,
                username = "",
                height = "170",
                phone = null,
                fixedPhone = null,
                isPassWord = null,
                isPhone = null
            )
        }
    }
}
