package com.valrevo.frame;

import app.di.faq.FeedbackHistoryViewModelKeyModule;
import feedback.FeedbackViewModelKeyModule;

import course.CourseViewModelKeyModule;

import appframe.DemoViewModelKeyModule;

import userprofile.WelcomeViewModelKeyModule;
import app.persondata.di.BodyHeightViewModelKeyModule;
import app.persondata.di.HeightViewModelKeyModule;

import deviceconnect.DeviceConnectViewModelKeyModule;

import social.RouteDetailViewModelKeyModule;
import social.RouteShareViewModelKeyModule;
import social.PlayerViewModelKeyModule;
import social.ChatViewModelKeyModule;

import devicemanage.DeviceViewModelKeyModule;

import scanner.ScannerViewModelKeyModule;

import app.appset.AreaSettings2ViewModelKeyModule;
import app.appset.LanguageSetViewModelKeyModule;
import app.appset.CancelAccountViewModelKeyModule;
import app.appset.UnitSetViewModelKeyModule;
import app.appset.AppSetViewModelKeyModule;
import app.appset.UpdatePasswordViewModelKeyModule;
import app.appset.AppVersionViewModelKeyModule;
import settings.SettingsFeedbackViewModelKeyModule;

import main.MainViewModelKeyModule;

import stress.WebViewModelKeyModule;

import splash.SplashViewModelKeyModule;

import dagger.Subcomponent;

/**
 * ActivityBindingModule and ViewModelBindingModule in this list make ActivitySubcomponent and
 * ViewModelSubcomponent children of this subcomponent. The two are siblings, so bindings of one,
 * such as the bound Activity, are not visible to the other. The remaining entries, apart from g_2,
 * are *ViewModelKeyModule classes. Their *ViewModelBindsModule counterparts sit on
 * ViewModelSubcomponent in the same order, often under another package. For example,
 * app.di.faq.FAQViewModelKeyModule here matches feedback.FAQViewModelBindsModule there, and
 * app.persondata.di.HeightViewModelKeyModule matches userprofile.HeightViewModelBindsModule.
 * Adding or removing a ViewModel therefore means editing both lists, matched by class name.
 * Similar names are separate entries: HeightViewModelKeyModule and BodyHeightViewModelKeyModule
 * both appear.
 */
