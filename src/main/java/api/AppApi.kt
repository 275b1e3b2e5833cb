/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so that each suspend method becomes
 * one request and returns the server's reply wrapped in BaseResponse. Requests are shaped in four
 * ways: a JSON body from a typed bean or a map, form fields from @Field or @FieldMap, path
 * segments from @Path, or query parameters from @Query. Some server paths are reached by more than
 * one method with different argument shapes. api/user/saveApiUserInfo takes form fields, a field
 * map or query parameters; api/device/deviceConfig takes three different body types; and
 * getVerifyCode exists both as a GET with path segments and as a POST with a map. The interface
 * keeps no state, so its methods can be called in any order.
 */
package api

import com.valrevo.appset.enty.LanguageEntity
import com.valrevo.appset.enty.ThirdEnty
import com.valrevo.appset.http.FeedbackStyleEnty
import com.valrevo.bind.bean.DeviceBind
import com.valrevo.bind.selectproduct.Product
import com.valrevo.bind.selectproduct.Series
import com.valrevo.config.bean.ImageBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.device.AlarmEntity
import com.valrevo.device.bean.AlarmBody
import com.valrevo.device.bean.City
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.bean.DeviceInfo
import com.valrevo.device.bean.Dial
import com.valrevo.device.bean.DialClassification
import com.valrevo.device.bean.DisplayTimeBody
import com.valrevo.device.bean.GlobalConfigResp
import com.valrevo.device.bean.HeartRateMonitorConfigBody
import com.valrevo.device.bean.NotDisturbConfigBody
import com.valrevo.device.bean.OtaInfo
import com.valrevo.device.bean.RaiseWristConfigBody
import com.valrevo.device.bean.RemindDrinkingBody
import com.valrevo.device.bean.RemindMessageBody
import com.valrevo.device.bean.RemindSedentaryBody
import com.valrevo.device.bean.SwitchDeviceBody
import com.valrevo.device.bean.Weather
import com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData
import com.valrevo.device.dial.custom.my.bean.SaveDialWallpaperBody
import com.valrevo.device.dial.custom.tg.bean.GetTGDialCustomBody
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.custom.tg.bean.SaveTGDialCustomBody
import com.valrevo.device.dial.custom.zh.bean.GetDialCustomBody
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import com.valrevo.device.dial.custom.zh.bean.SaveDialCustomBody
import com.valrevo.device.message.MessageItem
import com.valrevo.device.weather.city.bean.CityItem
import com.valrevo.device.womanhealth.bean.WomenHealData
import com.valrevo.http.Page
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.main.bean.AppNewVersion
import com.valrevo.main.bean.HeartRateBody
import com.valrevo.main.bean.HomeRespData
import com.valrevo.main.bean.SaveStressRequest
import com.valrevo.main.bean.SleepBody
import com.valrevo.main.bean.SpoBody
import com.valrevo.main.bean.SportRecordBody
import com.valrevo.main.bean.StepsBody
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.privacysetting.cloudstorage.bean.CloudStorageConfig
import com.valrevo.regioncode.bean.RegionData
import com.valrevo.regioncode.v2.RegionHost
import com.valrevo.retrofit.DomainName
import com.valrevo.spo.bean.SpoRespData
import com.valrevo.sport.bean.HeartRateRespData
import com.valrevo.sport.bean.SportRecordRespData
import com.valrevo.state.bean.SleepRespData
import com.valrevo.state.bean.StepsRespData
import com.valrevo.stress.bean.GetStressGraphRequest
import com.valrevo.stress.bean.StressRespData
import com.valrevo.user.bean.RemindCall
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * @Description 通用Api接口
 */
// Kotlin writes Map<String, Any> parameters as Map<String, ? extends Object>, which Retrofit refuses.
@JvmSuppressWildcards
interface AppApi {
    //设备OTA升级检查
    @DomainName("dynamic")
    @POST("api/ota/device/ota_upgrade")
    suspend fun upgradeOta(@Body body: Map<String, String>): BaseResponse<OtaInfo>

    @DomainName("dynamic")
    @GET("api/download/downlGps/{deviceType}")
    suspend fun getGpsDownload(@Path("deviceType") deviceType: String): BaseResponse<String>

