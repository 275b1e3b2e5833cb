/*
 * Builds and holds the app's object graph for Dagger Hilt. The constructor only stores three
 * modules and wires cached providers. Objects are created on a provider's first get(): the network
 * chain runs from the ConfigBuilder through the base URL, ClientConfig, OkHttp client and Gson to
 * Retrofit, with DataProviderImpl and six shared models beside it. Nested builders create service,
 * retained, view-model, activity and fragment components, which keep a reference to this parent
 * and read its provider fields, so those cached objects are shared across all of them. View models
 * are looked up by class name and built anew on each request.
 */
package com.valrevo.frame;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;


import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valrevo.appset.AccountSettingsActivity;
import com.valrevo.appset.AccountSettingsViewModel;
import com.valrevo.appset.AppSetActivity;
import com.valrevo.appset.AppSetModel;
import com.valrevo.appset.AppSetViewModel;
import com.valrevo.appset.AppVersionActivity;
import com.valrevo.appset.AppVersionViewModel;
import com.valrevo.appset.AreaSettings2Activity;
import com.valrevo.appset.AreaSettings2ViewModel;
import com.valrevo.appset.CancelAccountViewModel;
import com.valrevo.appset.CancleAccountActivity;
import com.valrevo.appset.FeedbackViewModel;
import com.valrevo.appset.LanguageSetActivity;
import com.valrevo.appset.LanguageSetModel;
import com.valrevo.appset.LanguageSetViewModel;
import com.valrevo.appset.UnitSetActivity;
import com.valrevo.appset.UnitSetViewModel;
import com.valrevo.appset.UpdatePasswordActivity;
import com.valrevo.appset.UpdatePasswordViewModel;
import com.valrevo.appset.http.AccountSettingModel;
import com.valrevo.appset.http.AppVersionModel;
import com.valrevo.appset.http.AreaSettings2Model;
import com.valrevo.appset.http.CancleAccountModel;
import com.valrevo.appset.http.FeedbackModel;
import com.valrevo.appset.http.UpdatePasswordModel;
import com.valrevo.bind.BindEntryActivity;
import com.valrevo.bind.HelpActivity;
import com.valrevo.bind.IndexActivity;
import com.valrevo.bind.ScanQrcodeActivity;
import com.valrevo.bind.bind.BindActivity;
import com.valrevo.bind.bind.BindDeviceActivity;
import com.valrevo.bind.bind.BindDeviceViewModel;
import com.valrevo.bind.bind.BindModel;
import com.valrevo.bind.devicelist.DeviceListActivity;
import com.valrevo.bind.devicelist.DeviceListViewModel;
import com.valrevo.bind.permission.PermissionGuideActivity;
import com.valrevo.bind.permission.PermissionGuideModel;
import com.valrevo.bind.permission.PermissionGuideViewModel;
import com.valrevo.bind.permission.keepaliveguide.KeepAliveGuideActivity;
import com.valrevo.bind.permission.keepaliveguide.KeepAliveGuideViewModel;
import com.valrevo.bind.permission.keepaliveguide.KeepAliveGuideWebActivity;
import com.valrevo.bind.permission.keepaliveguide.KeepAliveModel;
import com.valrevo.bind.search.SearchActivity;
import com.valrevo.bind.search.SearchDeviceActivity;
import com.valrevo.bind.search.SearchDeviceModel;
import com.valrevo.bind.search.SearchDeviceViewModel;
import com.valrevo.bind.search.SearchViewModel;
import com.valrevo.bind.selectproduct.ProductModel;
import com.valrevo.bind.selectproduct.SelectProductActivity;
import com.valrevo.bind.selectproduct.SelectProductViewModel;
import com.valrevo.bind.selectproduct.SelectTypeActivity;
import com.valrevo.bind.selectproduct.SelectTypeViewModel;
import com.valrevo.bind.selectproduct.SeriesActivity;
import com.valrevo.bind.selectproduct.SeriesModel;
import com.valrevo.bind.selectproduct.SeriesViewModel;
import com.valrevo.calorie.CalorieDetailsActivity;
import com.valrevo.calorie.CalorieDetailsModel;
import com.valrevo.calorie.CalorieDetailsViewModel;
import com.valrevo.calorie.fragment.CalorieDayFragment;
import com.valrevo.calorie.fragment.CalorieMonthFragment;
import com.valrevo.calorie.fragment.CalorieWeekFragment;
import com.valrevo.calorie.fragment.CalorieYearFragment;
import com.valrevo.camerax.CameraXActivity;
import com.valrevo.camerax.CameraXViewModel;
import com.valrevo.config.ConfigModel;
import com.valrevo.contact.AccountSetContactActivity;
import com.valrevo.contact.BindContactNumberActivity;
import com.valrevo.contact.ContactNumberModel;
import com.valrevo.contact.ContactNumberViewModel;
import com.valrevo.contact.SetContactNumberActivity;
import com.valrevo.datasharing.DataSharingActivity;
import com.valrevo.datasharing.DataSharingModel;
import com.valrevo.datasharing.DataSharingViewModel;
import com.valrevo.device.DeviceConfigModel;
import com.valrevo.device.DeviceDataModel;
import com.valrevo.device.DeviceFragment;
import com.valrevo.device.DeviceModel;
import com.valrevo.device.DeviceService;
import com.valrevo.device.DeviceStateModel;
import com.valrevo.device.DeviceViewModel;
import com.valrevo.device.LocalConfigModel;
import com.valrevo.device.RemoteConfigModel;
import com.valrevo.device.about.AboutActivity;
import com.valrevo.device.about.AboutModel;
import com.valrevo.device.about.AboutViewModel;
import com.valrevo.device.alarm.AlarmListActivity;
import com.valrevo.device.alarm.AlarmListModel;
import com.valrevo.device.alarm.AlarmListViewModel;
import com.valrevo.device.alarm.EditAlarmActivity;
import com.valrevo.device.dial.DialListFragment;
import com.valrevo.device.dial.DialListModel;
import com.valrevo.device.dial.DialListViewModel;
import com.valrevo.device.dial.WatchDialActivity;
import com.valrevo.device.dial.WatchDialViewModel;
import com.valrevo.device.dial.classification.DialClassificationDetailActivity;
import com.valrevo.device.dial.classification.DialClassificationFragment;
import com.valrevo.device.dial.classification.DialClassificationViewModel;
import com.valrevo.device.dial.custom.my.WallpaperDialAcitvity;
import com.valrevo.device.dial.custom.my.WallpaperDialModel;
import com.valrevo.device.dial.custom.my.WallpaperDialViewModel;
import com.valrevo.device.dial.custom.my.style.WallpaperDialStyleActivity;
import com.valrevo.device.dial.custom.tg.TGDialCustomActivity;
import com.valrevo.device.dial.custom.tg.TGDialCustomModel;
import com.valrevo.device.dial.custom.tg.TGDialCustomViewModel;
import com.valrevo.device.dial.custom.tg.style.TGDialCustomStyleActivity;
import com.valrevo.device.dial.custom.tg.style.TGDialCustomStyleModel;
import com.valrevo.device.dial.custom.tg.style.TGDialCustomStyleViewModel;
import com.valrevo.device.dial.custom.zh.DialCustomActivity;
import com.valrevo.device.dial.custom.zh.DialCustomModel;
import com.valrevo.device.dial.custom.zh.DialCustomViewModel;
import com.valrevo.device.dial.custom.zh.style.DialCustomStyleActivity;
import com.valrevo.device.dial.custom.zh.style.DialCustomStyleModel;
import com.valrevo.device.dial.custom.zh.style.DialCustomStyleViewModel;
import com.valrevo.device.dial.detail.DialDetailActivity;
import com.valrevo.device.dial.detail.DialDetailModel;
import com.valrevo.device.dial.detail.DialDetailViewModel;
import com.valrevo.device.drinking.DrinkingActivity;
import com.valrevo.device.drinking.DrinkingModel;
import com.valrevo.device.drinking.DrinkingViewModel;
import com.valrevo.device.heartrate.HeartRateActivity;
import com.valrevo.device.heartrate.HeartRateModel;
import com.valrevo.device.heartrate.HeartRateViewModel;
import com.valrevo.device.manage.ManageActivity;
import com.valrevo.device.manage.ManageModel;
import com.valrevo.device.manage.ManageViewModel;
import com.valrevo.device.managerdevice.ManageDeviceActivity;
import com.valrevo.device.message.MessageActivity;
import com.valrevo.device.message.MessageModel;
import com.valrevo.device.message.MessageViewModel;
import com.valrevo.device.moresettings.MoreSettingsActivity;
import com.valrevo.device.moresettings.MoreSettingsModel;
import com.valrevo.device.moresettings.MoreSettingsViewModel;
import com.valrevo.device.notdisturb.NotDisturbActivity;
import com.valrevo.device.notdisturb.NotDisturbModel;
import com.valrevo.device.notdisturb.NotDisturbViewModel;
import com.valrevo.device.ota.OtaActivity;
import com.valrevo.device.ota.OtaModel;
import com.valrevo.device.ota.OtaViewModel;
import com.valrevo.device.quickreply.QuickReplyActivity;
import com.valrevo.device.quickreply.QuickReplyModel;
import com.valrevo.device.quickreply.QuickReplyViewModel;
import com.valrevo.device.raisewrist.RaiseWristActivity;
import com.valrevo.device.raisewrist.RaiseWristModel;
import com.valrevo.device.raisewrist.RaiseWristViewModel;
import com.valrevo.device.remotepicture.RemotePictureActivity;
import com.valrevo.device.remotepicture.RemotePictureModel;
import com.valrevo.device.remotepicture.RemotePictureViewModel;
import com.valrevo.device.sedentary.SedentaryActivity;
import com.valrevo.device.sedentary.SedentaryModel;
import com.valrevo.device.sedentary.SedentaryViewModel;
import com.valrevo.device.target.TargetActivity;
import com.valrevo.device.target.TargetModel;
import com.valrevo.device.target.TargetViewModel;
import com.valrevo.device.weather.WeatherActivity;
import com.valrevo.device.weather.WeatherModel;
import com.valrevo.device.weather.WeatherService;
import com.valrevo.device.weather.WeatherViewModel;
import com.valrevo.device.weather.city.SelectCityActivity;
import com.valrevo.device.weather.city.SelectCityModel;
import com.valrevo.device.weather.city.SelectCityViewModel;
import com.valrevo.device.weather.city.SelectPlaceActivity;
import com.valrevo.device.weather.city.SelectPlaceViewModel;
import com.valrevo.device.womanhealth.MenstrualRemindSetActivity;
import com.valrevo.device.womanhealth.MenstrualSetActivity;
import com.valrevo.device.womanhealth.WomanHealthActivity;
import com.valrevo.device.womanhealth.WonmanHealthModel;
import com.valrevo.device.womanhealth.WonmanHealthViewModel;
import com.valrevo.download.DownloadModel;
import com.valrevo.download.DownloadViewModel;
import com.valrevo.editcard.EditCardActivity;
import com.valrevo.editcard.EditCardViewModel;
import com.valrevo.faq.CustomizeFeedbackActivity;
import com.valrevo.faq.CustomizeFeedbackModel;
import com.valrevo.faq.CustomizeFeedbackViewModel;
import com.valrevo.faq.FAQActivity;
import com.valrevo.faq.FAQModel;
import com.valrevo.faq.FAQViewModel;
import com.valrevo.faq.FeedbackActivity;
import com.valrevo.faq.FeedbackHistoryActivity;
import com.valrevo.faq.FeedbackHistoryModel;
import com.valrevo.faq.FeedbackHistoryViewModel;
import com.valrevo.frame.calendar.CalendarActivity;
import com.valrevo.frame.calendar.CalendarViewModel;
import com.valrevo.frame.image.ImageActivity;
import com.valrevo.frame.image.ImageModel;
import com.valrevo.frame.image.ImageViewModel;
import com.valrevo.frame.toobar.ToolbarActivity;
import com.valrevo.frame.toobar.ToolbarViewModel;
import com.valrevo.googlefit.ConnectGoogleFitActivity;
import com.valrevo.googlefit.ConnectGoogleFitModel;
import com.valrevo.googlefit.ConnectGoogleFitViewModel;
import com.valrevo.googlefit.UploadGoogleFitService;
import com.valrevo.heartrate.HeartrateDetailsActivity;
import com.valrevo.heartrate.HeartrateDetailsModel;
import com.valrevo.heartrate.HeartrateDetailsViewModel;
import com.valrevo.heartrate.fragment.HeartrateDayFragment;
import com.valrevo.heartrate.fragment.HeartrateMonthFragment;
import com.valrevo.heartrate.fragment.HeartrateWeekFragment;
import com.valrevo.heartrate.fragment.HeartrateYearFragment;
import com.valrevo.login.BindAccountAuActivity;
import com.valrevo.login.BindAccountViewModel;
import com.valrevo.login.ForgetPasswordActivity;
import com.valrevo.login.ForgetPasswordViewModel;
import com.valrevo.login.GuideActivity;
import com.valrevo.login.GuideViewModel;
import com.valrevo.login.LauchActivity;
import com.valrevo.login.LauchViewModel;
import com.valrevo.login.LoginActivity;
import com.valrevo.login.LoginViewModel;
import com.valrevo.login.PrivacyAndAgreementViewModel;
import com.valrevo.login.RegisterActivity;
import com.valrevo.login.RegisterViewModel;
import com.valrevo.login.http.BindAccountModel;
import com.valrevo.login.http.ForgetPasswordModel;
import com.valrevo.login.http.LauchModel;
import com.valrevo.login.http.LoginModel;
import com.valrevo.login.http.PrivacyAndAgreementModel;
import com.valrevo.login.http.RegisterModel;
import com.valrevo.loginregist.InputVerifyCodeActivity;
import com.valrevo.loginregist.LoginRegistActivity;
import com.valrevo.loginregist.LoginRegistModel;
import com.valrevo.loginregist.LoginRegistViewModel;
import com.valrevo.loginregist.ModifyPwdSuccessActivity;
import com.valrevo.loginregist.VerifyCodeNotReceiveActivity;
import com.valrevo.main.MainActivity;
import com.valrevo.main.MainModel;
import com.valrevo.main.MainViewModel;
import com.valrevo.mine.MineFragment;
import com.valrevo.mine.MineViewModel;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;
import com.valrevo.mvvm.base.DataViewModel;
import com.valrevo.persondata.BirthdayActivity;
import com.valrevo.persondata.BirthdayViewModel;
import com.valrevo.persondata.BodyHeightActivity;
import com.valrevo.persondata.BodyHeightViewModel;
import com.valrevo.persondata.HeightActivity;
import com.valrevo.persondata.HeightViewModel;
import com.valrevo.persondata.NicknameActivity;
import com.valrevo.persondata.NicknameViewModel;
import com.valrevo.persondata.WeightActivity;
import com.valrevo.persondata.WeighttViewModel;
import com.valrevo.persondata.WelcomeNicknameViewModel;
import com.valrevo.privacysetting.PrivacySettingActivity;
import com.valrevo.privacysetting.PrivacySettingModel;
import com.valrevo.privacysetting.PrivacySettingViewModel;
import com.valrevo.privacysetting.cloudstorage.CloudStorageActivity;
import com.valrevo.privacysetting.userexper.UserExpImpPlanActivity;
import com.valrevo.regioncode.RegionCodeActivity;
import com.valrevo.regioncode.RegionCodeModel;
import com.valrevo.regioncode.RegionCodeViewModel;
import com.valrevo.regioncode.v2.RegionCodeActivityV2;
import com.valrevo.regioncode.v2.RegionCodeModelV2;
import com.valrevo.regioncode.v2.RegionCodeViewModelV2;
import com.valrevo.sleep.SleepDataExplainActivity;
import com.valrevo.sleep.SleepDetailsActivity;
import com.valrevo.sleep.SleepDetailsModel;
import com.valrevo.sleep.SleepDetailsViewModel;
import com.valrevo.sleep.fragment.SleepDayFragment;
import com.valrevo.sleep.fragment.SleepMonthFragment;
import com.valrevo.sleep.fragment.SleepWeekFragment;
import com.valrevo.sleep.fragment.SleepYearFragment;
import com.valrevo.spo.SpoDetailsActivity;
import com.valrevo.spo.SpoDetailsModel;
import com.valrevo.spo.SpoDetailsViewModel;
import com.valrevo.spo.fragment.SpoDayFragment;
import com.valrevo.spo.fragment.SpoMonthFragment;
import com.valrevo.spo.fragment.SpoWeekFragment;
import com.valrevo.spo.fragment.SpoYearFragment;
import com.valrevo.sport.SportFragment;
import com.valrevo.sport.execute.SportExecuteActivity;
import com.valrevo.sport.execute.SportExecuteViewModel;
import com.valrevo.sport.list.SportRecordListActivity;
import com.valrevo.sport.list.SportRecordListModel;
import com.valrevo.sport.list.SportRecordListViewModel;
import com.valrevo.sport.map.SportMapActivity;
import com.valrevo.sport.outdoor.OutdoorSportFragment;
import com.valrevo.sport.outdoor.OutdoorSportModel;
import com.valrevo.sport.outdoor.OutdoorSportViewModel;
import com.valrevo.sport.record.SportChartFragment;
import com.valrevo.sport.record.SportChartModel;
import com.valrevo.sport.record.SportChartViewModel;
import com.valrevo.sport.record.SportDataFragment;
import com.valrevo.sport.record.SportDataModel;
import com.valrevo.sport.record.SportDataViewModel;
import com.valrevo.sport.record.SportPathFragment;
import com.valrevo.sport.record.SportPathViewModel;
import com.valrevo.sport.record.SportRecordActivity;
import com.valrevo.sport.record.SportRecordViewModel;
import com.valrevo.sport.target.SetTargetActivity;
import com.valrevo.sport.target.SetTargetViewModel;
import com.valrevo.state.StateFragment;
import com.valrevo.state.StateModel;
import com.valrevo.state.StateViewModel;
import com.valrevo.step.StepDetailsActivity;
import com.valrevo.step.StepDetailsModel;
import com.valrevo.step.StepDetailsViewModel;
import com.valrevo.step.fragment.StepsDayFragment;
import com.valrevo.step.fragment.StepsMonthFragment;
import com.valrevo.step.fragment.StepsWeekFragment;
import com.valrevo.step.fragment.StepsYearFragment;
import com.valrevo.stress.StressDetailsActivity;
import com.valrevo.stress.StressModel;
import com.valrevo.stress.StressViewModel;
import com.valrevo.stress.explain.StressExplainActivity;
import com.valrevo.stress.fragment.StressFragment;
import com.valrevo.user.UserFragment;
import com.valrevo.user.UserModel;
import com.valrevo.user.UserViewModel;
import com.valrevo.user.fillprofile.FillProfileActivity;
import com.valrevo.user.fillprofile.FillProfileViewModel;
import com.valrevo.user.profile.EditNicknameActivity;
import com.valrevo.user.profile.EditNicknameViewModel;
import com.valrevo.user.profile.ProfileActivity;
import com.valrevo.user.profile.ProfileViewModel;
import com.valrevo.web.WebActivity;
import com.valrevo.web.WebViewModel;





