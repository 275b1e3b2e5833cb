package com.valrevo.frame;

import android.app.Activity;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import app.di.faq.FeedbackHistoryActivityInjector;

import app.di.sport.SportRecordActivityInjector;

import app.search.di.SearchDeviceActivityInjector;

import app.drinking.di.DrinkingActivityInjector;

import dagger.BindsInstance;
import dagger.Subcomponent;

import workout.SportActivityInjector;

import appframe.DemoActivityComponent;

import app.persondata.di.WeightInjector;
import app.persondata.di.NicknameInjector;

import social.PlayerActivityInjector;
import social.ChatActivityInjector;

import devicemanage.DeviceActivityInjector;

import scanner.ScanActivityInjector;

import app.appset.AppVersionInjector;
import app.appset.AreaSettings2Injector;
import app.appset.CancelAccountInjector;
import app.appset.FeedbackInjector;
import app.appset.LanguageSetInjector;
import app.appset.UnitSetInjector;
import app.appset.UpdatePasswordInjector;

import stress.WebActivityInjector;

import entry.ScanQrcodeActivityComponent;

/**
 * FragmentBindingModule in this list makes FragmentSubcomponent a child of this subcomponent.
 * Fragment injection can therefore draw on the Activity bound below and on these modules'
 * bindings. This subcomponent is in turn a child of AppSubcomponent through ActivityBindingModule.
 * The long implements list is what supplies the members-injection methods. The activity bases cast
 * their component object to these interfaces, for example cardedit.EditCardActivityComponent,
 * app.di.faq.FAQActivityInjector and DemoActivityComponent. An activity whose interface is missing
 * from the list cannot be injected through this subcomponent.
 */
@Subcomponent(modules = { FragmentBindingModule.class, appframe.AppActivityModule.class, la.e_2.class, ka.c_2.class, ViewModelFactoryModules.ActivityModule.class })
public abstract class ActivitySubcomponent implements app.appset.AccountSettingsInjector, app.appset.AppSetInjector, AppVersionInjector, AreaSettings2Injector, CancelAccountInjector, FeedbackInjector, LanguageSetInjector, UnitSetInjector, UpdatePasswordInjector, entry.BindEntryActivityComponent, entry.HelpActivityComponent, entry.IndexActivityComponent, ScanQrcodeActivityComponent, splash.WebViewActivityInjector, splash.SplashActivityInjector, common.CommonActivityInjector, app.permission.di.PermissionGuideComponent, app.di.keepalive.KeepAliveGuideActivityInjector, app.di.keepalive.KeepAliveGuideWebActivityInjector, app.search.di.GuideActivityInjector, app.search.di.SearchActivityInjector, SearchDeviceActivityInjector, workout.ReportActivityInjector, workout.MapActivityInjector, SportActivityInjector, share.ShareActivityInjector, devicesetting.SettingActivityInjector, contact.AccountSetContactComponent, contact.BindContactNumberComponent, contact.SetContactNumberComponent, addressbook.ContactActivityInjector, app.about.AboutComponent, alarm.AlarmActivityInjector, alarm.ReminderActivityInjector, DeviceActivityInjector, devicereport.ReportDetailActivityInjector, device.dial.WallpaperDialInjector, track.TrackActivityInjector, history.HistoryActivityInjector, goal.GoalActivityInjector, profile.ProfileActivityInjector, app.dial.di.DialCustomStyleComponent, app.di.dialdetail.DialDetailActivityInjector, DrinkingActivityInjector, course.CourseActivityInjector, lesson.LessonActivityInjector, exercise.ExerciseActivityInjector, messagedetail.MessageDetailActivityInjector, trainingprogram.ProgramActivityInjector, app.notdisturb.di.NotDisturbInjector, plan.PlanActivityInjector, training.TrainingActivityInjector, coursedetail.CourseDetailActivityInjector, video.VideoActivityInjector, ScanActivityInjector, heart.HeartActivityInjector, app.location.WeatherInjector, stress.StressActivityInjector, WebActivityInjector, breath.BreathActivityInjector, breath.BreathTrainingActivityInjector, breath.BreathRecordActivityInjector, cardedit.EditCardActivityComponent, app.di.faq.CustomizeFeedbackActivityInjector, app.di.faq.FAQActivityInjector, app.di.faq.FeedbackActivityInjector, FeedbackHistoryActivityInjector, DemoActivityComponent, ota.OtaActivityInjector, network.NetworkActivityInjector, app.toolbar.di.ToolbarInjector, fitness.FitnessActivityInjector, watchface.WatchFaceActivityInjector, social.ChatListActivityInjector, social.LocationActivityInjector, social.RouteActivityInjector, ChatActivityInjector, social.RouteDetailActivityInjector, PlayerActivityInjector, login.LoginEntryActivityInjector, login.LoginActivityInjector, login.LoginTwoActivityInjector, login.LoginThreeActivityInjector, login.ForgetActivityInjector, login.RegisterActivityInjector, login.ResetActivityInjector, app.login.VerifyCodeNotReceiveActivityInjector, main.MainActivityInjector, message.MessageActivityInjector, app.persondata.di.BirthdayInjector, app.persondata.di.BodyHeightInjector, app.persondata.di.HeightInjector, NicknameInjector, WeightInjector, privacysetting.PrivacySettingActivityInjector, privacy.PrivacyActivityInjector, userexp.UserExpImpPlanActivityInjector, regioncode.RegionCodeActivityInjector, regioncodev2.RegionCodeActivityV2Injector, app.sleep.SleepDataExplainActivityComponent, app.sleep.SleepDetailsActivityInjector, measure.MeasureActivityInjector, recordlist.ListActivityInjector, analysis.AnalysisActivityInjector, report.HealthReportActivityInjector, SportRecordActivityInjector, target.SetTargetActivityComponent, stepdetails.StepDetailsActivityComponent, summary.SummaryActivityInjector, tips.TipsActivityInjector, progress.ProgressActivityInjector, picker.PickerActivityInjector, picker.PickerPreviewActivityInjector, update.UpdateActivityInjector, ga.a_2, ka.a_2.a_3, dagger.hilt.android.internal.managers.f_2.a_2, ma.a_2 {
    // The override of a(...) exists only to carry @BindsInstance. The Activity passed in becomes
    // injectable as Activity here and in every FragmentSubcomponent built below this one.
    @Subcomponent.Builder
    public interface ActivityBuilder extends ja.a_2 {
        @Override
        ja.a_2 a(@BindsInstance Activity activity);
    }
}