    /**
     * Posts a string-to-string map as the JSON request body to api/ota/downloadUpgradeMarker,
     * under the same api/ota prefix as upgradeOta above it. It takes the same Map<String, String>
     * body type as upgradeOta, but the keys are set entirely by the caller and nothing here checks
     * them. The response type is BaseResponse<Void>, so a caller can only read the envelope's
     * status fields and never gets a data payload back. Because the parameter is a read-only Map,
     * callers may pass mapOf(...) directly. An empty map is still sent as an empty JSON object.
     */
    @DomainName("dynamic")
    @POST("api/ota/downloadUpgradeMarker")
    suspend fun uploadDownloadNum(@Body body: Map<String, String>):BaseResponse<Void>

    /**
     * 获取区域列表
     */
    @DomainName("dynamic")
    @GET("api/v2/getArea")
    suspend fun getRegionAreas(): BaseResponse<List<RegionHost>>

    /**
     * 获取所有城市
     */
    @GET("/oyv_fit/api/getCity")
    @DomainName("dynamic")
    suspend fun getCityList(): BaseResponse<MutableList<RegionData>>

    /**
     * 上传反馈图片
     */
    @DomainName("dynamic")
    @Multipart
    @POST("api/feedback/feedbackImgUpload")
    suspend fun uploadFeedbackImage(@Part body: MultipartBody.Part): BaseResponse<String>

    /**
     * APP提交反馈
     */
    @DomainName("dynamic")
    @POST("api/feedback/saveFeedback")
    suspend fun saveFeedback(@Body map: Map<String, Any>):BaseResponse<String>


    /**
     * APP获取所有反馈类型
     */
    @DomainName("dynamic")
    @GET("api/feedback/getFeedbackType")
    suspend fun getFeedbackTypes(): BaseResponse<ArrayList<FeedbackStyleEnty>>


    /**
     * 检查App新版本
     */
    @POST("api/ota/app/v2/upgrade")
    suspend fun upgradeAppVersion():BaseResponse<AppNewVersion>
    /**
     * 第三方登录或者注册
     */
    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/authTokenLogin/{source}")
    suspend fun authTokenCheck(@FieldMap params: Map<String, Any>, @Path("source") source:String, @Field("region") region:String): BaseResponse<*>

    /**
     * 登录获取用户信息
     */
    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/authTokenLogin/{source}")
    suspend fun authTokenLogin(@FieldMap params: Map<String, Any>, @Field("region") region:String?, @Path("source") source:String): BaseResponse<LoginResultDataEnty>

    /**
     * 获取设备SDK信息
     */
    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/device/getAppDeviceSdk")
    suspend fun getAppDeviceSdk(@FieldMap params: Map<String, Any>): BaseResponse<Product>

    /**
     * 更新用户信息
     */
    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/user/saveApiUserInfo")
    suspend fun updateUserInfo(
        @Field("id") id: Long,
        @Field("nickname") nickname: String? = null,
        @Field("gender") gender: String? = null,
        @Field("birthday") birthday: String? = null,
        @Field("height") height: String? = null,
        @Field("height_english") heightEnglish: String? = null,
        @Field("weight") weight: String? = null,
        @Field("weight_english") weightEnglish: String? = null,
        @Field("steps_goal") stepsGoal: Int? = null,
        @Field("calories") calories: Int? = null,
        @Field("length_unit") lengthUnit: Int? = null,
        @Field("weight_unit") weightUnit: Int? = null,
        @Field("unit") unit: Int? = null,

        ): BaseResponse<LoginResultDataEnty>

    // 更新用户信息
    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/user/saveApiUserInfo")
    suspend fun saveUserInfoForm(@FieldMap params: Map<String,Any>):BaseResponse<LoginResultDataEnty>

    /**
     * 解绑第三方
     */
    @DomainName("dynamic")
    @POST("api/user/thirdPartyUnbundling")
    suspend fun unbindThirdParty(@Body map: Map<String, Any>): BaseResponse<*>

    /**
     * 第三方绑定
     */
    @POST("api/thirdPartyBinding")
    @DomainName("dynamic")
    suspend fun appUserBundling(@Body map: Map<String, Any>): BaseResponse<*>


