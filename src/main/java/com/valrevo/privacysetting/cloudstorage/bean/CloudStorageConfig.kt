package com.valrevo.privacysetting.cloudstorage.bean

import app.usersession.UserSession

/**
 * 云存储配置
 */
data class CloudStorageConfig(
    var exercise: Int = 1,
    var experienceOn: Int = 1,
    var health: Int = 1,
    var id: Long? = null,
    var personalInfo: Int = 1,
    var settingInfo: Int = 1,
    var userId: Long = UserSession.getUserId()
) {

    /**
     * 是否同步个人信息
     */
    val isPersonalInfoOn: Boolean
        get() = personalInfo == 1

    /**
     * 是否同步锻炼数据
     */
    val isExerciseDataOn: Boolean
        get() = exercise == 1

    /**
     * 是否同步健康数据
     */
    val isHealthDataOn: Boolean
        get() = health == 1

    /**
     * 是否同步设置信息
     */
    val isSettingInfoOn: Boolean
        get() = settingInfo == 1

    /**
     * 是否开启用户体验改善计划
     */
    val isExperiencePlanOn: Boolean
        get() = experienceOn == 1
}