@Subcomponent(modules = { about.AboutViewModelKeyModule.class, app.appset.AccountSettingsViewModelKeyModule.class, alarm.AlarmViewModelKeyModule.class, AppSetViewModelKeyModule.class, AppVersionViewModelKeyModule.class, ActivityBindingModule.class, ViewModelBindingModule.class, AreaSettings2ViewModelKeyModule.class, account.AccountViewModelKeyModule.class, social.ChatListViewModelKeyModule.class, SplashViewModelKeyModule.class, app.persondata.di.BirthdayViewModelKeyModule.class, BodyHeightViewModelKeyModule.class, ota.OtaViewModelKeyModule.class, share.ShareViewModelKeyModule.class, devicesetting.SettingViewModelKeyModule.class, CancelAccountViewModelKeyModule.class, fitness.FitnessViewModelKeyModule.class, contact.ContactNumberViewModelKeyModule.class, app.di.faq.CustomizeFeedbackViewModelKeyModule.class, addressbook.ContactViewModelKeyModule.class, account.UserInfoViewModelKeyModule.class, DemoViewModelKeyModule.class, common.CommonViewModelKeyModule.class, DeviceConnectViewModelKeyModule.class, devicereport.DeviceReportViewModelKeyModule.class, dialstyle.DialCustomStyleViewModelKeyModule.class, profile.ProfileViewModelKeyModule.class, app.di.dialdetail.DialDetailViewModelKeyModule.class, devicemanage.ScanViewModelKeyModule.class, datarecord.RecordViewModelKeyModule.class, app.drinking.di.DrinkingViewModelKeyModule.class, cardedit.EditCardViewModelKeyModule.class, picker.PickerViewModelKeyModule.class, app.di.faq.FAQViewModelKeyModule.class, FeedbackHistoryViewModelKeyModule.class, SettingsFeedbackViewModelKeyModule.class, FeedbackViewModelKeyModule.class, progress.ProgressViewModelKeyModule.class, social.LocationViewModelKeyModule.class, social.RouteViewModelKeyModule.class, CourseViewModelKeyModule.class, watchface.WatchFaceViewModelKeyModule.class, HeightViewModelKeyModule.class, dagger.hilt.android.internal.managers.g_2.class, network.NetworkViewModelKeyModule.class, app.di.keepalive.KeepAliveGuideViewModelKeyModule.class, LanguageSetViewModelKeyModule.class, ChatViewModelKeyModule.class, login.LoginViewModelKeyModule.class, RouteDetailViewModelKeyModule.class, MainViewModelKeyModule.class, lesson.LessonViewModelKeyModule.class, messagedetail.MessageDetailViewModelKeyModule.class, message.MessageViewModelKeyModule.class, mine.MineViewModelKeyModule.class, trainingprogram.ProgramViewModelKeyModule.class, app.persondata.di.NicknameViewModelKeyModule.class, app.notdisturb.di.NotDisturbViewModelKeyModule.class, plan.PlanViewModelKeyModule.class, outdoor.OutdoorSportViewModelKeyModule.class, permission.PermissionGuideViewModelKeyModule.class, RouteShareViewModelKeyModule.class, privacysetting.PrivacySettingViewModelKeyModule.class, picker.PickerPreviewViewModelKeyModule.class, training.TrainingViewModelKeyModule.class, coursedetail.CourseDetailViewModelKeyModule.class, regioncodev2.RegionCodeV2ViewModelKeyModule.class, regioncode.RegionCodeViewModelKeyModule.class, PlayerViewModelKeyModule.class, video.VideoViewModelKeyModule.class, app.search.di.SearchDeviceViewModelKeyModule.class, guide.SearchResultViewModelKeyModule.class, ScannerViewModelKeyModule.class, stress.StressViewModelKeyModule.class, WebViewModelKeyModule.class, workout.ReportViewModelKeyModule.class, workout.MapViewModelKeyModule.class, workout.SportViewModelKeyModule.class, target.SetTargetViewModelKeyModule.class, sleep.SleepDetailsViewModelKeyModule.class, measure.MeasureViewModelKeyModule.class, app.di.sport.SportChartViewModelKeyModule.class, app.di.sport.SportDataViewModelKeyModule.class, recordlist.ListViewModelKeyModule.class, app.di.sport.SportPathViewModelKeyModule.class, analysis.AnalysisViewModelKeyModule.class, app.di.sport.SportRecordViewModelKeyModule.class, state.StateViewModelKeyModule.class, stepdetails.StepDetailsViewModelKeyModule.class, summary.SummaryViewModelKeyModule.class, goal.GoalViewModelKeyModule.class, history.HistoryViewModelKeyModule.class, heart.HeartViewModelKeyModule.class, app.toolbar.di.ToolbarViewModelKeyModule.class, UnitSetViewModelKeyModule.class, UpdatePasswordViewModelKeyModule.class, user.UserViewModelKeyModule.class, device.dial.WallpaperDialViewModelKeyModule.class, DeviceViewModelKeyModule.class, app.location.WeatherViewModelKeyModule.class, update.UpdateViewModelKeyModule.class, app.persondata.di.WeightViewModelKeyModule.class, WelcomeViewModelKeyModule.class, breath.BreathViewModelKeyModule.class })
public abstract class AppSubcomponent implements ga.b_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, ma.a_2 {
    // AppBuilder declares nothing itself and binds no instance. Everything it offers is inherited
    // from ja.b_2.
    @Subcomponent.Builder
    public interface AppBuilder extends ja.b_2 {
    }
}