    /**
     * 获取中国城市
     */
    @DomainName("dynamic")
    @GET("api/appconfig/getChinaCity")
    suspend fun getChinaCitys(): BaseResponse<List<CityItem>>


    /**
     * 解绑设备
     */
    @GET("api/device/unboundDevice/{userId}/{deviceId}")
    @DomainName("dynamic")
    suspend fun unboundDevice(
        @Path("userId") userId: Long,
        @Path("deviceId") deviceId: Long,
    ): BaseResponse<Void>


    /**
     * 更新设备信息
     */
    @POST("api/device/updateDeviceInfo")
    @DomainName("dynamic")
    suspend fun updateDeviceInfo(
        @Body body: MutableMap<String, Any>
    ): BaseResponse<Void>

    /**
     * 获取已绑定设备列表
     */
    @DomainName("dynamic")
    @GET("api/device/getBindDeviceList/{userId}")
    suspend fun getBindDeviceList(
        @Path("userId") userId: Long,
    ): BaseResponse<List<DeviceInfo>>

    /**
     * 获取设备绑定异常页面
     */
    @DomainName("dynamic")
    @GET("api/comm/getDeviceBindExceptionPage/{errorType}")
    suspend fun getDeviceBindExceptionPage(
        @Path("errorType") errorType: Int,
    ): BaseResponse<String>

    /**
     * 获取常见问题界面
     */
    @DomainName("dynamic")
    @GET("api/comm/help/getFAQ")
    suspend fun getFaq(): BaseResponse<String>


    /**
     * 获取后台保活界面
     */
    @DomainName("dynamic")
    @GET("api/comm/help/getBackgroundProtect/{deviceType}")
    suspend fun getBackgroundProtect(
        @Path("deviceType") deviceType: String,
    ): BaseResponse<String>

    /**
     * 联接教程
     */
    @DomainName("dynamic")
    @GET("api/comm/help/getConnectionTutorial")
    suspend fun getConnectionTutorial(): BaseResponse<String>

    /**
     * 权限获取入口
     */
    @DomainName("dynamic")
    @GET("api/comm/help/androidBackgroundProtect")
    suspend fun getBackgroundProtectAndroid(): BaseResponse<String>

    /**
     * 获取联接帮助教程
     */
    @DomainName("dynamic")
    @GET("api/comm/help/v2/getDeviceBindingHelp/{deviceType}")
    suspend fun getDeviceBindingHelp(
        @Path("deviceType") deviceType: String,
    ): BaseResponse<String>

    /**
     * 获取连接帮助教程
     */
    @DomainName("dynamic")
    @GET("api/comm/help/getBluetoothWitchGuide")
    suspend fun getBluetoothGuide(): BaseResponse<String>
    /**
     * 获取隐私政策
     */
    @DomainName("dynamic")
    @GET("api/comm/help/getPrivacyAgreement/privacy")
    suspend fun getPrivacyPolicy(): BaseResponse<String>



    /**
     * 获取用户协议接口
     */
    @DomainName("dynamic")
    @GET("api/comm/help/getPrivacyAgreement/agreement")
    suspend fun getAgreement(): BaseResponse<String>

    /**
     * 修改步数目标和卡路里
     */
    @DomainName("dynamic")
    @POST("api/user/saveApiUserInfo")
    suspend fun saveApiUserInfo(
        @Query("id") id: Long,
        @Query("steps_goal") steps_goal: Int,
        @Query("calories") calories: Int,
    ): BaseResponse<Void?>

    /**
     * 获取功能配置
     */
    @DomainName("dynamic")
    @POST("api/function/getFunctionConfig")
    suspend fun getGlobalConfig(@Body body: Map<String, String>): BaseResponse<GlobalConfigResp>

    /**
     * App端获取产品线接口
     */
    @DomainName("dynamic")
    @POST("api/device/getAppDevice")
    suspend fun appDeviceDetail(@Body body: MutableMap<String, Any>): BaseResponse<Page<Product>>


    /**
     * 根据系列名获取产品线
     */
    @DomainName("dynamic")
    @POST("api/device/v2/getAppDevice")
    suspend fun appDeviceDetailV2(@Body body: MutableMap<String, Any>): BaseResponse<Page<Series>>