import app.hilt.viewmodel.HiltViewModelFactories;
import app.hilt.viewmodel.ViewModelFactoryBuilderProvider;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.SetBuilder;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;


import app.data.provider.DataProvider;
import app.data.provider.DataProviderImpl;
import app.network.ApiConfigProvider;
import app.network.GsonBuilderProvider;
import app.network.HttpModule;
import app.network.NetworkModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.UnsafeCasts;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;


import retrofit2.Retrofit;







/**
 * Root object graph of the app. Application-wide objects hang off the Provider fields filled in
 * initialize: the HTTP stack of HttpModule / NetworkModule, the DataProvider every model reads its
 * Retrofit services and Room databases through, and the shared models. Child components for
 * services, retained activity scopes, view models, activities and fragments are created from this
 * object. They read these same Provider fields, so everything built from one AppComponent goes
 * through one set of providers.
 */
public final class AppComponent implements SingletonComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, appframe.App_GeneratedInjector {
  /**
   * Source of the client, Gson and Retrofit bindings. SwitchingProvider case 9 also reads it
   * directly to obtain the GsonBuilder. It is never null after construction, because
   * Builder.build() puts in a new HttpModule when none was set, and the field is final.
   */
  public final HttpModule httpModule;

  /**
   * Supplies the ConfigBuilder and everything derived from it: the base URL, the config, HTTP
   * client, Gson and Retrofit customizers, and the Room callback. Builder.build() puts in a new
   * NetworkModule when none was set, so it is never null here.
   */
  public final NetworkModule networkModule;

  /**
   * The one required module: Builder.build() throws IllegalStateException if it was never set.
   * Every Application and Context handed to models and view models in every child component comes
   * from this field through the ApplicationContextModule factory methods. That is why child
   * components keep a reference to the AppComponent rather than copying values.
   */
  public final ApplicationContextModule applicationModule;

  /**
   * Alias of this. It is passed to each SwitchingProvider so that each provider calls back into
   * this component's accessors, and through them into the other cached providers.
   */
  public final AppComponent self = this;

  /**
   * Cached ConfigBuilder (id 10). baseUrl, clientConfig, okHttpClient, gson, retrofit and
   * injectDataProviderImpl each call get() on it. Whichever of them runs first builds the
   * ConfigBuilder through configBuilder(); every later reader gets that same object back from the
   * DoubleCheck wrapper.
   */
  public Provider<NetworkModule.ConfigBuilder> configBuilderProvider;

  /**
   * Cached base URL (id 4). In this class only retrofitBuilder() reads it, so it is built the
   * first time the Retrofit builder is needed.
   */
  public Provider<HttpUrl> baseUrlProvider;

  /**
   * The ClientConfig of HttpModule. Its type is only named by HttpModule's own signatures, so the
   * provider is kept untyped and its value handed on through UnsafeCasts.
   */
  public Provider<Object> clientConfigProvider;

  /**
   * Cached OkHttpClient.Builder (id 7). okHttpClient() is its only reader in this class, so the
   * single builder configured from the ClientConfig is the one that becomes the cached client.
   */
  public Provider<OkHttpClient.Builder> clientBuilderProvider;

  /**
   * Cached OkHttpClient (id 6). In this class only retrofitBuilder() reads it.
   */
  public Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Cached GsonBuilder (id 9). Only gson() reads it, and it needs no other binding, so it can be
   * built before the ConfigBuilder exists.
   */
  public Provider<GsonBuilder> gsonBuilderProvider;

  /**
   * Cached Gson (id 8). In this class only retrofitBuilder() reads it.
   */
  public Provider<Gson> gsonProvider;

  /**
   * Cached Retrofit.Builder (id 3). Only retrofit() reads it, so the builder is configured once
   * and turned into a single Retrofit.
   */
  public Provider<Retrofit.Builder> retrofitBuilderProvider;

  /**
   * Cached Retrofit (id 2). DataProviderImpl receives it wrapped in DoubleCheck.lazy. The whole
   * HTTP chain behind this provider therefore stays unbuilt until something calls get() on that
   * Lazy for the first time.
   */
  public Provider<Retrofit> retrofitProvider;

  /**
   * DataProviderImpl, bound as DataProvider by NetworkBindingModule. Almost every model in the
   * child components takes it as its constructor argument.
   */
  public Provider<DataProvider> dataProviderProvider;

  /**
   * Cached UserModel (id 0): one instance per AppComponent. Services, view models, an activity and
   * a fragment all read it through this field, so every one of them holds the same object.
   */
  public Provider<UserModel> userModelProvider;

  /**
   * Cached DeviceStateModel (id 11). It is shared the same way across services, view models,
   * activities and fragments. Unlike most models it is constructed with the Application as well as
   * the DataProvider.
   */
  public Provider<DeviceStateModel> deviceStateProvider;

  /**
   * Cached LocalConfigModel (id 12). It is one instance shared by the device services, many device
   * view models and the unit-set and weather activities.
   */
  public Provider<LocalConfigModel> localConfigProvider;

  /**
   * Cached ManageModel (id 13). In this class it is read by ManageViewModel, BindDeviceViewModel
   * and SearchDeviceViewModel, which therefore share one instance.
   */
  public Provider<ManageModel> manageProvider;

  /**
   * Cached DeviceConfigModel (id 14). The device-setting view models that take it, such as
   * MoreSettings, NotDisturb, Drinking, HeartRate, RaiseWrist, Sedentary and Target, all receive
   * the same instance.
   */
  public Provider<DeviceConfigModel> deviceConfigProvider;

  /**
   * Cached LoginRegistModel (id 15). LoginRegistViewModel is its only reader in this class.
   */
  public Provider<LoginRegistModel> loginRegistProvider;

  /**
   * The three modules are stored in final fields before initialize runs. Every accessor reached
   * later through a provider reads httpModule, networkModule or applicationModule from these
   * fields.
   */
  public AppComponent(ApplicationContextModule applicationModuleParam,
      HttpModule httpModuleParam, NetworkModule networkModuleParam) {
    this.httpModule = httpModuleParam;
    this.networkModule = networkModuleParam;
    this.applicationModule = applicationModuleParam;
    // initialize only wires providers and calls no module method. A failure inside any module
    // method therefore surfaces on the first get() that reaches it, not in this constructor.
    initialize(applicationModuleParam, httpModuleParam, networkModuleParam);
  }

  /**
   * The Builder constructor is private, so this is the only way to obtain a Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Root of the network configuration: filled by the initializers NetworkModule discovers from the
   * application context. The base URL and the customizers all derive from it.
   */
  public final NetworkModule.ConfigBuilder configBuilder() {
    // This runs once per component, through configBuilderProvider. Calling this method directly
    // instead of through the provider would build a second, uncached ConfigBuilder, and downstream
    // values would no longer all derive from one configuration.
    return ApiConfigProvider.provideApiConfig(networkModule,
        ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
  }

  public final HttpUrl baseUrl() {
    // If provideBaseUrl returns null, checkNotNullFromProvides throws a NullPointerException here.
    // That happens during the first retrofitBuilder() call, because nothing else reads the base
    // URL.
    return Preconditions.checkNotNullFromProvides(networkModule.provideBaseUrl(configBuilderProvider.get()));
  }

  /**
   * A new ClientConfigBuilder goes in on each call; the result is cached by clientConfigProvider,
   * so it is built once.
   */
  public final Object clientConfig() {
    // The arguments are evaluated in this order: a fresh ClientConfigBuilder from HttpModule, then
    // the config customizer from the cached ConfigBuilder. A null from provideClientConfigBuilder
    // or from provideClientConfig throws NullPointerException. The customizer itself is passed on
    // unchecked.
    return Preconditions.checkNotNullFromProvides(httpModule.provideClientConfig(
        Preconditions.checkNotNullFromProvides(httpModule.provideClientConfigBuilder()),
        networkModule.provideConfigCustomizer(configBuilderProvider.get())));
  }

  /**
   * The client builder of RetrofitManager with the header interceptor and TLS set up by
   * HttpModule according to the ClientConfig.
   */
  public final OkHttpClient.Builder okHttpClientBuilder() {
    // The value comes from the same cached ClientConfig that retrofitBuilder() later receives, so
    // the client builder and the Retrofit builder are configured from one object.
    return Preconditions.checkNotNullFromProvides(httpModule.provideOkHttpClientBuilder(
        UnsafeCasts.unsafeCast(clientConfigProvider.get())));
  }

  public final OkHttpClient okHttpClient() {
    // This takes the single cached client builder plus the HTTP-client customizer. On a cold
    // start, clientBuilderProvider (7) pulls clientConfigProvider (5), which pulls
    // configBuilderProvider (10). Each of these is cached afterwards, so a second call would reuse
    // all three.
    return Preconditions.checkNotNullFromProvides(httpModule.provideOkHttpClient(
        clientBuilderProvider.get(),
        networkModule.provideHttpClientCustomizer(configBuilderProvider.get())));
  }

  public final Gson gson() {
    // The GsonBuilder from id 9 and the Gson customizer from the ConfigBuilder go into
    // provideGson. The resulting Gson is cached as id 8 and goes into the Retrofit builder.
    return Preconditions.checkNotNullFromProvides(httpModule.provideGson(
        gsonBuilderProvider.get(),
        networkModule.provideGsonCustomizer(configBuilderProvider.get())));
  }

  /**
   * Pulls base URL, client, Gson and ClientConfig. Calling it drives the whole chain back to the
   * ConfigBuilder.
   */
  public final Retrofit.Builder retrofitBuilder() {
    // provideRetrofitBuilder fixes the argument order: base URL, client, Gson, ClientConfig.
    // Traced from a cold start: 4 pulls 10; 6 pulls 7, which pulls 5; 8 pulls 9; and 5 is already
    // cached by the time the fourth argument is read. Each object in the chain is therefore built
    // exactly once.
    return Preconditions.checkNotNullFromProvides(httpModule.provideRetrofitBuilder(
        baseUrlProvider.get(),
        okHttpClientProvider.get(),
        gsonProvider.get(),
        UnsafeCasts.unsafeCast(clientConfigProvider.get())));
  }

  public final Retrofit retrofit() {
    // The last link of the chain. Its cached result is what DataProviderImpl eventually receives
    // through the Lazy set up in injectDataProviderImpl.
    return Preconditions.checkNotNullFromProvides(httpModule.provideRetrofit(
        retrofitBuilderProvider.get(),
        networkModule.provideRetrofitCustomizer(configBuilderProvider.get())));
  }

  /**
   * Builds the DataProviderImpl and fills it by member injection rather than through its
   * constructor. Within this class the only caller is SwitchingProvider case 1. Every other
   * consumer goes through dataProviderProvider.
   */
  public final DataProviderImpl dataProviderImpl() {
    // Creation and member injection happen in one expression, so no caller sees the instance
    // before its three members are set.
    return injectDataProviderImpl(new DataProviderImpl());
  }

  /**
   * Sets three members in order: Retrofit, the application, and the database configurer.
   * Retrofit is passed as DoubleCheck.lazy(retrofitProvider), so the HTTP stack is only built on
   * the first service request.
   */
  public final DataProviderImpl injectDataProviderImpl(DataProviderImpl instance) {
    // DoubleCheck.lazy returns a Lazy that calls retrofitProvider.get() on its first get() and
    // keeps the result. retrofitProvider is itself cached, so the Lazy and any other reader see
    // the same Retrofit.
    instance.retrofitLazy = DoubleCheck.lazy(retrofitProvider);
    // The Application comes from the same module that every child component reads, so the data
    // provider and all the models share one Application.
    instance.application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule);
    // Unlike Retrofit, this reads configBuilderProvider at once. Requesting the DataProvider
    // therefore builds the ConfigBuilder, and the initializers it runs, even if no HTTP call is
    // ever made.
    instance.databaseConfigurer = networkModule.provideRoomCallback(configBuilderProvider.get());
    return instance;
  }