    /**
     * 修改密码
     */
    @DomainName("dynamic")
    @POST("api/user/savePassWord")
    suspend fun savePassWord(@Body body: MutableMap<String, Any>): BaseResponse<*>

    /**
     * 注册
     */
    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/register")
    suspend fun register(
        @Field("password") psw: String,
        @Field("region") region: String,
        @Field("system") system: String,
        @Field("username") userName: String,
        @Field("verify_code") verifyCode: String,
    ): BaseResponse<LoginResultDataEnty>


    @DomainName("dynamic")
    @POST("api/retrieve_password")
    @FormUrlEncoded
    suspend fun retrievePassword(
        @Field("password") psw: String,
        @Field("username") userName: String,
        @Field("verify_code") verifyCode: String,
    ): BaseResponse<String?>

    /**
     * 忘记密码获取验证码
     */
    @DomainName("dynamic")
    @GET("api/verifyCode/{username}/{checkType}")
    suspend fun getVerifyCode(
        @Path("username") name: String,
        @Path("checkType") type: String,
    ): BaseResponse<LoginResultDataEnty>

    /**
     * 加载用户信息
     */
    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/apiLogin")
    suspend fun apiLogin(
        @Field("password") psw: String,
        @Field("username")
        userName: String,
    ): BaseResponse<LoginResultDataEnty>

    /**
     * 删除用户
     */
    @DomainName("dynamic")
    @POST("api/user/cancellationAccount")
    suspend fun cancellationAccount(@Body map: MutableMap<String, Any>): BaseResponse<*>

    /**
     * 用户绑定第三方
     */
    @DomainName("dynamic")
    @POST("api/user/userBindingThirdParty")
    suspend fun userBindingThirdParty(@Body map: MutableMap<String, Any>): BaseResponse<*>

    /**
     * 获取游客token
     */
    @DomainName("dynamic")
    @POST("api/getVisitorToken")
    suspend fun noneToken(): BaseResponse<String>

    /**
     * 配置通用接口
     */
    @POST("api/device/deviceConfig")
    @DomainName("dynamic")
    suspend fun configDeviceCall(@Body body: RemindCall): BaseResponse<Void>

    /**
     * 配置通用接口
     */
    @POST("api/device/deviceConfig")
    @DomainName("dynamic")
    suspend fun configDisplayTime(@Body body: DisplayTimeBody): BaseResponse<Void>

    /**
     * 配置通用接口
     */
    @POST("api/device/deviceConfig")
    @DomainName("dynamic")
    suspend fun configDeviceMap(@Body map: Map<String, String>): BaseResponse<Void>

    /**
     * 配置新消息通知
     */
    @POST("api/device/configNewMessageNotify")
    @DomainName("dynamic")
    suspend fun configMessageNotify(@Body body: RemindMessageBody): BaseResponse<Void>

    /**
     * 获取App消息通知列表
     */
    @DomainName("dynamic")
    @GET("api/device/getAppMessageList/{deviceType}")
    suspend fun getAppMessageList(
        @Path("deviceType") deviceType: String,
    ): BaseResponse<List<MessageItem>>


    /**
     * 配置天气
     */
    @POST("api/device/configWeather")
    @FormUrlEncoded
    @DomainName("dynamic")
    suspend fun configWeather(
        @Field("userId") userId: Long,
        @Field("deviceId") deviceId: Long,
        @Field("unit") unit: Int,
    ): BaseResponse<Void>

    /**
     * 配置天气
     */
    @POST("api/device/configWeather")
    @FormUrlEncoded
    @DomainName("dynamic")
    suspend fun configWeatherSwitch(
        @Field("userId") userId: Long,
        @Field("deviceId") deviceId: Long,
        @Field("weather_on") type: Int?,
        @Field("city") city: String,
        @Field("unit") unit: Int?,
    ): BaseResponse<Void>

    /**
     * 修改上升腕亮屏配置信息
     */
    @POST("api/device/configRaiseWrist")
    @DomainName("dynamic")
    suspend fun configRaiseWrist(@Body body: RaiseWristConfigBody): BaseResponse<Void>

    /**
     * 保存睡眠同步
     */
    @POST("api/slumber/saveSlumberSync")
    @DomainName("dynamic")
    suspend fun saveSleepSync(@Body body: List<SleepBody>): BaseResponse<*>


    /**
     * 保存血氧同步
     */
    @POST("api/bloodOxygen/saveBloodOxygen")
    @DomainName("dynamic")
    suspend fun saveBloodOxygen(@Body body: List<SpoBody>): BaseResponse<*>


    /**
     * 保存同步锻炼记录接口
     */
    @POST("api/sport/saveSportRecord")
    @DomainName("dynamic")
    suspend fun saveSportSync(@Body body: List<SportRecordBody>): BaseResponse<*>

    /**
     * 保存女性健康
     */
    @POST("api/user/saveWomenHealth")
    @DomainName("dynamic")
    suspend fun saveWomenHealth(@Body body: WomenHealData): BaseResponse<*>

    /**
     * 获取女性健康
     */
    @GET("api/user/getWomenHealth/{userId}")
    @DomainName("dynamic")
    suspend fun getWomenHealth(
        @Path("userId") userId: Long,
    ): BaseResponse<WomenHealData>


    /**
     * 保存心率同步
     */
    @POST("api/heart/saveHeartRatesSync")
    @DomainName("dynamic")
    suspend fun saveHeartRatesSync(@Body body: List<HeartRateBody>): BaseResponse<*>

    /**
     * 保存步数同步
     */
    @POST("api/step/saveStep")
    @DomainName("dynamic")
    suspend fun saveStepSync(@Body body: List<StepsBody>): BaseResponse<*>


    /**
     * 获取心率数据
     */
    @POST("api/heart/getHeartRatesGraph")
    @FormUrlEncoded
    @DomainName("dynamic")
    suspend fun getHeartRateData(
        @Field("userId") userId: Long,
        @Field("deviceId") deviceId: Long,
        @Field("date") data: String,
        @Field("range") range: String,
    ): BaseResponse<HeartRateRespData?>



    /**
     * 获取血氧数据
     */
    @POST("api/bloodOxygen/getBloodOxygenGraph")
    @FormUrlEncoded
    @DomainName("dynamic")
    suspend fun getSpoData(
        @Field("userId") userId: Long,
        @Field("deviceId") deviceId: Long,
        @Field("date") data: String,
        @Field("range") range: String,
    ): BaseResponse<SpoRespData?>

    /**
     * 获取天气
     */
    @DomainName("dynamic")
    @GET("api/weather/getWeather/{lat}/{lng}/{unit}")
    suspend fun getWeather(
        @Path("lat") lat: String,
        @Path("lng") lng: String,
        @Path("unit") unit: Int,
    ): BaseResponse<Weather>


    /**
     * 根据经纬度获取城市
     */
    @DomainName("dynamic")
    @GET("api/weather/getReverseCoding/{lat}/{lng}")
    suspend fun getReverseCoding(
        @Path("lat") lat: String,
        @Path("lng") lng: String,
    ): BaseResponse<City?>

    /**
     * 保存手机号
     */
    @DomainName("dynamic")
    @POST("api/user/bindMobile")
    suspend fun bindMobile(@Body map: Map<String, Any>): BaseResponse<*>


    /**
     * 获取睡眠数据
     */
    @POST("api/slumber/getSlumberGraph")
    @FormUrlEncoded
    @DomainName("dynamic")
    suspend fun getSleepData(
        @Field("userId") userId: Long,
        @Field("deviceId") deviceId: Long,
        @Field("date") data: String,
        @Field("range") range: String,
    ): BaseResponse<SleepRespData?>


    /**
     * 获取锻炼记录数据
     */
    @POST("api/sport/findByPage")
    @DomainName("dynamic")
    suspend fun getSportRecords(
        @Body body: Map<String, Any>,
    ): BaseResponse<SportRecordRespData?>

    /**
     * 获取运动详情
     */
    @GET("api/sport/getSportRecordDetailed/{sportId}")
    @DomainName("dynamic")
    suspend fun getSportRecordDetailed(
        @Path("sportId") sportId: Long,
    ): BaseResponse<DBSportRecordBean?>

    /**
     * 保存压力
     */
    @POST("api/stress/saveStress")
    @DomainName("dynamic")
    suspend fun saveStressSync(@Body body: List<SaveStressRequest>): BaseResponse<*>