  /**
   * DeviceConfigModel and DeviceStateModel take the application as well as the DataProvider. The
   * other component-level models take only the DataProvider.
   */
  public final DeviceConfigModel deviceConfigModel() {
    // This makes a new instance on each call. In this class only SwitchingProvider case 14 calls
    // it, and deviceConfigProvider caches that result, so one DeviceConfigModel exists per
    // AppComponent.
    return new DeviceConfigModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule), dataProviderProvider.get());
  }

  public final DeviceStateModel deviceStateModel() {
    // Only SwitchingProvider case 11 calls this, and the result is cached by deviceStateProvider.
    // Reading the DataProvider here may be the first get() on dataProviderProvider, which builds
    // DataProviderImpl and the ConfigBuilder.
    return new DeviceStateModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule), dataProviderProvider.get());
  }

  public final LocalConfigModel localConfigModel() {
    // Only case 12 calls this; its result is cached, so it is one instance per AppComponent.
    return new LocalConfigModel(dataProviderProvider.get());
  }

  public final LoginRegistModel loginRegistModel() {
    // Only case 15 calls this; its result is cached by loginRegistProvider.
    return new LoginRegistModel(dataProviderProvider.get());
  }

  public final ManageModel manageModel() {
    // Only case 13 calls this; its result is cached by manageProvider.
    return new ManageModel(dataProviderProvider.get());
  }

  public final UserModel userModel() {
    // Only case 0 calls this; its result is cached by userModelProvider.
    return new UserModel(dataProviderProvider.get());
  }

  /**
   * Creates every application-level provider with the id its SwitchingProvider switches on. The
   * SwitchingProvider constructor only stores the component and id, so nothing is built here by
   * it. Each id must match its case in SwitchingProvider.get, and each field's type argument must
   * match what that case returns.
   */
  public final void initialize(final ApplicationContextModule applicationModuleParam,
      final HttpModule httpModuleParam, final NetworkModule networkModuleParam) {
    // DoubleCheck.provider wraps without calling get(). This line can therefore run before the
    // providers it depends on are assigned, and it cannot fail. Each wrapper builds its value on
    // its first get() and returns that same object on every later call, from any thread.
    this.configBuilderProvider = DoubleCheck.provider(new SwitchingProvider<NetworkModule.ConfigBuilder>(self, 10));
    this.baseUrlProvider = DoubleCheck.provider(new SwitchingProvider<HttpUrl>(self, 4));
    this.clientConfigProvider = DoubleCheck.provider(new SwitchingProvider<Object>(self, 5));
    this.clientBuilderProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient.Builder>(self, 7));
    this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(self, 6));
    this.gsonBuilderProvider = DoubleCheck.provider(new SwitchingProvider<GsonBuilder>(self, 9));
    this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(self, 8));
    this.retrofitBuilderProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit.Builder>(self, 3));
    // Retrofit (2) comes from its builder (3). All the providers it reaches are assigned above.
    this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(self, 2));
    // Id 1 resolves to dataProviderImpl(), so the DataProvider behind this field is a
    // DataProviderImpl, and the same one for the whole life of this component.
    this.dataProviderProvider = DoubleCheck.provider(new SwitchingProvider<DataProvider>(self, 1));
    // The model providers from here on share one DataProvider: each model constructor reads
    // dataProviderProvider.get(), which returns the instance cached on first use.
    this.userModelProvider = DoubleCheck.provider(new SwitchingProvider<UserModel>(self, 0));
    this.deviceStateProvider = DoubleCheck.provider(new SwitchingProvider<DeviceStateModel>(self, 11));
    this.localConfigProvider = DoubleCheck.provider(new SwitchingProvider<LocalConfigModel>(self, 12));
    this.manageProvider = DoubleCheck.provider(new SwitchingProvider<ManageModel>(self, 13));
    this.deviceConfigProvider = DoubleCheck.provider(new SwitchingProvider<DeviceConfigModel>(self, 14));
    this.loginRegistProvider = DoubleCheck.provider(new SwitchingProvider<LoginRegistModel>(self, 15));
  }

  @Override
  public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
    // Each call returns a fresh builder. Every ServiceComponentImpl built from one keeps this
    // AppComponent, so the cached models it reads are the same across services.
    return new ServiceComponentBuilder(self);
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new builder. Every retained component built from one owns its own
    // lifecycle provider but reads this AppComponent's cached providers.
    return new ActivityRetainedComponentBuilder(self);
  }

  @Override
  public void injectApp(App app) {
  }

  /**
   * A single provider class serves all 16 application-level bindings, with id selecting the
   * accessor. Valid ids are 0 to 15. Any other id is accepted by the constructor and throws
   * AssertionError only when get() is called.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * The component whose accessors the switch calls. get() itself never caches; caching comes
     * only from the DoubleCheck wrapper put around each instance in initialize.
     */
    public final AppComponent component;

    public final int id;

    public SwitchingProvider(AppComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    /**
     * The cast to T is unchecked. The type argument of the receiving field must match what the
     * case for this id returns, otherwise the failure appears later at the point of use.
     */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      // The switch runs on every call. Example: retrofitProvider wraps id 2, so its first get()
      // lands in case 2 and calls component.retrofit(). That call reaches
      // retrofitBuilderProvider.get(), which enters case 3 through another instance of this class.
      switch (id) {
        case 0: // com.valrevo.user.UserModel
        return (T) component.userModel();

        case 1: // app.data.provider.DataProvider (DataProviderImpl)
        // Case 1 returns the concrete DataProviderImpl; dataProviderProvider exposes it only as
        // DataProvider.
        return (T) component.dataProviderImpl();

        case 2: // retrofit2.Retrofit
        return (T) component.retrofit();

        case 3: // retrofit2.Retrofit.Builder
        return (T) component.retrofitBuilder();

        case 4: // okhttp3.HttpUrl
        return (T) component.baseUrl();

        case 5: // ClientConfig of HttpModule
        return (T) component.clientConfig();

        case 6: // okhttp3.OkHttpClient
        return (T) component.okHttpClient();

        case 7: // okhttp3.OkHttpClient.Builder
        return (T) component.okHttpClientBuilder();

        case 8: // com.google.gson.Gson
        return (T) component.gson();

        // The GsonBuilder comes straight from HttpModule, with no other binding as input.
        case 9: // com.google.gson.GsonBuilder
        return (T) GsonBuilderProvider.provideGsonBuilder(component.httpModule);

        case 10: // app.network.NetworkModule.ConfigBuilder
        return (T) component.configBuilder();

        case 11: // com.valrevo.device.DeviceStateModel
        return (T) component.deviceStateModel();

        case 12: // com.valrevo.device.LocalConfigModel
        return (T) component.localConfigModel();

        case 13: // com.valrevo.device.manage.ManageModel
        return (T) component.manageModel();

        case 14: // com.valrevo.device.DeviceConfigModel
        return (T) component.deviceConfigModel();

        case 15: // com.valrevo.loginregist.LoginRegistModel
        return (T) component.loginRegistModel();

        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Injection component for the three services. Models built by its own methods are new on each
   * call, so every injected service gets its own DeviceDataModel, DownloadModel,
   * RemoteConfigModel, MainModel, WeatherModel and SelectCityModel. UserModel, DeviceStateModel
   * and LocalConfigModel come from the parent's caches and are shared with everything else.
   */
  public static final class ServiceComponentImpl extends ServiceSubcomponent {
    /**
     * Parent component whose provider fields supply the shared models and the DataProvider.
     */
    public final AppComponent component;

    public ServiceComponentImpl(AppComponent component, Service service) {
      this.component = component;
    }

    @Override
    public void injectUploadGoogleFitService(UploadGoogleFitService service) {
      injectUploadGoogleFitServiceMembers(service);
    }

    @Override
    public void injectDeviceService(DeviceService service) {
      injectDeviceServiceMembers(service);
    }

    @Override
    public void injectWeatherService(WeatherService service) {
      injectWeatherServiceMembers(service);
    }

    /**
     * This is the only service-level model that takes ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule) in addition to
     * the repository.
     */
    public final DeviceDataModel deviceDataModel() {
      return new DeviceDataModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), component.dataProviderProvider.get());
    }

    public final DownloadModel downloadModel() {
      return new DownloadModel(component.dataProviderProvider.get());
    }

    /**
     * Sets six members in a fixed order. Three come from cached providers; DeviceDataModel,
     * RemoteConfigModel and DownloadModel are built here. Two DeviceService injections through
     * this component would share the first three and get separate copies of the others.
     */
    public final DeviceService injectDeviceServiceMembers(DeviceService instance) {
      com.valrevo.device.DeviceService_MembersInjector.injectUserModel(instance, component.userModelProvider.get());
      com.valrevo.device.DeviceService_MembersInjector.injectDeviceDataModel(instance, deviceDataModel());
      com.valrevo.device.DeviceService_MembersInjector.injectDeviceStateModel(instance, component.deviceStateProvider.get());
      com.valrevo.device.DeviceService_MembersInjector.injectRemoteConfigModel(instance, remoteConfigModel());
      com.valrevo.device.DeviceService_MembersInjector.injectLocalConfigModel(instance, component.localConfigProvider.get());
      com.valrevo.device.DeviceService_MembersInjector.injectDownloadModel(instance, downloadModel());
      return instance;
    }

    public final UploadGoogleFitService injectUploadGoogleFitServiceMembers(
        UploadGoogleFitService instance) {
      // MainModel is built anew for this injection. It is the only member set on
      // UploadGoogleFitService here.
      com.valrevo.googlefit.UploadGoogleFitService_MembersInjector.injectMainModel(instance, mainModel());
      return instance;
    }

    public final WeatherService injectWeatherServiceMembers(WeatherService instance) {
      // Five members: the cached UserModel, DeviceStateModel and LocalConfigModel, and a new
      // WeatherModel and SelectCityModel built by this component for this service.
      app.location.WeatherServiceMembersInjector.injectUserModel(instance, component.userModelProvider.get());
      app.location.WeatherServiceMembersInjector.injectWeatherModel(instance, weatherModel());
      app.location.WeatherServiceMembersInjector.injectDeviceState(instance, component.deviceStateProvider.get());
      app.location.WeatherServiceMembersInjector.injectLocalConfig(instance, component.localConfigProvider.get());
      app.location.WeatherServiceMembersInjector.injectSelectCity(instance, selectCityModel());
      return instance;
    }

    /**
     * Each call constructs a new MainModel over the shared DataProvider, like
     * ViewModelComponentImpl.mainModel().
     */
    public final MainModel mainModel() {
      return new MainModel(component.dataProviderProvider.get());
    }

    /**
     * Only injectDeviceServiceMembers calls this, and each call yields a new RemoteConfigModel.
     */
    public final RemoteConfigModel remoteConfigModel() {
      return new RemoteConfigModel(component.dataProviderProvider.get());
    }

    public final SelectCityModel selectCityModel() {
      return new SelectCityModel(component.dataProviderProvider.get());
    }

    public final WeatherModel weatherModel() {
      return new WeatherModel(component.dataProviderProvider.get());
    }
  }

  /**
   * Component tied to an activity's retained scope. It owns one cached ActivityRetainedLifecycle
   * and passes itself to every activity and view-model component built under it. Everything else
   * those components need is read from the AppComponent.
   */
  public static final class ActivityRetainedComponentImpl extends AppSubcomponent {
    /**
     * A raw Provider wrapped in DoubleCheck. The lifecycle object is created on the first
     * getActivityRetainedLifecycle() call and reused for this retained component.
     */
    public Provider componentManagerProvider;

    public final ActivityRetainedComponentImpl activityRetainedComponent = this;

    public final AppComponent component;

    public ActivityRetainedComponentImpl(AppComponent component) {
      this.component = component;

      // The lifecycle provider exists before any builder can be obtained from this component.
      initialize();

    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder tied to this same retained component. Activity components
      // built from it under this retained scope see the same retained lifecycle.
      return new ActivityComponentBuilder(component, activityRetainedComponent);
    }

    /**
     * componentManagerProvider is a raw Provider, so get() returns Object and the cast to
     * ActivityRetainedLifecycle
     * is checked at run time on this line.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) componentManagerProvider.get();
    }

    public final void initialize() {
      // Id 0 is the only id ComponentManagerProvider accepts.
      this.componentManagerProvider = DoubleCheck.provider(new ComponentManagerProvider<>(component, activityRetainedComponent, 0));
    }

    /**
     * Single-binding provider: any id other than 0 throws AssertionError when get() is called, not
     * at construction.
     */
    public static final class ComponentManagerProvider<T> implements Provider<T> {
      public final int id;

      public ComponentManagerProvider(AppComponent component,
          ActivityRetainedComponentImpl activityRetainedComponent, int id) {
        this.id = id;
      }

      @Override
      public T get() {
        if (id != 0) {
          throw new AssertionError(id);
        }
        // provideActivityRetainedLifecycle takes no arguments. The one-per-retained-component
        // behaviour comes from the DoubleCheck in initialize(), not from this call.
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * Built once per view-model request by ViewModelComponentBuilder. Its providers are plain
   * SwitchingProviders without DoubleCheck, so each get() constructs a new view model with newly
   * built feature models. Only the models read through the AppComponent's provider fields are
   * shared.
   */
  public static final class ViewModelComponentImpl extends ViewModelSubcomponent {
    /**
     * The provider fields are all assigned in the constructor, by initialize and initialize2. They
     * are reached from outside through getHiltViewModelMap, keyed by fully qualified class name.
     */
    public Provider<AboutViewModel> aboutViewModel;

    public Provider<AccountSettingsViewModel> accountSettingsViewModel;

    public Provider<AlarmListViewModel> alarmListViewModel;

    public Provider<AppSetViewModel> appSetViewModel;

    public Provider<AppVersionViewModel> appVersionViewModel;

    public Provider<AreaSettings2ViewModel> areaSettings2ViewModel;

    public Provider<BindAccountViewModel> bindAccountViewModel;

    public Provider<BindDeviceViewModel> bindDeviceViewModel;

    public Provider<BirthdayViewModel> birthdayViewModel;

    public Provider<BodyHeightViewModel> bodyHeightViewModel;

    public Provider<CalendarViewModel> calendarViewModel;

    public Provider<CalorieDetailsViewModel> calorieDetailsViewModel;

    public Provider<CameraXViewModel> cameraXViewModel;

    public Provider<CancelAccountViewModel> cancelAccountViewModel;

    public Provider<ConnectGoogleFitViewModel> connectGoogleFitViewModel;

    public Provider<ContactNumberViewModel> contactNumberViewModel;

    public Provider<CustomizeFeedbackViewModel> customizeFeedbackViewModel;

    public Provider<DataSharingViewModel> dataSharingViewModel;

    public Provider<DataViewModel> dataViewModel;

    public Provider<DemoViewModel> demoViewModel;

    public Provider<DeviceListViewModel> deviceListViewModel;

    public Provider<DeviceViewModel> deviceViewModel;

    public Provider<DialClassificationViewModel> dialClassificationViewModel;

    public Provider<DialCustomStyleViewModel> dialCustomStyleViewModel;

    public Provider<DialCustomViewModel> dialCustomViewModel;

    public Provider<DialDetailViewModel> dialDetailViewModel;

    public Provider<DialListViewModel> dialListViewModel;

    public Provider<DownloadViewModel> downloadViewModel;

    public Provider<DrinkingViewModel> drinkingViewModel;

    public Provider<EditCardViewModel> editCardViewModel;

    public Provider<EditNicknameViewModel> editNicknameViewModel;

    public Provider<FAQViewModel> fAQViewModel;

    public Provider<FeedbackHistoryViewModel> feedbackHistoryViewModel;

    public Provider<FeedbackViewModel> feedbackViewModel;

    /**
     * Provider for com.valrevo.faq.FeedbackViewModel. The unqualified feedbackViewModel field
     * holds the com.valrevo.appset one.
     */
    public Provider<com.valrevo.faq.FeedbackViewModel> feedbackViewModel2;

    public Provider<FillProfileViewModel> fillProfileViewModel;

    public Provider<ForgetPasswordViewModel> forgetPasswordViewModel;

    public Provider<GuideViewModel> guideViewModel;

    public Provider<HeartRateViewModel> heartRateViewModel;

    public Provider<HeartrateDetailsViewModel> heartrateDetailsViewModel;

    public Provider<HeightViewModel> heightViewModel;

    public Provider<ImageViewModel> imageViewModel;

    public Provider<KeepAliveGuideViewModel> keepAliveGuideViewModel;

    public Provider<LanguageSetViewModel> languageSetViewModel;

    public Provider<LauchViewModel> lauchViewModel;

    public Provider<LoginRegistViewModel> loginRegistViewModel;

    public Provider<LoginViewModel> loginViewModel;

    public Provider<MainViewModel> mainViewModel;

    public Provider<ManageViewModel> manageViewModel;

    public Provider<MessageViewModel> messageViewModel;

    /**
     * Provider for com.valrevo.message.MessageViewModel. The messageViewModel field holds the
     * com.valrevo.device.message one.
     */
    public Provider<com.valrevo.message.MessageViewModel> messageViewModel2;

    public Provider<MineViewModel> mineViewModel;

    public Provider<MoreSettingsViewModel> moreSettingsViewModel;

    public Provider<NicknameViewModel> nicknameViewModel;

    public Provider<NotDisturbViewModel> notDisturbViewModel;

    public Provider<OtaViewModel> otaViewModel;

    public Provider<OutdoorSportViewModel> outdoorSportViewModel;

    public Provider<PermissionGuideViewModel> permissionGuideViewModel;

    public Provider<PrivacyAndAgreementViewModel> privacyAndAgreementViewModel;

    public Provider<PrivacySettingViewModel> privacySettingViewModel;

    public Provider<ProfileViewModel> profileViewModel;

    public Provider<QuickReplyViewModel> quickReplyViewModel;

    public Provider<RaiseWristViewModel> raiseWristViewModel;

    public Provider<RegionCodeViewModelV2> regionCodeViewModelV2;

    public Provider<RegionCodeViewModel> regionCodeViewModel;

    public Provider<RegisterViewModel> registerViewModel;

    public Provider<RemotePictureViewModel> remotePictureViewModel;

    public Provider<SearchDeviceViewModel> searchDeviceViewModel;

    public Provider<SearchViewModel> searchViewModel;

    public Provider<SedentaryViewModel> sedentaryViewModel;

    public Provider<SelectCityViewModel> selectCityViewModel;

    public Provider<SelectPlaceViewModel> selectPlaceViewModel;

    public Provider<SelectProductViewModel> selectProductViewModel;

    public Provider<SelectTypeViewModel> selectTypeViewModel;

    public Provider<SeriesViewModel> seriesViewModel;

    public Provider<SetTargetViewModel> setTargetViewModel;

    public Provider<SleepDetailsViewModel> sleepDetailsViewModel;

    public Provider<SpoDetailsViewModel> spoDetailsViewModel;

    public Provider<SportChartViewModel> sportChartViewModel;

    public Provider<SportDataViewModel> sportDataViewModel;

    public Provider<SportExecuteViewModel> sportExecuteViewModel;

    public Provider<SportPathViewModel> sportPathViewModel;

    public Provider<SportRecordListViewModel> sportRecordListViewModel;

    public Provider<SportRecordViewModel> sportRecordViewModel;

    public Provider<StateViewModel> stateViewModel;

    public Provider<StepDetailsViewModel> stepDetailsViewModel;

    public Provider<StressViewModel> stressViewModel;

    public Provider<TGDialCustomStyleViewModel> tGDialCustomStyleViewModel;

    public Provider<TGDialCustomViewModel> tGDialCustomViewModel;

    public Provider<TargetViewModel> targetViewModel;

    public Provider<ToolbarViewModel> toolbarViewModel;

    public Provider<UnitSetViewModel> unitSetViewModel;

    public Provider<UpdatePasswordViewModel> updatePasswordViewModel;

    public Provider<UserViewModel> userViewModel;

    public Provider<WallpaperDialViewModel> wallpaperDialViewModel;

    public Provider<WatchDialViewModel> watchDialViewModel;

    public Provider<WeatherViewModel> weatherViewModel;

    public Provider<WebViewModel> webViewModel;

    public Provider<WeighttViewModel> weighttViewModel;

    public Provider<WelcomeNicknameViewModel> welcomeNicknameViewModel;

    public Provider<WonmanHealthViewModel> wonmanHealthViewModel;

    /**
     * Alias of this, handed to each SwitchingProvider so that its switch can call this component's
     * factory methods.
     */
    public final ViewModelComponentImpl viewModelComponent = this;

    public final AppComponent component;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelComponentImpl(AppComponent component,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponentImpl;
      // initialize2 must also run: it assigns the two providers whose ids, 100 and 101, fall in
      // the second dispatch block. Without it those two fields stay null, and the map entries for
      // WelcomeNickname and WonmanHealth would hold null.
      initialize(savedStateHandleParam);
      initialize2(savedStateHandleParam);
    }

    /**
     * Pattern for every model method in this class: one new model per call over the single shared
     * DataProvider. Two view models never share a feature model, even when both ask for the same
     * type.
     */
    public final ConnectGoogleFitModel connectGoogleFitModel() {
      return new ConnectGoogleFitModel(component.dataProviderProvider.get());
    }

    /**
     * Pattern for every view-model method: the Application comes first, then the models. Models
     * built by local methods are fresh on each call; models read through component provider fields
     * are the shared cached ones. Here LanguageSetModel is new and the DeviceStateModel is shared.
     */
    public final LanguageSetViewModel languageSetViewModel() {
      return new LanguageSetViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), languageSetModel(), component.deviceStateProvider.get());
    }

    /**
     * SelectTypeViewModel and SelectProductViewModel each build their own ProductModel through
     * productModel().
     */
    public final SelectTypeViewModel selectTypeViewModel() {
      return new SelectTypeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), productModel());
    }

    public final ConnectGoogleFitViewModel connectGoogleFitViewModel() {
      return new ConnectGoogleFitViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), connectGoogleFitModel());
    }

    public final LauchModel lauchModel() {
      return new LauchModel(component.dataProviderProvider.get());
    }

    public final SeriesModel seriesModel() {
      return new SeriesModel(component.dataProviderProvider.get());
    }

    public final ContactNumberModel contactNumberModel() {
      return new ContactNumberModel(component.dataProviderProvider.get());
    }

    public final LauchViewModel lauchViewModel() {
      return new LauchViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), lauchModel());
    }

    public final SeriesViewModel seriesViewModel() {
      return new SeriesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), seriesModel());
    }

    public final ContactNumberViewModel contactNumberViewModel() {
      return new ContactNumberViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), contactNumberModel());
    }

    public final LoginModel loginModel() {
      return new LoginModel(component.dataProviderProvider.get());
    }

    public final SetTargetViewModel setTargetViewModel() {
      // SetTargetViewModel has no dedicated model. Like the other view models that call
      // baseModel(), it gets a new BaseModel over the shared DataProvider.
      return new SetTargetViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final CustomizeFeedbackModel customizeFeedbackModel() {
      return new CustomizeFeedbackModel(component.dataProviderProvider.get());
    }

    public final LoginRegistViewModel loginRegistViewModel() {
      // Both models come from the parent's caches. This view model therefore holds the same
      // LoginRegistModel and UserModel objects as every other reader of those providers.
      return new LoginRegistViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), component.loginRegistProvider.get(), component.userModelProvider.get());
    }

    public final SleepDetailsModel sleepDetailsModel() {
      return new SleepDetailsModel(component.dataProviderProvider.get());
    }

    public final CustomizeFeedbackViewModel customizeFeedbackViewModel() {
      return new CustomizeFeedbackViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), customizeFeedbackModel());
    }

    public final LoginViewModel loginViewModel() {
      // LoginViewModel pairs a new LoginModel with the shared UserModel, the same object the
      // services, LoginRegistViewModel and the other user-aware view models hold.
      return new LoginViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), loginModel(), component.userModelProvider.get());
    }

    public final SleepDetailsViewModel sleepDetailsViewModel() {
      return new SleepDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), sleepDetailsModel(), component.userModelProvider.get());
    }

    public final DataSharingModel dataSharingModel() {
      return new DataSharingModel(component.dataProviderProvider.get());
    }

    public final MainModel mainModel() {
      return new MainModel(component.dataProviderProvider.get());
    }

    public final SpoDetailsModel spoDetailsModel() {
      return new SpoDetailsModel(component.dataProviderProvider.get());
    }

    public final DataSharingViewModel dataSharingViewModel() {
      return new DataSharingViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), dataSharingModel());
    }

    public final MainViewModel mainViewModel() {
      // Five arguments: a new MainModel, the shared DeviceStateModel and UserModel, then a new
      // BindModel.
      return new MainViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), mainModel(), component.deviceStateProvider.get(), component.userModelProvider.get(),
          bindModel());
    }

    public final SpoDetailsViewModel spoDetailsViewModel() {
      return new SpoDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), spoDetailsModel(), component.userModelProvider.get());
    }

    public final DataViewModel dataViewModel() {
      // DataViewModel from com.valrevo.mvvm.base is served like the feature view models, under the
      // key com.valrevo.mvvm.base.DataViewModel.
      return new DataViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final ManageViewModel manageViewModel() {
      // Seven arguments: the shared ManageModel, UserModel, DeviceStateModel and LocalConfigModel,
      // plus a fresh DeviceModel and BindModel built for this ManageViewModel alone.
      return new ManageViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), component.manageProvider.get(), component.userModelProvider.get(), deviceModel(),
          component.deviceStateProvider.get(), component.localConfigProvider.get(), bindModel());
    }

    public final SportChartModel sportChartModel() {
      return new SportChartModel(component.dataProviderProvider.get());
    }

    public final DemoViewModel demoViewModel() {
      // DemoViewModel has no import, so it resolves to this file's package, com.valrevo.frame,
      // which matches its map key.
      return new DemoViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final MessageModel messageModel() {
      return new MessageModel(component.dataProviderProvider.get());
    }

    public final SportChartViewModel sportChartViewModel() {
      return new SportChartViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), sportChartModel());
    }

    public final DeviceListViewModel deviceListViewModel() {
      return new DeviceListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    /**
     * The 2 suffix marks the com.valrevo.message types, which share simple names with the
     * com.valrevo.device.message ones. a() registers the two view models under their distinct
     * full names.
     */
    public final com.valrevo.message.MessageModel messageModel2() {
      return new com.valrevo.message.MessageModel(component.dataProviderProvider.get());
    }

    public final SportDataModel sportDataModel() {
      return new SportDataModel(component.dataProviderProvider.get());
    }

    public final DeviceModel deviceModel() {
      // DeviceModel takes the Application as well as the DataProvider and is never cached here.
      // Each of the many view models that call deviceModel() gets its own instance.
      return new DeviceModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), component.dataProviderProvider.get());
    }

    public final MessageViewModel messageViewModel() {
      return new MessageViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), messageModel(), component.userModelProvider.get(),
          component.deviceStateProvider.get(), component.localConfigProvider.get());
    }

    public final SportDataViewModel sportDataViewModel() {
      return new SportDataViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), sportDataModel());
    }

    public final DeviceViewModel deviceViewModel() {
      // DeviceViewModel receives a DialListModel built just for it; DialListModel is not cached
      // anywhere in this class.
      return new DeviceViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), deviceModel(), component.userModelProvider.get(),
          component.deviceStateProvider.get(), component.localConfigProvider.get(), dialListModel());
    }

    public final com.valrevo.message.MessageViewModel messageViewModel2() {
      // This passes messageModel2(), the com.valrevo.message model, rather than messageModel().
      // The constructor parameter type keeps the two apart at compile time.
      return new com.valrevo.message.MessageViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), messageModel2());
    }

    public final SportExecuteViewModel sportExecuteViewModel() {
      return new SportExecuteViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final DialClassificationViewModel dialClassificationViewModel() {
      // DialClassificationViewModel, DialListViewModel, DeviceViewModel, MineViewModel and
      // UserViewModel each build a separate DialListModel.
      return new DialClassificationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), dialListModel(), component.userModelProvider.get(),
          component.deviceStateProvider.get());
    }

    public final MineViewModel mineViewModel() {
      // The second and third arguments both come from userModelProvider, so they are the same
      // cached UserModel object.
      return new MineViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), component.userModelProvider.get(), component.userModelProvider.get(),
          component.deviceStateProvider.get(), component.localConfigProvider.get(), dialListModel());
    }

    public final SportPathViewModel sportPathViewModel() {
      return new SportPathViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final DialCustomModel dialCustomModel() {
      return new DialCustomModel(component.dataProviderProvider.get());
    }

    public final MoreSettingsModel moreSettingsModel() {
      return new MoreSettingsModel(component.dataProviderProvider.get());
    }

    public final SportRecordListModel sportRecordListModel() {
      return new SportRecordListModel(component.dataProviderProvider.get());
    }

    public final DialCustomStyleModel dialCustomStyleModel() {
      return new DialCustomStyleModel(component.dataProviderProvider.get());
    }

    public final MoreSettingsViewModel moreSettingsViewModel() {
      // The four cached models go in this order: DeviceStateModel, DeviceConfigModel,
      // LocalConfigModel, UserModel.
      return new MoreSettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), moreSettingsModel(), component.deviceStateProvider.get(),
          component.deviceConfigProvider.get(), component.localConfigProvider.get(), component.userModelProvider.get());
    }

    public final SportRecordListViewModel sportRecordListViewModel() {
      return new SportRecordListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), sportRecordListModel(), component.userModelProvider.get());
    }

    public final DialCustomStyleViewModel dialCustomStyleViewModel() {
      return new DialCustomStyleViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), dialCustomStyleModel());
    }

    public final NicknameViewModel nicknameViewModel() {
      return new NicknameViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final SportRecordViewModel sportRecordViewModel() {
      return new SportRecordViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final DialCustomViewModel dialCustomViewModel() {
      // Every caller of downloadModel() gets a separate DownloadModel. This one belongs to
      // DialCustomViewModel only, not to DownloadViewModel or to the services.
      return new DialCustomViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), dialCustomModel(), downloadModel(), component.userModelProvider.get());
    }

    public final NotDisturbModel notDisturbModel() {
      return new NotDisturbModel(component.dataProviderProvider.get());
    }

    public final StateModel stateModel() {
      return new StateModel(component.dataProviderProvider.get());
    }

    public final DialDetailModel dialDetailModel() {
      return new DialDetailModel(component.dataProviderProvider.get());
    }

    public final NotDisturbViewModel notDisturbViewModel() {
      // NotDisturb, Drinking, HeartRate and Sedentary view models take the same tail of arguments:
      // a new DeviceModel, then DeviceStateModel, DeviceConfigModel, LocalConfigModel and
      // UserModel from the cache.
      return new NotDisturbViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), notDisturbModel(), deviceModel(), component.deviceStateProvider.get(),
          component.deviceConfigProvider.get(), component.localConfigProvider.get(), component.userModelProvider.get());
    }

    public final StateViewModel stateViewModel() {
      return new StateViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), stateModel(), component.deviceStateProvider.get());
    }

    public final DialDetailViewModel dialDetailViewModel() {
      return new DialDetailViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), dialDetailModel(), deviceModel(), component.deviceStateProvider.get(),
          component.userModelProvider.get());
    }

    public final OtaModel otaModel() {
      // OtaModel, like DeviceModel, takes the Application as well as the DataProvider.
      return new OtaModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), component.dataProviderProvider.get());
    }

    public final StepDetailsModel stepDetailsModel() {
      return new StepDetailsModel(component.dataProviderProvider.get());
    }

    public final DialListModel dialListModel() {
      return new DialListModel(component.dataProviderProvider.get());
    }

    public final OtaViewModel otaViewModel() {
      // The fourth and fifth arguments both come from deviceStateProvider, so they are the same
      // DeviceStateModel object.
      return new OtaViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), otaModel(), deviceModel(), component.deviceStateProvider.get(),
          component.deviceStateProvider.get());
    }

    public final StepDetailsViewModel stepDetailsViewModel() {
      return new StepDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), stepDetailsModel(), component.userModelProvider.get());
    }

    public final DialListViewModel dialListViewModel() {
      return new DialListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), dialListModel(), component.userModelProvider.get(),
          component.deviceStateProvider.get());
    }

    public final OutdoorSportModel outdoorSportModel() {
      return new OutdoorSportModel(component.dataProviderProvider.get());
    }

    public final StressModel stressModel() {
      return new StressModel(component.dataProviderProvider.get());
    }

    public final DownloadModel downloadModel() {
      return new DownloadModel(component.dataProviderProvider.get());
    }

    public final OutdoorSportViewModel outdoorSportViewModel() {
      return new OutdoorSportViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), outdoorSportModel());
    }

    public final StressViewModel stressViewModel() {
      return new StressViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), stressModel(), component.userModelProvider.get());
    }

    public final DownloadViewModel downloadViewModel() {
      return new DownloadViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), downloadModel());
    }

    public final PermissionGuideModel permissionGuideModel() {
      return new PermissionGuideModel(component.dataProviderProvider.get());
    }

    public final TGDialCustomModel tGDialCustomModel() {
      return new TGDialCustomModel(component.dataProviderProvider.get());
    }

    public final DrinkingModel drinkingModel() {
      return new DrinkingModel(component.dataProviderProvider.get());
    }

    public final PermissionGuideViewModel permissionGuideViewModel() {
      // ConfigModel is built fresh here; permissionGuideViewModel() is its only caller in this
      // class.
      return new PermissionGuideViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), permissionGuideModel(), configModel());
    }

    public final TGDialCustomStyleModel tGDialCustomStyleModel() {
      return new TGDialCustomStyleModel(component.dataProviderProvider.get());
    }

    public final AboutModel aboutModel() {
      return new AboutModel(component.dataProviderProvider.get());
    }

    public final DrinkingViewModel drinkingViewModel() {
      return new DrinkingViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), drinkingModel(), deviceModel(), component.deviceStateProvider.get(),
          component.deviceConfigProvider.get(), component.localConfigProvider.get(), component.userModelProvider.get());
    }

    public final PrivacyAndAgreementModel privacyAndAgreementModel() {
      return new PrivacyAndAgreementModel(component.dataProviderProvider.get());
    }

    public final TGDialCustomStyleViewModel tGDialCustomStyleViewModel() {
      return new TGDialCustomStyleViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), tGDialCustomStyleModel());
    }

    /**
     * Maps view-model class names to their providers. The keys are fully qualified because two
     * pairs share a simple name: com.valrevo.appset.FeedbackViewModel and
     * com.valrevo.faq.FeedbackViewModel, and com.valrevo.device.message.MessageViewModel and
     * com.valrevo.message.MessageViewModel. Each key must sit next to the provider for that exact
     * class, since nothing here checks the pairing. The 102 entries follow the same order as the
     * 102 keys in ActivityComponentImpl.getViewModelKeys. The map holds providers only, so
     * building it constructs no view model.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // LazyClassKeyMap looks a requested Class up by its name in this String-keyed map. A key
      // string that differs from the class's getName(), or that sits next to the wrong provider,
      // is not caught here and only shows up when that view model is requested.
      return LazyClassKeyMap.of((Map) MapBuilder.newMapBuilder(101).put("com.valrevo.device.about.AboutViewModel", aboutViewModel)
          .put("com.valrevo.appset.AccountSettingsViewModel", accountSettingsViewModel)
          .put("com.valrevo.device.alarm.AlarmListViewModel", alarmListViewModel).put("com.valrevo.appset.AppSetViewModel", appSetViewModel)
          .put("com.valrevo.appset.AppVersionViewModel", appVersionViewModel).put("com.valrevo.appset.AreaSettings2ViewModel", areaSettings2ViewModel)
          .put("com.valrevo.login.BindAccountViewModel", bindAccountViewModel)
          .put("com.valrevo.bind.bind.BindDeviceViewModel", bindDeviceViewModel)
          .put("com.valrevo.persondata.BirthdayViewModel", birthdayViewModel)
          .put("com.valrevo.persondata.BodyHeightViewModel", bodyHeightViewModel)
          .put("com.valrevo.frame.calendar.CalendarViewModel", calendarViewModel)
          .put("com.valrevo.calorie.CalorieDetailsViewModel", calorieDetailsViewModel).put("com.valrevo.camerax.CameraXViewModel", cameraXViewModel)
          .put("com.valrevo.appset.CancelAccountViewModel", cancelAccountViewModel)
          .put("com.valrevo.googlefit.ConnectGoogleFitViewModel", connectGoogleFitViewModel)
          .put("com.valrevo.contact.ContactNumberViewModel", contactNumberViewModel)
          .put("com.valrevo.faq.CustomizeFeedbackViewModel", customizeFeedbackViewModel)
          .put("com.valrevo.datasharing.DataSharingViewModel", dataSharingViewModel).put("com.valrevo.mvvm.base.DataViewModel", dataViewModel)
          .put("com.valrevo.frame.DemoViewModel", demoViewModel).put("com.valrevo.bind.devicelist.DeviceListViewModel", deviceListViewModel)
          .put("com.valrevo.device.DeviceViewModel", deviceViewModel)
          .put("com.valrevo.device.dial.classification.DialClassificationViewModel", dialClassificationViewModel)
          .put("com.valrevo.device.dial.custom.zh.style.DialCustomStyleViewModel", dialCustomStyleViewModel)
          .put("com.valrevo.device.dial.custom.zh.DialCustomViewModel", dialCustomViewModel)
          .put("com.valrevo.device.dial.detail.DialDetailViewModel", dialDetailViewModel)
          .put("com.valrevo.device.dial.DialListViewModel", dialListViewModel).put("com.valrevo.download.DownloadViewModel", downloadViewModel)
          .put("com.valrevo.device.drinking.DrinkingViewModel", drinkingViewModel)
          .put("com.valrevo.editcard.EditCardViewModel", editCardViewModel)
          .put("com.valrevo.user.profile.EditNicknameViewModel", editNicknameViewModel).put("com.valrevo.faq.FAQViewModel", fAQViewModel)
          .put("com.valrevo.faq.FeedbackHistoryViewModel", feedbackHistoryViewModel).put("com.valrevo.appset.FeedbackViewModel", feedbackViewModel)
          .put("com.valrevo.faq.FeedbackViewModel", feedbackViewModel2)
          .put("com.valrevo.user.fillprofile.FillProfileViewModel", fillProfileViewModel)
          .put("com.valrevo.login.ForgetPasswordViewModel", forgetPasswordViewModel).put("com.valrevo.login.GuideViewModel", guideViewModel)
          .put("com.valrevo.device.heartrate.HeartRateViewModel", heartRateViewModel)
          .put("com.valrevo.heartrate.HeartrateDetailsViewModel", heartrateDetailsViewModel)
          .put("com.valrevo.persondata.HeightViewModel", heightViewModel).put("com.valrevo.frame.image.ImageViewModel", imageViewModel)
          .put("com.valrevo.bind.permission.keepaliveguide.KeepAliveGuideViewModel", keepAliveGuideViewModel)
          .put("com.valrevo.appset.LanguageSetViewModel", languageSetViewModel).put("com.valrevo.login.LauchViewModel", lauchViewModel)
          .put("com.valrevo.loginregist.LoginRegistViewModel", loginRegistViewModel).put("com.valrevo.login.LoginViewModel", loginViewModel)
          .put("com.valrevo.main.MainViewModel", mainViewModel).put("com.valrevo.device.manage.ManageViewModel", manageViewModel)
          .put("com.valrevo.device.message.MessageViewModel", messageViewModel)
          .put("com.valrevo.message.MessageViewModel", messageViewModel2).put("com.valrevo.mine.MineViewModel", mineViewModel)
          .put("com.valrevo.device.moresettings.MoreSettingsViewModel", moreSettingsViewModel)
          .put("com.valrevo.persondata.NicknameViewModel", nicknameViewModel)
          .put("com.valrevo.device.notdisturb.NotDisturbViewModel", notDisturbViewModel)
          .put("com.valrevo.device.ota.OtaViewModel", otaViewModel)
          .put("com.valrevo.sport.outdoor.OutdoorSportViewModel", outdoorSportViewModel)
          .put("com.valrevo.bind.permission.PermissionGuideViewModel", permissionGuideViewModel)
          .put("com.valrevo.login.PrivacyAndAgreementViewModel", privacyAndAgreementViewModel)
          .put("com.valrevo.privacysetting.PrivacySettingViewModel", privacySettingViewModel)
          .put("com.valrevo.user.profile.ProfileViewModel", profileViewModel)
          .put("com.valrevo.device.quickreply.QuickReplyViewModel", quickReplyViewModel)
          .put("com.valrevo.device.raisewrist.RaiseWristViewModel", raiseWristViewModel)
          .put("com.valrevo.regioncode.v2.RegionCodeViewModelV2", regionCodeViewModelV2)
          .put("com.valrevo.regioncode.RegionCodeViewModel", regionCodeViewModel).put("com.valrevo.login.RegisterViewModel", registerViewModel)
          .put("com.valrevo.device.remotepicture.RemotePictureViewModel", remotePictureViewModel)
          .put("com.valrevo.bind.search.SearchDeviceViewModel", searchDeviceViewModel)
          .put("com.valrevo.bind.search.SearchViewModel", searchViewModel)
          .put("com.valrevo.device.sedentary.SedentaryViewModel", sedentaryViewModel)
          .put("com.valrevo.device.weather.city.SelectCityViewModel", selectCityViewModel)
          .put("com.valrevo.device.weather.city.SelectPlaceViewModel", selectPlaceViewModel)
          .put("com.valrevo.bind.selectproduct.SelectProductViewModel", selectProductViewModel)
          .put("com.valrevo.bind.selectproduct.SelectTypeViewModel", selectTypeViewModel)
          .put("com.valrevo.bind.selectproduct.SeriesViewModel", seriesViewModel)
          .put("com.valrevo.sport.target.SetTargetViewModel", setTargetViewModel)
          .put("com.valrevo.sleep.SleepDetailsViewModel", sleepDetailsViewModel).put("com.valrevo.spo.SpoDetailsViewModel", spoDetailsViewModel)
          .put("com.valrevo.sport.record.SportChartViewModel", sportChartViewModel)
          .put("com.valrevo.sport.record.SportDataViewModel", sportDataViewModel)
          .put("com.valrevo.sport.execute.SportExecuteViewModel", sportExecuteViewModel)
          .put("com.valrevo.sport.record.SportPathViewModel", sportPathViewModel)
          .put("com.valrevo.sport.list.SportRecordListViewModel", sportRecordListViewModel)
          .put("com.valrevo.sport.record.SportRecordViewModel", sportRecordViewModel).put("com.valrevo.state.StateViewModel", stateViewModel)
          .put("com.valrevo.step.StepDetailsViewModel", stepDetailsViewModel).put("com.valrevo.stress.StressViewModel", stressViewModel)
          .put("com.valrevo.device.dial.custom.tg.style.TGDialCustomStyleViewModel", tGDialCustomStyleViewModel)
          .put("com.valrevo.device.dial.custom.tg.TGDialCustomViewModel", tGDialCustomViewModel)
          .put("com.valrevo.device.target.TargetViewModel", targetViewModel)
          .put("com.valrevo.frame.toobar.ToolbarViewModel", toolbarViewModel).put("com.valrevo.appset.UnitSetViewModel", unitSetViewModel)
          .put("com.valrevo.appset.UpdatePasswordViewModel", updatePasswordViewModel).put("com.valrevo.user.UserViewModel", userViewModel)
          .put("com.valrevo.device.dial.custom.my.WallpaperDialViewModel", wallpaperDialViewModel)
          .put("com.valrevo.device.dial.WatchDialViewModel", watchDialViewModel)
          .put("com.valrevo.device.weather.WeatherViewModel", weatherViewModel).put("com.valrevo.web.WebViewModel", webViewModel)
          .put("com.valrevo.persondata.WeighttViewModel", weighttViewModel)
          .put("com.valrevo.persondata.WelcomeNicknameViewModel", welcomeNicknameViewModel)
          .put("com.valrevo.device.womanhealth.WonmanHealthViewModel", wonmanHealthViewModel).build());
    }

    /**
     * No view model here takes assisted arguments.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }

    public final AboutViewModel aboutViewModel() {
      return new AboutViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), aboutModel(), deviceModel(), component.deviceStateProvider.get());
    }

    public final EditCardViewModel editCardViewModel() {
      return new EditCardViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel(), component.deviceStateProvider.get());
    }

    public final PrivacyAndAgreementViewModel privacyAndAgreementViewModel() {
      return new PrivacyAndAgreementViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), privacyAndAgreementModel());
    }

    public final TGDialCustomViewModel tGDialCustomViewModel() {
      // TGDialCustomViewModel and WallpaperDialViewModel take the same shape: their own model, a
      // new DownloadModel, then UserModel and DeviceStateModel from the cache.
      return new TGDialCustomViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), tGDialCustomModel(), downloadModel(), component.userModelProvider.get(),
          component.deviceStateProvider.get());
    }

    public final AccountSettingModel accountSettingModel() {
      return new AccountSettingModel(component.dataProviderProvider.get());
    }

    public final EditNicknameViewModel editNicknameViewModel() {
      return new EditNicknameViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final PrivacySettingModel privacySettingModel() {
      return new PrivacySettingModel(component.dataProviderProvider.get());
    }

    public final TargetModel targetModel() {
      return new TargetModel(component.dataProviderProvider.get());
    }

    public final AccountSettingsViewModel accountSettingsViewModel() {
      return new AccountSettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), accountSettingModel());
    }

    public final FAQModel fAQModel() {
      return new FAQModel(component.dataProviderProvider.get());
    }

    public final PrivacySettingViewModel privacySettingViewModel() {
      return new PrivacySettingViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), privacySettingModel(), component.userModelProvider.get());
    }

    public final TargetViewModel targetViewModel() {
      return new TargetViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), targetModel(), deviceModel(), component.userModelProvider.get(),
          component.deviceStateProvider.get(), component.deviceConfigProvider.get());
    }

    public final AlarmListModel alarmListModel() {
      return new AlarmListModel(component.dataProviderProvider.get());
    }

    public final FAQViewModel fAQViewModel() {
      return new FAQViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), fAQModel());
    }

    public final ProductModel productModel() {
      return new ProductModel(component.dataProviderProvider.get());
    }

    public final ToolbarViewModel toolbarViewModel() {
      return new ToolbarViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final AlarmListViewModel alarmListViewModel() {
      return new AlarmListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), alarmListModel(), component.userModelProvider.get(),
          component.deviceStateProvider.get());
    }

    public final FeedbackHistoryModel feedbackHistoryModel() {
      return new FeedbackHistoryModel(component.dataProviderProvider.get());
    }

    public final ProfileViewModel profileViewModel() {
      // ProfileViewModel has no feature model of its own; it works only with the two cached
      // models. UnitSetViewModel and FillProfileViewModel follow the same pattern.
      return new ProfileViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), component.userModelProvider.get(), component.deviceStateProvider.get());
    }

    public final UnitSetViewModel unitSetViewModel() {
      return new UnitSetViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), component.userModelProvider.get(), component.localConfigProvider.get());
    }

    public final AppSetModel appSetModel() {
      return new AppSetModel(component.dataProviderProvider.get());
    }

    public final FeedbackHistoryViewModel feedbackHistoryViewModel() {
      return new FeedbackHistoryViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), feedbackHistoryModel());
    }

    public final QuickReplyModel quickReplyModel() {
      return new QuickReplyModel(component.dataProviderProvider.get());
    }

    public final UpdatePasswordModel updatePasswordModel() {
      return new UpdatePasswordModel(component.dataProviderProvider.get());
    }

    public final AppSetViewModel appSetViewModel() {
      return new AppSetViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), appSetModel());
    }

    public final FeedbackModel feedbackModel() {
      return new FeedbackModel(component.dataProviderProvider.get());
    }

    public final QuickReplyViewModel quickReplyViewModel() {
      return new QuickReplyViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), quickReplyModel(), deviceModel(), component.deviceStateProvider.get());
    }

    public final UpdatePasswordViewModel updatePasswordViewModel() {
      return new UpdatePasswordViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), updatePasswordModel());
    }

    public final AppVersionModel appVersionModel() {
      return new AppVersionModel(component.dataProviderProvider.get());
    }

    public final com.valrevo.faq.FeedbackModel feedbackModel2() {
      // This builds the com.valrevo.faq FeedbackModel. feedbackModel() builds the
      // com.valrevo.appset.http one, and each is passed only to its matching view model.
      return new com.valrevo.faq.FeedbackModel(component.dataProviderProvider.get());
    }

    public final RaiseWristModel raiseWristModel() {
      return new RaiseWristModel(component.dataProviderProvider.get());
    }

    public final UserViewModel userViewModel() {
      // As in mineViewModel(), the cached UserModel fills both the second and third arguments.
      return new UserViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), component.userModelProvider.get(), component.userModelProvider.get(),
          component.deviceStateProvider.get(), component.localConfigProvider.get(), dialListModel());
    }

    public final AppVersionViewModel appVersionViewModel() {
      return new AppVersionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), appVersionModel());
    }

    public final FeedbackViewModel feedbackViewModel() {
      return new FeedbackViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), feedbackModel());
    }

    public final RaiseWristViewModel raiseWristViewModel() {
      // RaiseWristViewModel orders the cached models differently from NotDisturbViewModel:
      // UserModel comes before DeviceStateModel, DeviceConfigModel and LocalConfigModel.
      return new RaiseWristViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), raiseWristModel(), deviceModel(), component.userModelProvider.get(),
          component.deviceStateProvider.get(), component.deviceConfigProvider.get(), component.localConfigProvider.get());
    }

    public final WallpaperDialModel wallpaperDialModel() {
      return new WallpaperDialModel(component.dataProviderProvider.get());
    }

    public final AreaSettings2Model areaSettings2Model() {
      return new AreaSettings2Model(component.dataProviderProvider.get());
    }

    public final com.valrevo.faq.FeedbackViewModel feedbackViewModel2() {
      return new com.valrevo.faq.FeedbackViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), feedbackModel2());
    }

    public final RegionCodeModel regionCodeModel() {
      return new RegionCodeModel(component.dataProviderProvider.get());
    }

    public final WallpaperDialViewModel wallpaperDialViewModel() {
      return new WallpaperDialViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), wallpaperDialModel(), downloadModel(), component.userModelProvider.get(),
          component.deviceStateProvider.get());
    }

    public final AreaSettings2ViewModel areaSettings2ViewModel() {
      // Two fresh models. The RegionCodeModel here is the same type RegionCodeViewModel uses, but
      // a separate instance.
      return new AreaSettings2ViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), areaSettings2Model(), regionCodeModel());
    }

    public final FillProfileViewModel fillProfileViewModel() {
      return new FillProfileViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), component.userModelProvider.get());
    }

    public final RegionCodeModelV2 regionCodeModelV2() {
      return new RegionCodeModelV2(component.dataProviderProvider.get());
    }

    public final WatchDialViewModel watchDialViewModel() {
      return new WatchDialViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    /**
     * A generic model over the shared DataProvider. Many simple view models, among them SetTarget,
     * Data, Demo, Nickname, Weightt, Calendar and Search, each receive their own new BaseModel.
     */
    public final BaseModel baseModel() {
      return new BaseModel(component.dataProviderProvider.get());
    }

    public final ForgetPasswordModel forgetPasswordModel() {
      return new ForgetPasswordModel(component.dataProviderProvider.get());
    }

    public final RegionCodeViewModel regionCodeViewModel() {
      return new RegionCodeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), regionCodeModel());
    }

    public final WeatherModel weatherModel() {
      return new WeatherModel(component.dataProviderProvider.get());
    }

    public final ForgetPasswordViewModel forgetPasswordViewModel() {
      return new ForgetPasswordViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), forgetPasswordModel());
    }

    public final RegionCodeViewModelV2 regionCodeViewModelV2() {
      return new RegionCodeViewModelV2(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), regionCodeModelV2());
    }

    public final WeatherViewModel weatherViewModel() {
      // WeatherViewModel gets its own WeatherModel and SelectCityModel, separate from the ones
      // ServiceComponentImpl builds for WeatherService, plus three cached models.
      return new WeatherViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), weatherModel(), component.userModelProvider.get(),
          component.deviceStateProvider.get(), component.localConfigProvider.get(), selectCityModel());
    }

    public final BindAccountModel bindAccountModel() {
      return new BindAccountModel(component.dataProviderProvider.get());
    }

    public final GuideViewModel guideViewModel() {
      return new GuideViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final RegisterModel registerModel() {
      return new RegisterModel(component.dataProviderProvider.get());
    }

    public final WebViewModel webViewModel() {
      return new WebViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final BindAccountViewModel bindAccountViewModel() {
      return new BindAccountViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), bindAccountModel());
    }

    public final HeartRateModel heartRateModel() {
      return new HeartRateModel(component.dataProviderProvider.get());
    }

    public final RegisterViewModel registerViewModel() {
      return new RegisterViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), registerModel(), component.userModelProvider.get());
    }

    public final WeighttViewModel weighttViewModel() {
      return new WeighttViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final BindDeviceViewModel bindDeviceViewModel() {
      // The widest factory here: a fresh BindModel and DeviceModel, followed by the cached
      // DeviceStateModel, UserModel, ManageModel and LocalConfigModel.
      return new BindDeviceViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), bindModel(), deviceModel(), component.deviceStateProvider.get(),
          component.userModelProvider.get(), component.manageProvider.get(), component.localConfigProvider.get());
    }

    public final HeartRateViewModel heartRateViewModel() {
      return new HeartRateViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), heartRateModel(), deviceModel(), component.deviceStateProvider.get(),
          component.deviceConfigProvider.get(), component.localConfigProvider.get(), component.userModelProvider.get());
    }

    public final RemotePictureModel remotePictureModel() {
      return new RemotePictureModel(component.dataProviderProvider.get());
    }

    public final WelcomeNicknameViewModel welcomeNicknameViewModel() {
      return new WelcomeNicknameViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final BindModel bindModel() {
      return new BindModel(component.dataProviderProvider.get());
    }

    public final HeartrateDetailsModel heartrateDetailsModel() {
      return new HeartrateDetailsModel(component.dataProviderProvider.get());
    }

    public final RemotePictureViewModel remotePictureViewModel() {
      return new RemotePictureViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), remotePictureModel(), component.userModelProvider.get(), deviceModel(),
          component.deviceStateProvider.get(), component.localConfigProvider.get());
    }

    public final WonmanHealthModel wonmanHealthModel() {
      return new WonmanHealthModel(component.dataProviderProvider.get());
    }

    public final BirthdayViewModel birthdayViewModel() {
      return new BirthdayViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final HeartrateDetailsViewModel heartrateDetailsViewModel() {
      return new HeartrateDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), heartrateDetailsModel(), component.userModelProvider.get());
    }

    public final SearchDeviceModel searchDeviceModel() {
      return new SearchDeviceModel(component.dataProviderProvider.get());
    }

    public final WonmanHealthViewModel wonmanHealthViewModel() {
      return new WonmanHealthViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), wonmanHealthModel(), component.userModelProvider.get(),
          component.localConfigProvider.get());
    }

    public final BodyHeightViewModel bodyHeightViewModel() {
      return new BodyHeightViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final HeightViewModel heightViewModel() {
      return new HeightViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final SearchDeviceViewModel searchDeviceViewModel() {
      // A fresh SearchDeviceModel together with the cached ManageModel, the same one
      // BindDeviceViewModel and ManageViewModel hold.
      return new SearchDeviceViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), searchDeviceModel(), component.manageProvider.get());
    }

    public final CalendarViewModel calendarViewModel() {
      return new CalendarViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final ImageModel imageModel() {
      return new ImageModel(component.dataProviderProvider.get());
    }

    public final SearchViewModel searchViewModel() {
      return new SearchViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final CalorieDetailsModel calorieDetailsModel() {
      return new CalorieDetailsModel(component.dataProviderProvider.get());
    }

    public final ImageViewModel imageViewModel() {
      return new ImageViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), imageModel());
    }

    public final SedentaryModel sedentaryModel() {
      return new SedentaryModel(component.dataProviderProvider.get());
    }

    public final CalorieDetailsViewModel calorieDetailsViewModel() {
      return new CalorieDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), calorieDetailsModel(), component.userModelProvider.get());
    }

    /**
     * Each id must equal the case in firstBlock that returns this field's type. For example,
     * loginViewModel gets id 47, which reaches case 47 and loginViewModel(). A wrong id would hand
     * a different class to the cast in get(), and the failure would surface where the view model
     * is used.
     */
    public final void initialize(SavedStateHandle savedStateHandleParam) {
      this.aboutViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 0);
      this.accountSettingsViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 1);
      this.alarmListViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 2);
      this.appSetViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 3);
      this.appVersionViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 4);
      this.areaSettings2ViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 5);
      // The ids go from 5 to 7 here. firstBlock likewise has no case 6, so each remaining field
      // and case stay paired.
      this.bindAccountViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 7);
      this.bindDeviceViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 8);
      this.birthdayViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 9);
      this.bodyHeightViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 10);
      this.calendarViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 11);
      this.calorieDetailsViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 12);
      this.cameraXViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 13);
      this.cancelAccountViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 14);
      this.connectGoogleFitViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 15);
      this.contactNumberViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 16);
      this.customizeFeedbackViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 17);
      this.dataSharingViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 18);
      this.dataViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 19);
      this.demoViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 20);
      this.deviceListViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 21);
      this.deviceViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 22);
      this.dialClassificationViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 23);
      this.dialCustomStyleViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 24);
      this.dialCustomViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 25);
      this.dialDetailViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 26);
      this.dialListViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 27);
      this.downloadViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 28);
      this.drinkingViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 29);
      this.editCardViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 30);
      this.editNicknameViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 31);
      this.fAQViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 32);
      this.feedbackHistoryViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 33);
      this.feedbackViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 34);
      this.feedbackViewModel2 = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 35);
      this.fillProfileViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 36);
      this.forgetPasswordViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 37);
      this.guideViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 38);
      this.heartRateViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 39);
      this.heartrateDetailsViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 40);
      this.heightViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 41);
      this.imageViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 42);
      this.keepAliveGuideViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 43);
      this.languageSetViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 44);
      this.lauchViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 45);
      this.loginRegistViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 46);
      this.loginViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 47);
      this.mainViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 48);
      this.manageViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 49);
      this.messageViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 50);
      this.messageViewModel2 = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 51);
      this.mineViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 52);
      this.moreSettingsViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 53);
      this.nicknameViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 54);
      this.notDisturbViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 55);
      this.otaViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 56);
      this.outdoorSportViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 57);
      this.permissionGuideViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 58);
      this.privacyAndAgreementViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 59);
      this.privacySettingViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 60);
      this.profileViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 61);
      this.quickReplyViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 62);
      this.raiseWristViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 63);
      this.regionCodeViewModelV2 = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 64);
      this.regionCodeViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 65);
      this.registerViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 66);
      this.remotePictureViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 67);
      this.searchDeviceViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 68);
      this.searchViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 69);
      this.sedentaryViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 70);
      this.selectCityViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 71);
      this.selectPlaceViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 72);
      this.selectProductViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 73);
      this.selectTypeViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 74);
      this.seriesViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 75);
      this.setTargetViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 76);
      this.sleepDetailsViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 77);
      this.spoDetailsViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 78);
      this.sportChartViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 79);
      this.sportDataViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 80);
      this.sportExecuteViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 81);
      this.sportPathViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 82);
      this.sportRecordListViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 83);
      this.sportRecordViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 84);
      this.stateViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 85);
      this.stepDetailsViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 86);
      this.stressViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 87);
      this.tGDialCustomStyleViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 88);
      this.tGDialCustomViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 89);
      this.targetViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 90);
      this.toolbarViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 91);
      this.unitSetViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 92);
      this.updatePasswordViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 93);
      this.userViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 94);
      this.wallpaperDialViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 95);
      this.watchDialViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 96);
      this.weatherViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 97);
      this.webViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 98);
      this.weighttViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 99);
    }

    public final SedentaryViewModel sedentaryViewModel() {
      return new SedentaryViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), sedentaryModel(), deviceModel(), component.deviceStateProvider.get(),
          component.deviceConfigProvider.get(), component.localConfigProvider.get(), component.userModelProvider.get());
    }

    public final CameraXViewModel cameraXViewModel() {
      return new CameraXViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final void initialize2(SavedStateHandle savedStateHandleParam) {
      // Ids of 100 and above are served by secondBlock, which get() selects when id / 100 equals
      // 1.
      this.welcomeNicknameViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 100);
      this.wonmanHealthViewModel = new SwitchingProvider<>(component, activityRetainedComponent, viewModelComponent, 101);
    }

    public final SelectCityModel selectCityModel() {
      return new SelectCityModel(component.dataProviderProvider.get());
    }

    public final CancelAccountViewModel cancelAccountViewModel() {
      // CancelAccountViewModel gets a fresh CancleAccountModel and a fresh DeviceModel.
      return new CancelAccountViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), cancleAccountModel(), deviceModel());
    }

    public final KeepAliveGuideViewModel keepAliveGuideViewModel() {
      return new KeepAliveGuideViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), keepAliveModel());
    }

    public final SelectCityViewModel selectCityViewModel() {
      return new SelectCityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), selectCityModel());
    }

    public final CancleAccountModel cancleAccountModel() {
      return new CancleAccountModel(component.dataProviderProvider.get());
    }

    public final KeepAliveModel keepAliveModel() {
      return new KeepAliveModel(component.dataProviderProvider.get());
    }

    public final SelectPlaceViewModel selectPlaceViewModel() {
      return new SelectPlaceViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), baseModel());
    }

    public final ConfigModel configModel() {
      return new ConfigModel(component.dataProviderProvider.get());
    }

    public final LanguageSetModel languageSetModel() {
      return new LanguageSetModel(component.dataProviderProvider.get());
    }

    public final SelectProductViewModel selectProductViewModel() {
      return new SelectProductViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), productModel());
    }

    /**
     * One instance per view-model field. get() first picks a block of one hundred ids and then the
     * entry within it; the result is never cached.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final ViewModelComponentImpl viewModelComponent;

      public final int id;

      public SwitchingProvider(AppComponent component,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponent, int id) {
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      /**
       * Covers the ids 0 to 99 handed out by initialize. An id in this range without a case, such
       * as 6, reaches the default and throws AssertionError.
       */
      public final T firstBlock() {
        switch (id) {
          case 0: // com.valrevo.device.about.AboutViewModel
          return (T) viewModelComponent.aboutViewModel();

          case 1: // com.valrevo.appset.AccountSettingsViewModel
          return (T) viewModelComponent.accountSettingsViewModel();

          case 2: // com.valrevo.device.alarm.AlarmListViewModel
          return (T) viewModelComponent.alarmListViewModel();

          case 3: // com.valrevo.appset.AppSetViewModel
          return (T) viewModelComponent.appSetViewModel();

          case 4: // com.valrevo.appset.AppVersionViewModel
          return (T) viewModelComponent.appVersionViewModel();

          case 5: // com.valrevo.appset.AreaSettings2ViewModel
          return (T) viewModelComponent.areaSettings2ViewModel();


          case 7: // com.valrevo.login.BindAccountViewModel
          return (T) viewModelComponent.bindAccountViewModel();

          case 8: // com.valrevo.bind.bind.BindDeviceViewModel
          return (T) viewModelComponent.bindDeviceViewModel();

          case 9: // com.valrevo.persondata.BirthdayViewModel
          return (T) viewModelComponent.birthdayViewModel();

          case 10: // com.valrevo.persondata.BodyHeightViewModel
          return (T) viewModelComponent.bodyHeightViewModel();

          case 11: // com.valrevo.frame.calendar.CalendarViewModel
          return (T) viewModelComponent.calendarViewModel();

          case 12: // com.valrevo.calorie.CalorieDetailsViewModel
          return (T) viewModelComponent.calorieDetailsViewModel();

          case 13: // com.valrevo.camerax.CameraXViewModel
          return (T) viewModelComponent.cameraXViewModel();

          case 14: // com.valrevo.appset.CancelAccountViewModel
          return (T) viewModelComponent.cancelAccountViewModel();

          case 15: // com.valrevo.googlefit.ConnectGoogleFitViewModel
          return (T) viewModelComponent.connectGoogleFitViewModel();

          case 16: // com.valrevo.contact.ContactNumberViewModel
          return (T) viewModelComponent.contactNumberViewModel();

          case 17: // com.valrevo.faq.CustomizeFeedbackViewModel
          return (T) viewModelComponent.customizeFeedbackViewModel();

          case 18: // com.valrevo.datasharing.DataSharingViewModel
          return (T) viewModelComponent.dataSharingViewModel();

          case 19: // com.valrevo.mvvm.base.DataViewModel
          return (T) viewModelComponent.dataViewModel();

          case 20: // com.valrevo.frame.DemoViewModel
          return (T) viewModelComponent.demoViewModel();

          case 21: // com.valrevo.bind.devicelist.DeviceListViewModel
          return (T) viewModelComponent.deviceListViewModel();

          case 22: // com.valrevo.device.DeviceViewModel
          return (T) viewModelComponent.deviceViewModel();

          case 23: // com.valrevo.device.dial.classification.DialClassificationViewModel
          return (T) viewModelComponent.dialClassificationViewModel();

          case 24: // com.valrevo.device.dial.custom.zh.style.DialCustomStyleViewModel
          return (T) viewModelComponent.dialCustomStyleViewModel();

          case 25: // com.valrevo.device.dial.custom.zh.DialCustomViewModel
          return (T) viewModelComponent.dialCustomViewModel();

          case 26: // com.valrevo.device.dial.detail.DialDetailViewModel
          return (T) viewModelComponent.dialDetailViewModel();

          case 27: // com.valrevo.device.dial.DialListViewModel
          return (T) viewModelComponent.dialListViewModel();

          case 28: // com.valrevo.download.DownloadViewModel
          return (T) viewModelComponent.downloadViewModel();

          case 29: // com.valrevo.device.drinking.DrinkingViewModel
          return (T) viewModelComponent.drinkingViewModel();

          case 30: // com.valrevo.editcard.EditCardViewModel
          return (T) viewModelComponent.editCardViewModel();

          case 31: // com.valrevo.user.profile.EditNicknameViewModel
          return (T) viewModelComponent.editNicknameViewModel();

          case 32: // com.valrevo.faq.FAQViewModel
          return (T) viewModelComponent.fAQViewModel();

          case 33: // com.valrevo.faq.FeedbackHistoryViewModel
          return (T) viewModelComponent.feedbackHistoryViewModel();

          case 34: // com.valrevo.appset.FeedbackViewModel
          return (T) viewModelComponent.feedbackViewModel();

          case 35: // com.valrevo.faq.FeedbackViewModel
          return (T) viewModelComponent.feedbackViewModel2();

          case 36: // com.valrevo.user.fillprofile.FillProfileViewModel
          return (T) viewModelComponent.fillProfileViewModel();

          case 37: // com.valrevo.login.ForgetPasswordViewModel
          return (T) viewModelComponent.forgetPasswordViewModel();

          case 38: // com.valrevo.login.GuideViewModel
          return (T) viewModelComponent.guideViewModel();

          case 39: // com.valrevo.device.heartrate.HeartRateViewModel
          return (T) viewModelComponent.heartRateViewModel();

          case 40: // com.valrevo.heartrate.HeartrateDetailsViewModel
          return (T) viewModelComponent.heartrateDetailsViewModel();

          case 41: // com.valrevo.persondata.HeightViewModel
          return (T) viewModelComponent.heightViewModel();

          case 42: // com.valrevo.frame.image.ImageViewModel
          return (T) viewModelComponent.imageViewModel();

          case 43: // com.valrevo.bind.permission.keepaliveguide.KeepAliveGuideViewModel
          return (T) viewModelComponent.keepAliveGuideViewModel();

          case 44: // com.valrevo.appset.LanguageSetViewModel
          return (T) viewModelComponent.languageSetViewModel();

          case 45: // com.valrevo.login.LauchViewModel
          return (T) viewModelComponent.lauchViewModel();

          case 46: // com.valrevo.loginregist.LoginRegistViewModel
          return (T) viewModelComponent.loginRegistViewModel();

          case 47: // com.valrevo.login.LoginViewModel
          return (T) viewModelComponent.loginViewModel();

          case 48: // com.valrevo.main.MainViewModel
          return (T) viewModelComponent.mainViewModel();

          case 49: // com.valrevo.device.manage.ManageViewModel
          return (T) viewModelComponent.manageViewModel();

          case 50: // com.valrevo.device.message.MessageViewModel
          return (T) viewModelComponent.messageViewModel();

          case 51: // com.valrevo.message.MessageViewModel
          return (T) viewModelComponent.messageViewModel2();

          case 52: // com.valrevo.mine.MineViewModel
          return (T) viewModelComponent.mineViewModel();

          case 53: // com.valrevo.device.moresettings.MoreSettingsViewModel
          return (T) viewModelComponent.moreSettingsViewModel();

          case 54: // com.valrevo.persondata.NicknameViewModel
          return (T) viewModelComponent.nicknameViewModel();

          case 55: // com.valrevo.device.notdisturb.NotDisturbViewModel
          return (T) viewModelComponent.notDisturbViewModel();

          case 56: // com.valrevo.device.ota.OtaViewModel
          return (T) viewModelComponent.otaViewModel();

          case 57: // com.valrevo.sport.outdoor.OutdoorSportViewModel
          return (T) viewModelComponent.outdoorSportViewModel();

          case 58: // com.valrevo.bind.permission.PermissionGuideViewModel
          return (T) viewModelComponent.permissionGuideViewModel();

          case 59: // com.valrevo.login.PrivacyAndAgreementViewModel
          return (T) viewModelComponent.privacyAndAgreementViewModel();

          case 60: // com.valrevo.privacysetting.PrivacySettingViewModel
          return (T) viewModelComponent.privacySettingViewModel();

          case 61: // com.valrevo.user.profile.ProfileViewModel
          return (T) viewModelComponent.profileViewModel();

          case 62: // com.valrevo.device.quickreply.QuickReplyViewModel
          return (T) viewModelComponent.quickReplyViewModel();

          case 63: // com.valrevo.device.raisewrist.RaiseWristViewModel
          return (T) viewModelComponent.raiseWristViewModel();

          case 64: // com.valrevo.regioncode.v2.RegionCodeViewModelV2
          return (T) viewModelComponent.regionCodeViewModelV2();

          case 65: // com.valrevo.regioncode.RegionCodeViewModel
          return (T) viewModelComponent.regionCodeViewModel();

          case 66: // com.valrevo.login.RegisterViewModel
          return (T) viewModelComponent.registerViewModel();

          case 67: // com.valrevo.device.remotepicture.RemotePictureViewModel
          return (T) viewModelComponent.remotePictureViewModel();

          case 68: // com.valrevo.bind.search.SearchDeviceViewModel
          return (T) viewModelComponent.searchDeviceViewModel();

          case 69: // com.valrevo.bind.search.SearchViewModel
          return (T) viewModelComponent.searchViewModel();

          case 70: // com.valrevo.device.sedentary.SedentaryViewModel
          return (T) viewModelComponent.sedentaryViewModel();

          case 71: // com.valrevo.device.weather.city.SelectCityViewModel
          return (T) viewModelComponent.selectCityViewModel();

          case 72: // com.valrevo.device.weather.city.SelectPlaceViewModel
          return (T) viewModelComponent.selectPlaceViewModel();

          case 73: // com.valrevo.bind.selectproduct.SelectProductViewModel
          return (T) viewModelComponent.selectProductViewModel();

          case 74: // com.valrevo.bind.selectproduct.SelectTypeViewModel
          return (T) viewModelComponent.selectTypeViewModel();

          case 75: // com.valrevo.bind.selectproduct.SeriesViewModel
          return (T) viewModelComponent.seriesViewModel();

          case 76: // com.valrevo.sport.target.SetTargetViewModel
          return (T) viewModelComponent.setTargetViewModel();

          case 77: // com.valrevo.sleep.SleepDetailsViewModel
          return (T) viewModelComponent.sleepDetailsViewModel();

          case 78: // com.valrevo.spo.SpoDetailsViewModel
          return (T) viewModelComponent.spoDetailsViewModel();

          case 79: // com.valrevo.sport.record.SportChartViewModel
          return (T) viewModelComponent.sportChartViewModel();

          case 80: // com.valrevo.sport.record.SportDataViewModel
          return (T) viewModelComponent.sportDataViewModel();

          case 81: // com.valrevo.sport.execute.SportExecuteViewModel
          return (T) viewModelComponent.sportExecuteViewModel();

          case 82: // com.valrevo.sport.record.SportPathViewModel
          return (T) viewModelComponent.sportPathViewModel();

          case 83: // com.valrevo.sport.list.SportRecordListViewModel
          return (T) viewModelComponent.sportRecordListViewModel();

          case 84: // com.valrevo.sport.record.SportRecordViewModel
          return (T) viewModelComponent.sportRecordViewModel();

          case 85: // com.valrevo.state.StateViewModel
          return (T) viewModelComponent.stateViewModel();

          case 86: // com.valrevo.step.StepDetailsViewModel
          return (T) viewModelComponent.stepDetailsViewModel();

          case 87: // com.valrevo.stress.StressViewModel
          return (T) viewModelComponent.stressViewModel();

          case 88: // com.valrevo.device.dial.custom.tg.style.TGDialCustomStyleViewModel
          return (T) viewModelComponent.tGDialCustomStyleViewModel();

          case 89: // com.valrevo.device.dial.custom.tg.TGDialCustomViewModel
          return (T) viewModelComponent.tGDialCustomViewModel();

          case 90: // com.valrevo.device.target.TargetViewModel
          return (T) viewModelComponent.targetViewModel();

          case 91: // com.valrevo.frame.toobar.ToolbarViewModel
          return (T) viewModelComponent.toolbarViewModel();

          case 92: // com.valrevo.appset.UnitSetViewModel
          return (T) viewModelComponent.unitSetViewModel();

          case 93: // com.valrevo.appset.UpdatePasswordViewModel
          return (T) viewModelComponent.updatePasswordViewModel();

          case 94: // com.valrevo.user.UserViewModel
          return (T) viewModelComponent.userViewModel();

          case 95: // com.valrevo.device.dial.custom.my.WallpaperDialViewModel
          return (T) viewModelComponent.wallpaperDialViewModel();

          case 96: // com.valrevo.device.dial.WatchDialViewModel
          return (T) viewModelComponent.watchDialViewModel();

          case 97: // com.valrevo.device.weather.WeatherViewModel
          return (T) viewModelComponent.weatherViewModel();

          case 98: // com.valrevo.web.WebViewModel
          return (T) viewModelComponent.webViewModel();

          case 99: // com.valrevo.persondata.WeighttViewModel
          return (T) viewModelComponent.weighttViewModel();

          default: throw new AssertionError(id);
        }
      }

      public final T secondBlock() {
        // Covers ids 100 and 101. Tracing: 100 skips the outer if and returns
        // welcomeNicknameViewModel(); 101 enters the outer if, skips the inner throw and returns
        // wonmanHealthViewModel(); 102 throws AssertionError(102).
        int blockId = id;
        if (blockId != 100) {
          if (blockId != 101) {
            throw new AssertionError(id);
          }
          // com.valrevo.device.womanhealth.WonmanHealthViewModel
          return (T) viewModelComponent.wonmanHealthViewModel();
        }
        // com.valrevo.persondata.WelcomeNicknameViewModel
        return (T) viewModelComponent.welcomeNicknameViewModel();
      }

      @Override
      public T get() {
        // Ids are dispatched in blocks of one hundred.
        int block = id / 100;
        // Java integer division truncates toward zero. 47 / 100 is 0 and goes to firstBlock; 101 /
        // 100 is 1 and goes to secondBlock; 250 / 100 is 2 and throws here. A negative id such as
        // -5 gives 0 and fails in firstBlock's default.
        if (block != 0) {
          if (block != 1) {
            throw new AssertionError(id);
          }
          return secondBlock();
        }
        return firstBlock();
      }
    }
  }

  /**
   * Per-activity component. Most activity inject methods have empty bodies. The few that set
   * members read only the AppComponent's cached models, so an activity sees the same
   * DeviceStateModel, UserModel and LocalConfigModel instances as the services and fragments.
   */
  public static final class ActivityComponentImpl extends ActivitySubcomponent {
    public final ActivityComponentImpl activityComponent = this;

    public final AppComponent component;

    /**
     * The retained component of this activity. It is passed to every ViewModelComponentBuilder and
     * FragmentComponentBuilder made here.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentImpl(AppComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public void injectLanguageSetActivity(LanguageSetActivity activity) {
      injectLanguageSetActivityMembers(activity);
    }

    @Override
    public void injectWeatherActivity(WeatherActivity activity) {
      injectWeatherActivityMembers(activity);
    }

    /**
     * Returns the key set together with a new ViewModelComponentBuilder bound to this activity's
     * retained component. FragmentComponentImpl.getHiltInternalFactoryFactory() delegates here, so a fragment's view models
     * come from the same retained scope as its activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Both the key set and the builder are created anew on each call. The builder turns into a
      // ViewModelComponentImpl only when a view model is actually requested through the factory.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(HiltViewModelFactories.viewModelKeyMap(getViewModelKeys()), new ViewModelComponentBuilder(component, activityRetainedComponent));
    }

    /**
     * The same key set and a new ViewModelComponentBuilder, for the factories made by
     * app.hilt.viewmodel.HiltViewModelFactories.
     */
    @Override
    public HiltViewModelFactories.ViewModelFactoryBuilder getFactoryBuilder() {
      // The same key set and a fresh builder as getHiltInternalFactoryFactory, plus the
      // Application. Both factory paths therefore recognise the same view-model names.
      return ViewModelFactoryBuilderProvider.provideViewModelFactoryBuilder(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), getViewModelKeys(), new ViewModelComponentBuilder(component, activityRetainedComponent));
    }

    @Override
    public void injectOtaActivity(OtaActivity activity) {
      injectOtaActivityMembers(activity);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment components built from this builder keep a reference to this activity component
      // and forward their view-model factory calls to it.
      return new FragmentComponentBuilder(component, activityRetainedComponent, activityComponent);
    }

    @Override
    public void injectAboutActivity(AboutActivity activity) {
      injectAboutActivityMembers(activity);
    }

    /**
     * Builds a new Set on each call. Entries are either literal class names or strings returned by
     * key-provider methods. A view model can be served only when its name here matches a key in
     * getHiltViewModelMap, so renaming a view-model class means updating both places.
     */
    public Set<String> getViewModelKeys() {
      return SetBuilder.<String>newSetBuilder(101).add("com.valrevo.device.about.AboutViewModel").add(app.appset.AccountSettingsViewModelKeyProvider.provideAccountSettingsViewModelKey())
          .add("com.valrevo.device.alarm.AlarmListViewModel").add(app.appset.AppSetViewModelKeyProvider.provideAppSetViewModelKey())
          .add(app.appset.AppVersionViewModelKeyProvider.provideAppVersionViewModelKey()).add(app.appset.AreaSettings2ViewModelKeyProvider.provideAreaSettings2ViewModelKey())
          .add("com.valrevo.login.BindAccountViewModel").add("com.valrevo.bind.bind.BindDeviceViewModel")
          .add(app.persondata.di.BirthdayViewModelKeyProvider.getKey()).add(app.persondata.di.BodyHeightViewModelKeyProvider.getKey())
          .add("com.valrevo.frame.calendar.CalendarViewModel").add("com.valrevo.calorie.CalorieDetailsViewModel")
          .add("com.valrevo.camerax.CameraXViewModel").add(app.appset.CancelAccountViewModelKeyProvider.provideCancelAccountViewModelKey())
          .add("com.valrevo.googlefit.ConnectGoogleFitViewModel").add("com.valrevo.contact.ContactNumberViewModel")
          .add(app.di.faq.CustomizeFeedbackViewModelKeyProvider.resolveKey()).add("com.valrevo.datasharing.DataSharingViewModel")
          .add("com.valrevo.mvvm.base.DataViewModel").add("com.valrevo.frame.DemoViewModel")
          .add("com.valrevo.bind.devicelist.DeviceListViewModel").add("com.valrevo.device.DeviceViewModel")
          .add("com.valrevo.device.dial.classification.DialClassificationViewModel").add(app.dial.di.DialCustomStyleKeyProvider.provideKeyName())
          .add("com.valrevo.device.dial.custom.zh.DialCustomViewModel").add(app.di.dialdetail.DialDetailViewModelKeyProvider.resolveKey())
          .add("com.valrevo.device.dial.DialListViewModel").add("com.valrevo.download.DownloadViewModel").add(app.drinking.di.DrinkingViewModelKeyProvider.getDrinkingViewModelKey())
          .add("com.valrevo.editcard.EditCardViewModel").add("com.valrevo.user.profile.EditNicknameViewModel").add(app.di.faq.FAQViewModelKeyProvider.resolveKey())
          .add(app.di.faq.FeedbackHistoryViewModelKeyProvider.resolveKey()).add(app.appset.FeedbackViewModelKeyProvider.provideFeedbackViewModelKey()).add(app.di.faq.FeedbackViewModelKeyProvider.resolveKey())
          .add("com.valrevo.user.fillprofile.FillProfileViewModel").add("com.valrevo.login.ForgetPasswordViewModel")
          .add("com.valrevo.login.GuideViewModel").add("com.valrevo.device.heartrate.HeartRateViewModel")
          .add("com.valrevo.heartrate.HeartrateDetailsViewModel").add(app.persondata.di.HeightViewModelKeyProvider.getKey())
          .add("com.valrevo.frame.image.ImageViewModel").add(app.di.keepalive.KeepAliveGuideViewModelKeyProvider.resolveKey())
          .add(app.appset.LanguageSetViewModelKeyProvider.provideLanguageSetViewModelKey()).add("com.valrevo.login.LauchViewModel")
          .add("com.valrevo.loginregist.LoginRegistViewModel").add("com.valrevo.login.LoginViewModel").add("com.valrevo.main.MainViewModel")
          .add("com.valrevo.device.manage.ManageViewModel").add("com.valrevo.device.message.MessageViewModel")
          .add("com.valrevo.message.MessageViewModel").add("com.valrevo.mine.MineViewModel")
          .add("com.valrevo.device.moresettings.MoreSettingsViewModel").add(app.persondata.di.NicknameViewModelKeyProvider.getKey())
          .add(app.notdisturb.di.NotDisturbViewModelKeyProvider.getKey()).add("com.valrevo.device.ota.OtaViewModel")
          .add(app.sport.di.OutdoorSportKeyProvider.provideKeyName()).add(app.permission.di.PermissionGuideKeyProvider.provideKeyName())
          .add("com.valrevo.login.PrivacyAndAgreementViewModel").add("com.valrevo.privacysetting.PrivacySettingViewModel")
          .add("com.valrevo.user.profile.ProfileViewModel").add("com.valrevo.device.quickreply.QuickReplyViewModel")
          .add("com.valrevo.device.raisewrist.RaiseWristViewModel").add("com.valrevo.regioncode.v2.RegionCodeViewModelV2")
          .add("com.valrevo.regioncode.RegionCodeViewModel").add("com.valrevo.login.RegisterViewModel")
          .add("com.valrevo.device.remotepicture.RemotePictureViewModel").add(app.search.di.SearchDeviceViewModelKeyProvider.getSearchDeviceViewModelKey())
          .add(app.search.di.SearchViewModelKeyProvider.getSearchViewModelKey()).add("com.valrevo.device.sedentary.SedentaryViewModel").add("com.valrevo.device.weather.city.SelectCityViewModel")
          .add("com.valrevo.device.weather.city.SelectPlaceViewModel").add("com.valrevo.bind.selectproduct.SelectProductViewModel")
          .add("com.valrevo.bind.selectproduct.SelectTypeViewModel").add("com.valrevo.bind.selectproduct.SeriesViewModel")
          .add("com.valrevo.sport.target.SetTargetViewModel").add("com.valrevo.sleep.SleepDetailsViewModel")
          .add("com.valrevo.spo.SpoDetailsViewModel").add(app.di.sport.SportChartViewModelKeyProvider.resolveKey())
          .add(app.di.sport.SportDataViewModelKeyProvider.resolveKey()).add("com.valrevo.sport.execute.SportExecuteViewModel")
          .add(app.di.sport.SportPathViewModelKeyProvider.resolveKey()).add("com.valrevo.sport.list.SportRecordListViewModel")
          .add(app.di.sport.SportRecordViewModelKeyProvider.resolveKey()).add("com.valrevo.state.StateViewModel").add("com.valrevo.step.StepDetailsViewModel")
          .add("com.valrevo.stress.StressViewModel").add("com.valrevo.device.dial.custom.tg.style.TGDialCustomStyleViewModel")
          .add("com.valrevo.device.dial.custom.tg.TGDialCustomViewModel").add("com.valrevo.device.target.TargetViewModel")
          .add(app.toolbar.di.ToolbarViewModelKeyProvider.getKey()).add(app.appset.UnitSetViewModelKeyProvider.provideUnitSetViewModelKey()).add(app.appset.UpdatePasswordViewModelKeyProvider.provideUpdatePasswordViewModelKey())
          .add("com.valrevo.user.UserViewModel").add(device.dial.WallpaperDialViewModelKeyProvider.provideWallpaperDialViewModelKey())
          .add("com.valrevo.device.dial.WatchDialViewModel").add(app.location.WeatherViewModelKeyProvider.provideWeatherViewModelKey()).add("com.valrevo.web.WebViewModel")
          .add("com.valrevo.persondata.WeighttViewModel").add(app.persondata.di.WelcomeNicknameViewModelKeyProvider.getKey())
          .add("com.valrevo.device.womanhealth.WonmanHealthViewModel").build();
    }

    /**
     * Each injector method sets its members and returns the same instance. The values come from
     * cached providers, so injecting again hands back the same model objects.
     */
    public final AboutActivity injectAboutActivityMembers(AboutActivity instance) {
      app.about.AboutActivityMembersInjector.injectDeviceStateModel(instance, component.deviceStateProvider.get());
      return instance;
    }

    public final AppSetActivity injectAppSetActivityMembers(AppSetActivity instance) {
      app.appset.AppSetMembersInjector.injectUserModel(instance, component.userModelProvider.get());
      return instance;
    }

    public final LanguageSetActivity injectLanguageSetActivityMembers(LanguageSetActivity instance) {
      app.appset.LanguageSetMembersInjector.injectDeviceState(instance, component.deviceStateProvider.get());
      return instance;
    }

    public final OtaActivity injectOtaActivityMembers(OtaActivity instance) {
      com.valrevo.device.ota.OtaActivity_MembersInjector.injectDeviceStateModel(instance, component.deviceStateProvider.get());
      return instance;
    }

    /**
     * Two members, DeviceStateModel and then LocalConfigModel, both the shared cached instances.
     */
    public final UnitSetActivity injectUnitSetActivityMembers(UnitSetActivity instance) {
      app.appset.UnitSetMembersInjector.injectDeviceState(instance, component.deviceStateProvider.get());
      app.appset.UnitSetMembersInjector.injectLocalConfig(instance, component.localConfigProvider.get());
      return instance;
    }

    @Override
    public void injectUnitSetActivity(UnitSetActivity activity) {
      injectUnitSetActivityMembers(activity);
    }

    public final WeatherActivity injectWeatherActivityMembers(WeatherActivity instance) {
      // The same two shared models as UnitSetActivity, set through WeatherActivity's own injector.
      app.location.WeatherMembersInjector.injectDeviceState(instance, component.deviceStateProvider.get());
      app.location.WeatherMembersInjector.injectLocalConfig(instance, component.localConfigProvider.get());
      return instance;
    }

    @Override
    public void injectAppSetActivity(AppSetActivity activity) {
      injectAppSetActivityMembers(activity);
    }

    @Override
    public void injectDataSharingActivity(DataSharingActivity activity) {}

    @Override
    public void injectFAQActivity(FAQActivity activity) {}

    @Override
    public void injectAreaSettings2Activity(AreaSettings2Activity activity) {}

    @Override
    public void injectWatchDialActivity(WatchDialActivity activity) {}

    @Override
    public void injectTGDialCustomActivity(TGDialCustomActivity activity) {}

    @Override
    public void injectLoginRegistActivity(LoginRegistActivity activity) {}

    @Override
    public void injectSelectPlaceActivity(SelectPlaceActivity activity) {}

    @Override
    public void injectEditNicknameActivity(EditNicknameActivity activity) {}

    @Override
    public void injectHeartRateActivity(HeartRateActivity activity) {}

    /**
     * DemoActivity has no import, so it resolves to this file's package, com.valrevo.frame, as
     * DemoViewModel does.
     */
    @Override
    public void injectDemoActivity(DemoActivity activity) {}

    @Override
    public void injectNicknameActivity(NicknameActivity activity) {}

    @Override
    public void injectRegionCodeActivity(RegionCodeActivity activity) {}

    @Override
    public void injectHeightActivity(HeightActivity activity) {}

    @Override
    public void injectRegionCodeActivityV2(RegionCodeActivityV2 activity) {}

    @Override
    public void injectMenstrualSetActivity(MenstrualSetActivity activity) {}

    @Override
    public void injectSearchActivity(SearchActivity activity) {}

    @Override
    public void injectCalorieDetailsActivity(CalorieDetailsActivity activity) {}

    @Override
    public void injectForgetPasswordActivity(ForgetPasswordActivity activity) {}

    @Override
    public void injectSetTargetActivity(SetTargetActivity activity) {}

    @Override
    public void injectKeepAliveGuideWebActivity(KeepAliveGuideWebActivity activity) {}

    @Override
    public void injectWallpaperDialStyleActivity(WallpaperDialStyleActivity activity) {}

    @Override
    public void injectSportMapActivity(SportMapActivity activity) {}

    @Override
    public void injectSportRecordListActivity(SportRecordListActivity activity) {}

    @Override
    public void injectProfileActivity(ProfileActivity activity) {}

    @Override
    public void injectManageActivity(ManageActivity activity) {}

    @Override
    public void injectModifyPwdSuccessActivity(ModifyPwdSuccessActivity activity) {}

    @Override
    public void injectConnectGoogleFitActivity(ConnectGoogleFitActivity activity) {}

    @Override
    public void injectBodyHeightActivity(BodyHeightActivity activity) {}

    @Override
    public void injectFeedbackActivity(FeedbackActivity activity) {}

    @Override
    public void injectMessageActivity(MessageActivity activity) {}

    @Override
    public void injectSelectCityActivity(SelectCityActivity activity) {}

    @Override
    public void injectWallpaperDialAcitvity(WallpaperDialAcitvity acitvity) {}

    @Override
    public void injectDialCustomActivity(DialCustomActivity activity) {}

    @Override
    public void injectAccountSettingsActivity(AccountSettingsActivity activity) {}

    @Override
    public void injectMainActivity(MainActivity activity) {}

    @Override
    public void injectSportExecuteActivity(SportExecuteActivity activity) {}

    @Override
    public void injectSleepDetailsActivity(SleepDetailsActivity activity) {}

    @Override
    public void injectSelectTypeActivity(SelectTypeActivity activity) {}

    @Override
    public void injectToolbarActivity(ToolbarActivity activity) {}

    @Override
    public void injectGuideActivity(GuideActivity activity) {}

    @Override
    public void injectSeriesActivity(SeriesActivity activity) {}

    @Override
    public void injectRegisterActivity(RegisterActivity activity) {}

    @Override
    public void injectPermissionGuideActivity(PermissionGuideActivity activity) {}

    @Override
    public void injectNotDisturbActivity(NotDisturbActivity activity) {}


    @Override
    public void injectFillProfileActivity(FillProfileActivity activity) {}

    @Override
    public void injectMenstrualRemindSetActivity(MenstrualRemindSetActivity activity) {}

    @Override
    public void injectBindActivity(BindActivity activity) {}

    @Override
    public void injectBindContactNumberActivity(BindContactNumberActivity activity) {}


    @Override
    public void injectCloudStorageActivity(CloudStorageActivity activity) {}

    @Override
    public void injectImageActivity(ImageActivity activity) {}

    @Override
    public void injectCameraXActivity(CameraXActivity activity) {}

    @Override
    public void injectSetContactNumberActivity(SetContactNumberActivity activity) {}

    @Override
    public void injectTGDialCustomStyleActivity(TGDialCustomStyleActivity activity) {}

    @Override
    public void injectBindEntryActivity(BindEntryActivity activity) {}

    @Override
    public void injectSedentaryActivity(SedentaryActivity activity) {}

    @Override
    public void injectWomanHealthActivity(WomanHealthActivity activity) {}

    @Override
    public void injectHeartrateDetailsActivity(HeartrateDetailsActivity activity) {}

    @Override
    public void injectSelectProductActivity(SelectProductActivity activity) {}

    @Override
    public void injectCalendarActivity(CalendarActivity activity) {}

    @Override
    public void injectStepDetailsActivity(StepDetailsActivity activity) {}

    @Override
    public void injectEditAlarmActivity(EditAlarmActivity activity) {}

    @Override
    public void injectKeepAliveGuideActivity(KeepAliveGuideActivity activity) {}

    @Override
    public void injectLoginActivity(LoginActivity activity) {}

    @Override
    public void injectDialClassificationDetailActivity(DialClassificationDetailActivity activity) {}

    @Override
    public void injectInputVerifyCodeActivity(InputVerifyCodeActivity activity) {}

    @Override
    public void injectRemotePictureActivity(RemotePictureActivity activity) {}

    @Override
    public void injectCustomizeFeedbackActivity(CustomizeFeedbackActivity activity) {}

    @Override
    public void injectAppVersionActivity(AppVersionActivity activity) {}

    @Override
    public void injectSearchDeviceActivity(SearchDeviceActivity activity) {}

    @Override
    public void injectWeightActivity(WeightActivity activity) {}

    @Override
    public void injectDialDetailActivity(DialDetailActivity activity) {}


    @Override
    public void injectStressExplainActivity(StressExplainActivity activity) {}

    @Override
    public void injectBindDeviceActivity(BindDeviceActivity activity) {}

    @Override
    public void injectLauchActivity(LauchActivity activity) {}

    @Override
    public void injectDialCustomStyleActivity(DialCustomStyleActivity activity) {}

    @Override
    public void injectAccountSetContactActivity(AccountSetContactActivity activity) {}

    @Override
    public void injectTargetActivity(TargetActivity activity) {}

    /**
     * Overloads sharing this name are told apart by parameter type alone:
     * com.valrevo.bind.search.GuideActivity here, com.valrevo.login.GuideActivity earlier.
     */
    @Override
    public void injectGuideActivity(com.valrevo.bind.search.GuideActivity activity) {}

    @Override
    public void injectUpdatePasswordActivity(UpdatePasswordActivity activity) {}

    @Override
    public void injectUserExpImpPlanActivity(UserExpImpPlanActivity activity) {}

    @Override
    public void injectBindAccountAuActivity(BindAccountAuActivity activity) {}

    /**
     * Overload for com.valrevo.message.MessageActivity. The com.valrevo.device.message variant
     * is the one declared earlier under the same name.
     */
    @Override
    public void injectMessageActivity(com.valrevo.message.MessageActivity activity) {}

    @Override
    public void injectRaiseWristActivity(RaiseWristActivity activity) {}

    /**
     * Overload for com.valrevo.appset.FeedbackActivity. The com.valrevo.faq variant is declared
     * earlier under the same name.
     */
    @Override
    public void injectFeedbackActivity(com.valrevo.appset.FeedbackActivity activity) {}

    @Override
    public void injectAlarmListActivity(AlarmListActivity activity) {}

    @Override
    public void injectBirthdayActivity(BirthdayActivity activity) {}

    @Override
    public void injectPrivacySettingActivity(PrivacySettingActivity activity) {}

    @Override
    public void injectIndexActivity(IndexActivity activity) {}

    @Override
    public void injectMoreSettingsActivity(MoreSettingsActivity activity) {}

    @Override
    public void injectStressDetailsActivity(StressDetailsActivity activity) {}

    @Override
    public void injectDeviceListActivity(DeviceListActivity activity) {}

    @Override
    public void injectQuickReplyActivity(QuickReplyActivity activity) {}

    @Override
    public void injectScanQrcodeActivity(ScanQrcodeActivity activity) {}


    @Override
    public void injectCancleAccountActivity(CancleAccountActivity activity) {}

    @Override
    public void injectWebActivity(WebActivity activity) {}

    @Override
    public void injectSportRecordActivity(SportRecordActivity activity) {}

    @Override
    public void injectSpoDetailsActivity(SpoDetailsActivity activity) {}

    @Override
    public void injectManageDeviceActivity(ManageDeviceActivity activity) {}

    @Override
    public void injectFeedbackHistoryActivity(FeedbackHistoryActivity activity) {}

    @Override
    public void injectEditCardActivity(EditCardActivity activity) {}

    @Override
    public void injectSleepDataExplainActivity(SleepDataExplainActivity activity) {}

    @Override
    public void injectDrinkingActivity(DrinkingActivity activity) {}

    @Override
    public void injectVerifyCodeNotReceiveActivity(VerifyCodeNotReceiveActivity activity) {}

    @Override
    public void injectHelpActivity(HelpActivity activity) {}

    /**
     * These four com.valrevo.loginregist activities are named by their fully qualified type, and
     * none of them receives members here.
     */
    @Override
    public void injectSetPasswordActivity(com.valrevo.loginregist.SetPasswordActivity activity) {
    }

    @Override
    public void injectResetPasswordActivity(com.valrevo.loginregist.ResetPasswordActivity activity) {
    }

    @Override
    public void injectBindAccountV2Activity(com.valrevo.loginregist.BindAccountV2Activity activity) {
    }

    @Override
    public void injectFindPasswordActivity(com.valrevo.loginregist.FindPasswordActivity activity) {
    }
  }

  /**
   * Per-fragment component. Its four member-injecting methods read the AppComponent's cached
   * models. View-model factories come from the enclosing ActivityComponentImpl, so a fragment
   * resolves view models exactly as its activity does.
   */
  public static final class FragmentComponentImpl extends FragmentSubcomponent {
    public final AppComponent component;

    /**
     * In this class it is used only to forward the two factory getters.
     */
    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(AppComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragment) {
      this.component = component;
      this.activityComponent = activityComponent;
    }

    @Override
    public void injectUserFragment(UserFragment fragment) {
      injectUserFragmentMembers(fragment);
    }

    @Override
    public void injectStateFragment(StateFragment fragment) {
      injectStateFragmentMembers(fragment);
    }

    public final DeviceFragment injectDeviceFragmentMembers(DeviceFragment instance) {
      // DeviceFragment receives the shared DeviceStateModel, the same object its activity and the
      // services hold.
      com.valrevo.device.DeviceFragment_MembersInjector.injectStateModel(instance, component.deviceStateProvider.get());
      return instance;
    }

    public final MineFragment injectMineFragmentMembers(MineFragment instance) {
      // MineFragment receives the cached UserModel, the same instance MineViewModel is built with.
      com.valrevo.mine.MineFragment_MembersInjector.injectUserModel(instance, component.userModelProvider.get());
      return instance;
    }

    public final StateFragment injectStateFragmentMembers(StateFragment instance) {
      com.valrevo.state.StateFragment_MembersInjector.injectDeviceStateModel(instance, component.deviceStateProvider.get());
      return instance;
    }

    public final UserFragment injectUserFragmentMembers(UserFragment instance) {
      app.user.UserMembersInjector.injectDeviceStateModel(instance, component.deviceStateProvider.get());
      return instance;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegating means the factory carries the activity's retained component, not one specific
      // to this fragment.
      return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public HiltViewModelFactories.ViewModelFactoryBuilder getFactoryBuilder() {
      return activityComponent.getFactoryBuilder();
    }

    @Override
    public void injectDeviceFragment(DeviceFragment fragment) {
      injectDeviceFragmentMembers(fragment);
    }

    @Override
    public void injectMineFragment(MineFragment fragment) {
      injectMineFragmentMembers(fragment);
    }

    @Override
    public void injectStepsDayFragment(StepsDayFragment fragment) {}

    @Override
    public void injectCalorieYearFragment(CalorieYearFragment fragment) {}

    @Override
    public void injectSleepWeekFragment(SleepWeekFragment fragment) {}

    @Override
    public void injectSpoYearFragment(SpoYearFragment fragment) {}

    @Override
    public void injectOutdoorSportFragment(OutdoorSportFragment fragment) {}

    @Override
    public void injectDialClassificationFragment(DialClassificationFragment fragment) {}

    @Override
    public void injectStepsMonthFragment(StepsMonthFragment fragment) {}

    @Override
    public void injectSpoMonthFragment(SpoMonthFragment fragment) {}

    @Override
    public void injectStressFragment(StressFragment fragment) {}

    @Override
    public void injectHeartrateMonthFragment(HeartrateMonthFragment fragment) {}

    @Override
    public void injectSpoWeekFragment(SpoWeekFragment fragment) {}

    @Override
    public void injectSportFragment(SportFragment fragment) {}

    @Override
    public void injectSportPathFragment(SportPathFragment fragment) {}

    @Override
    public void injectSportChartFragment(SportChartFragment fragment) {}

    @Override
    public void injectCalorieDayFragment(CalorieDayFragment fragment) {}

    @Override
    public void injectStepsYearFragment(StepsYearFragment fragment) {}

    @Override
    public void injectSportDataFragment(SportDataFragment fragment) {}

    @Override
    public void injectSleepDayFragment(SleepDayFragment fragment) {}

    @Override
    public void injectDialListFragment(DialListFragment fragment) {}

    @Override
    public void injectSleepYearFragment(SleepYearFragment fragment) {}

    @Override
    public void injectCalorieWeekFragment(CalorieWeekFragment fragment) {}

    @Override
    public void injectHeartrateDayFragment(HeartrateDayFragment fragment) {}

    @Override
    public void injectHeartrateWeekFragment(HeartrateWeekFragment fragment) {}

    @Override
    public void injectHeartrateYearFragment(HeartrateYearFragment fragment) {}

    @Override
    public void injectSpoDayFragment(SpoDayFragment fragment) {}

    @Override
    public void injectStepsWeekFragment(StepsWeekFragment fragment) {}

    @Override
    public void injectCalorieMonthFragment(CalorieMonthFragment fragment) {}

    @Override
    public void injectSleepMonthFragment(SleepMonthFragment fragment) {}
  }

  /**
   * service(...) must be called before build(). The builder is not reused by AppComponent, which
   * creates a new one per serviceComponentBuilder() call.
   */
  public static final class ServiceComponentBuilder implements ServiceSubcomponent.ServiceBuilder {
    public Service service;

    public final AppComponent component;

    public ServiceComponentBuilder(AppComponent component) {
      this.component = component;
    }

    @Override
    public ServiceComponent build() {
      // A service that was never set makes checkBuilderRequirement throw IllegalStateException,
      // and no component is created.
      dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(component, service);
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      // checkNotNull rejects null at once with NullPointerException, so build() can fail only when
      // service(...) was never called.
      this.service = dagger.internal.Preconditions.checkNotNull(service);
      return this;
    }
  }

  public static final class ViewModelComponentBuilder implements ViewModelSubcomponent.ViewModelBuilder {
    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public final AppComponent component;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelComponentBuilder(AppComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponent build() {
      // SavedStateHandle is checked first, then ViewModelLifecycle. If either is missing,
      // IllegalStateException is thrown and no component is made.
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // A new ViewModelComponentImpl per build(), and therefore a new set of providers and feature
      // models for each view-model request.
      return new ViewModelComponentImpl(component, activityRetainedComponent, savedStateHandle);
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle is rejected here with NullPointerException rather than later in build().
      this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * Required by HiltViewModelFactory; no view model here asks for it, so it is only checked.
     */
    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(lifecycle);
      return this;
    }
  }

  public static final class FragmentComponentBuilder implements FragmentSubcomponent.FragmentBuilder {
    public Fragment fragment;

    public final AppComponent component;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public FragmentComponentBuilder(AppComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponent build() {
      // A missing fragment throws IllegalStateException here. A successful build() gives each
      // fragment its own component over the same activity component.
      dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(component, activityRetainedComponent, activityComponent, fragment);
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // A null fragment is rejected immediately with NullPointerException.
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  public static final class ActivityComponentBuilder implements ActivitySubcomponent.ActivityBuilder {
    public Activity activity;

    public final AppComponent component;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentBuilder(AppComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // A null activity is rejected immediately with NullPointerException.
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // activity(...) must be called first; otherwise IllegalStateException is thrown here.
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(component, activityRetainedComponent, activity);
    }
  }

  /**
   * Builder returned by retainedComponentBuilder(); it needs a SavedStateHandleHolder before
   * build().
   */
  public static final class ActivityRetainedComponentBuilder implements AppSubcomponent.AppBuilder {
    public final AppComponent component;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedComponentBuilder(AppComponent component) {
      this.component = component;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      // A null holder is rejected immediately with NullPointerException.
      this.savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // A missing holder throws IllegalStateException. Each successful build() creates a separate
      // ActivityRetainedComponentImpl with its own lifecycle provider.
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(component);
    }
  }

  /**
   * Only applicationModule has a setter, applicationContextModule. dataModule and networkModule are public fields that
   * build() fills with default instances when they are left null.
   */
  public static final class Builder {
    /**
     * Required: applicationContextModule(...) must be called before build().
     */
    public ApplicationContextModule applicationModule;

    /**
     * Optional: if left null, build() creates a default HttpModule and stores it here.
     */
    public HttpModule httpModule;

    /**
     * Optional: if left null, build() creates a default NetworkModule and stores it here.
     */
    public NetworkModule networkModule;

    /**
     * Private, so instances come only from AppComponent.builder().
     */
    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule module) {
      applicationModule = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Replaces the default HttpModule. Null is rejected at once with NullPointerException.
     */
    public Builder httpModule(HttpModule module) {
      httpModule = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Replaces the default NetworkModule. Null is rejected at once with NullPointerException.
     */
    public Builder networkModule(NetworkModule module) {
      networkModule = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException when applicationContextModule(...) was never called. The
      // optional modules are filled in below.
      dagger.internal.Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      // A null check rather than a setter. Because build() stores the defaults in these fields, a
      // second build() on the same Builder reuses the HttpModule and NetworkModule created by the
      // first.
      if (httpModule == null) {
        httpModule = new HttpModule();
      }
      if (networkModule == null) {
        networkModule = new NetworkModule();
      }
      // Each call creates a new AppComponent. Two components built from one Builder share the
      // module objects, but each has its own cached providers and so its own DataProvider,
      // Retrofit and models.
      return new AppComponent(applicationModule, httpModule, networkModule);
    }
  }
}