    /**
     * 获取压力数据
     */
    @POST("api/stress/getStressGraph")
    @DomainName("dynamic")
    suspend fun getStressData(@Body body: GetStressGraphRequest): BaseResponse<StressRespData?>


    /**
     * 获取步数数据
     */
    @POST("api/step/getStep")
    @DomainName("dynamic")
    @FormUrlEncoded
    suspend fun getStepData(
        @Field("userId") userId: Long,
        @Field("deviceId") deviceId: Long,
        @Field("date") data: String,
        @Field("range") range: String,
    ): BaseResponse<StepsRespData?>

    /**
     * 获取主页信息
     */
    @POST("api/home/getHomeDate")
    @DomainName("dynamic")
    suspend fun getHomeDate(
        @Body body: Map<String, Any>,
    ): BaseResponse<HomeRespData?>

    /**
     * 配置免打扰
     */
    @POST("api/device/notDisturb")
    @DomainName("dynamic")
    suspend fun notDisturb(@Body body: NotDisturbConfigBody): BaseResponse<Void>

    /**
     * 配置-久坐提醒数据
     */
    @DomainName("dynamic")
    @POST("api/device/configSedentary")
    suspend fun configSedentary(@Body body: RemindSedentaryBody): BaseResponse<Void>

    /**
     * 配置-心率监测
     */
    @DomainName("dynamic")
    @POST("api/device/configHeartMonitor")
    suspend fun configHeartMonitor(@Body body: HeartRateMonitorConfigBody): BaseResponse<Void>

    /**
     * 配置-喝水提醒
     */
    @DomainName("dynamic")
    @POST("api/device/configNewWaterNotify")
    suspend fun remindDrinking(@Body body: RemindDrinkingBody): BaseResponse<Void>

    /**
     * 绑定新设备
     */
    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/device/bindDevice")
    suspend fun bindDevice(
        @Field("current_user_id") userId: Long,//用户id
        @Field("mac") mac: String,//macid
        @Field("name") name: String,//蓝牙device名称
        @Field("type") type: String,//设备类型
    ): BaseResponse<DeviceBind>

    /**
     * Fetches a user's alarm list with a GET request, placing userId and deviceId into two path
     * segments in that order. unboundDevice and getDeviceConfig use the same userId-then-deviceId
     * ordering, so swapping the arguments would send the ids to the wrong positions without any
     * compile error, because both are Long. The result is a MutableList of AlarmEntity, which lets
     * a caller add or remove entries after the call, for example the entity returned by addAlarms.
     * A user with no alarms can come back as an empty list or as null data, depending on the
     * server's envelope.
     */
    @DomainName("dynamic")
    @GET("api/device/getAramsList/{userId}/{deviceId}")
    suspend fun getAlarmsList(
        @Path("userId") userId: Long,
        @Path("deviceId") deviceId: Long,
    ): BaseResponse<MutableList<AlarmEntity>>


    /**
     * Posts an AlarmBody as JSON to api/device/addAlarms and expects a single AlarmEntity back.
     * AlarmEntity is the same element type that getAlarmsList returns, so a caller can insert the
     * result straight into the list it already holds instead of fetching the list again. The same
     * AlarmBody type is also the request body for updateAlarms, so one body can serve both calls,
     * and only the path and the response type differ between them. Whether the returned entity
     * carries fields not sent in the body depends on the AlarmEntity and AlarmBody types.
     */
    @DomainName("dynamic")
    @POST("api/device/addAlarms")
    suspend fun addAlarms(@Body body: AlarmBody): BaseResponse<AlarmEntity>

    /**
     * Posts an AlarmBody as JSON to api/device/updateAlarms. It takes the same body type as
     * addAlarms, but returns BaseResponse<Void>, so no updated AlarmEntity comes back. A caller
     * that keeps a local list from getAlarmsList has to apply the change to its own copy or reload
     * the list to stay in step with the server. Which alarm gets updated is decided entirely by
     * the contents of the body, because the request has no path segment or query parameter that
     * identifies it.
     */
    @DomainName("dynamic")
    @POST("api/device/updateAlarms")
    suspend fun updateAlarms(@Body body: AlarmBody): BaseResponse<Void>

    @DomainName("dynamic")
    @POST("api/device/delAlarms")
    suspend fun delAlarms(@Query("alarmId") alarmId: Long): BaseResponse<Void>


    /**
     * 获取app语言列表
     */
    @DomainName("dynamic")
    @GET("api/appconfig/getAppLanguage")
    suspend fun getAppLanguage(): BaseResponse<MutableList<LanguageEntity>>

    /**
     * 获取手环语言列表
     */
    @DomainName("dynamic")
    @GET("api/appconfig/getDeviceLanguage/{deviceType}")
    suspend fun getAppDeviceLanguage(@Path("deviceType") deviceType: String): BaseResponse<MutableList<LanguageEntity>>

    /**
     * 获取用户表盘列表
     */
    @DomainName("dynamic")
    @GET("api/watch/getUserWatch/{userId}/{pageNum}/{deviceType}")
    suspend fun getUserWatch(
        @Path("userId") userId: Long,
        @Path("pageNum") pageNum: Int,
        @Path("deviceType") deviceType: String,
    ): BaseResponse<Page<Dial>>

    /**
     * 获取云端下载表盘列表
     */
    @DomainName("dynamic")
    @GET("api/watch/getCloudWatch/{deviceType}/{pageNum}")
    suspend fun getCloudWatch(
        @Path("deviceType") deviceType: String?,
        @Path("pageNum") pageNum: Int,
    ): BaseResponse<Page<Dial>>

    /**
     * 云端表盘列表
     */
    @DomainName("dynamic")
    @GET("api/watch/touchlink/v2/getTouchLinkCloudWatch/{watchTypeId}/{pageNum}/{deviceType}")
    suspend fun getCloudPage(
        @Path("watchTypeId") watchTypeId: Long,
        @Path("pageNum") pageNum: Int,
        @Path("deviceType") deviceType: String,
    ): BaseResponse<Page<Dial>>

    /**
     * 云端表盘分类
     */
    @DomainName("dynamic")
    @GET("api/watch/touchlink/getCloudWatchType/{deviceType}")
    suspend fun getCloudTypePage(
        @Path("deviceType") deviceType: String,
    ): BaseResponse<List<DialClassification>>

    /**
     * 云端表盘列表
     */
    @DomainName("dynamic")
    @GET("api/watch/touchlink/getTouchLinkArrposidCloudWatch/{deviceType}")
    suspend fun getCloudArrposid(
        @Path("deviceType") deviceType: String,
    ): BaseResponse<List<Dial>>

    /**
     * 删除 用户表盘列表
     */
    @DomainName("dynamic")
    @POST("api/watch/delUserWatch")
    suspend fun delUserWatch(
        @Body body: Map<String, String>,
    ): BaseResponse<Void>

    /**
     * Posts a string-to-string map as JSON to api/watch/downloadNumUpload and returns only the
     * Void envelope. Its body type matches both delUserWatch just above it and uploadDownloadNum
     * in the OTA group, so callers build the keys themselves and nothing here checks them. The
     * read-only Map parameter accepts mapOf(...) directly, and an empty map is sent as an empty
     * JSON object. Because no data comes back, the only thing a caller can learn from the reply is
     * the status held in BaseResponse.
     */
    @DomainName("dynamic")
    @POST("api/watch/downloadNumUpload")
    suspend fun downloadNumUpload(
        @Body body: Map<String, String>,
    ): BaseResponse<Void>

    /**获取手环表盘Url图片*/
    @DomainName("dynamic")
    @GET("api/comm/getAppDeviceConfig/{deviceType}")
    suspend fun getAppDeviceConfig(
        @Path("deviceType") deviceType: String,
    ): BaseResponse<MutableList<ImageBean>>

    /**
     * 获取设备配置
     */
    @DomainName("dynamic")
    @GET("api/device/getDeviceConfig/{userId}/{deviceId}")
    suspend fun getDeviceConfig(
        @Path("userId") userId: Long,
        @Path("deviceId") deviceId: Long,
    ): BaseResponse<DeviceConfig>

    /**
     * 获取自定义表盘信息
     */
    @DomainName("dynamic")
    @POST("api/watch/getCustomWatchWallpaper")
    suspend fun getCustomWatchWallpaper(
        @Body body: GetDialCustomBody,
    ): BaseResponse<MutableList<GetDialWallpaperData>>

    /**
     * 保存自定义表盘
     */
    @DomainName("dynamic")
    @POST("api/watch/saveCustomWatchWallpaper")
    suspend fun saveCustomWatchWallpaper(
        @Body body: SaveDialCustomBody,
    ): BaseResponse<*>

    /**
     * 获取自定义表盘背景
     */
    @DomainName("dynamic")
    @POST("api/watch/oy06/getCustomWatchWallpaper")
    suspend fun getCustomWatchWallpaperOy05(
        @Body body: GetTGDialCustomBody,
    ): BaseResponse<MutableList<GetTGDialWallpaperData>>

    /**
     * 保存自定义表盘
     */
    @DomainName("dynamic")
    @POST("api/watch/oy06/saveCustomWatchWallpaper")
    suspend fun saveCustomWatchWallpaperOy05(
        @Body body: SaveTGDialCustomBody,
    ): BaseResponse<*>

    /**
     * 保存自定义壁纸
     */
    @DomainName("dynamic")
    @POST("api/watch/lct01/saveCustomWatchWallpaper")
    suspend fun saveCustomWatchWallpaperLCT01(
        @Body body: SaveDialWallpaperBody,
    ): BaseResponse<*>

    /**
     * 获取自定义壁纸
     */
    @DomainName("dynamic")
    @GET("api/watch/lct01/getCustomWatchWallpaper/{userId}/{deviceType}")
    suspend fun getCustomWatchWallpaperLCT01(
        @Path("userId") userId: Long,
        @Path("deviceType") deviceType: String,
    ): BaseResponse<List<GetLctDialWallpaperData?>>

    /**
     * 获取第三方绑定
     */
    @DomainName("dynamic")
    @GET("api/user/getThirdPartyBindingInfo/{userId}")
    suspend fun getThirdPartyBindingInfo(@Path("userId") userId: String): BaseResponse<List<ThirdEnty>>

    /**
     * 连接设备 api 新接口
     */
    @DomainName("dynamic")
    @POST("api/device/v2/connectDevice")
    suspend fun connectDevice(@Body body: SwitchDeviceBody): BaseResponse<Void>

    /**
     * 验证验证码
     */
    @DomainName("dynamic")
    @POST("api/v2/compareVerifyCode")
    suspend fun compareVerifyCode(@Body map: Map<String, Any>): BaseResponse<String>

    /**
     * 重置密码
     */
    @DomainName("dynamic")
    @POST("api/v2/resetPassword")
    suspend fun resetPassword(@Body map: Map<String, Any>): BaseResponse<String>


    /**
     * 发送验证码
     */
    @DomainName("dynamic")
    @POST("api/v2/verifyCode")
    suspend fun getVerifyCode(@Body map: Map<String, Any>): BaseResponse<*>

    /**
     * 登录
     */
    @DomainName("dynamic")
    @POST("api/v2/login")
    suspend fun login(@Body body: Map<String, Any>): BaseResponse<LoginResultDataEnty>

    /**
     * 绑定第三方登录
     */
    @DomainName("dynamic")
    @POST("api/v2/userBindThirdParty")
    suspend fun v2BindThirdParty(@Body body: Map<String, Any>): BaseResponse<LoginResultDataEnty>



    /**
     * 获取云端存储配置
     */
    @DomainName("dynamic")
    @GET("api/appdata/upload/config/getAppDataUploadConfig")
    suspend fun getAppDataUploadConfig():BaseResponse<CloudStorageConfig>

    /**
     * 保存云端存储配置
     */
    @DomainName("dynamic")
    @POST("api/appdata/upload/config/saveAppDataUploadConfig")
    suspend fun saveAppDataUploadConfig(@Body body: CloudStorageConfig):BaseResponse<Long?>

    /**
     * 清理云端数据
     */
    @DomainName("dynamic")
    @POST("api/appdata/upload/config/cleanUserCloudData")
    suspend fun cleanUserCloudData(@Body body: MutableMap<String, Any?>):BaseResponse<*>
}
