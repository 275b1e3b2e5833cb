package com.valrevo.frame;

import androidx.lifecycle.SavedStateHandle;

import feedback.FeedbackHistoryViewModelBindsModule;
import feedback.FeedbackViewModelBindsModule;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import course.CourseViewModelBindsModule;

import appframe.DemoViewModelBindsModule;

import userprofile.WelcomeViewModelBindsModule;
import userprofile.HeightViewModelBindsModule;

import deviceconnect.DeviceConnectViewModelBindsModule;

import social.RouteDetailViewModelBindsModule;
import social.RouteShareViewModelBindsModule;
import social.PlayerViewModelBindsModule;
import social.ChatViewModelBindsModule;

import devicemanage.DeviceViewModelBindsModule;

import scanner.ScannerViewModelBindsModule;

import settings.AreaSettings2ViewModelBindsModule;
import settings.LanguageSetViewModelBindsModule;
import settings.CancelAccountViewModelBindsModule;
import settings.UnitSetViewModelBindsModule;
import settings.AppSetViewModelBindsModule;
import settings.UpdatePasswordViewModelBindsModule;
import settings.AppVersionViewModelBindsModule;
import settings.SettingsFeedbackViewModelBindsModule;

import main.MainViewModelBindsModule;

import stress.WebViewModelBindsModule;

import splash.SplashViewModelBindsModule;

/**
 * This is a child of AppSubcomponent through ViewModelBindingModule, not of ActivitySubcomponent.
 * ViewModels created here can use app-level bindings and the SavedStateHandle bound below, but not
 * the Activity bound in ActivitySubcomponent. Each *ViewModelBindsModule here lines up, in the
 * same order, with a *ViewModelKeyModule on AppSubcomponent. The packages often differ:
 * feedback.FAQViewModelBindsModule pairs with app.di.faq.FAQViewModelKeyModule, and
 * sportrecord.SportChartViewModelBindsModule pairs with app.di.sport.SportChartViewModelKeyModule.
 * Match them by class name when adding or removing one. Many entries hide their package behind the
 * imports above. The imported userprofile.HeightViewModelBindsModule is distinct from
 * userprofile.BodyHeightViewModelBindsModule written inline.
 * dagger.hilt.android.internal.lifecycle.a_2 occupies the slot where AppSubcomponent lists g_2.
 */
@Subcomponent(modules = { about.AboutViewModelBindsModule.class, settings.AccountSettingsViewModelBindsModule.class, alarm.AlarmViewModelBindsModule.class, AppSetViewModelBindsModule.class, AppVersionViewModelBindsModule.class, AreaSettings2ViewModelBindsModule.class, account.AccountViewModelBindsModule.class, social.ChatListViewModelBindsModule.class, SplashViewModelBindsModule.class, userprofile.BirthdayViewModelBindsModule.class, userprofile.BodyHeightViewModelBindsModule.class, ota.OtaViewModelBindsModule.class, share.ShareViewModelBindsModule.class, devicesetting.SettingViewModelBindsModule.class, CancelAccountViewModelBindsModule.class, fitness.FitnessViewModelBindsModule.class, contact.ContactNumberViewModelBindsModule.class, feedback.CustomizeFeedbackViewModelBindsModule.class, addressbook.ContactViewModelBindsModule.class, account.UserInfoViewModelBindsModule.class, DemoViewModelBindsModule.class, common.CommonViewModelBindsModule.class, DeviceConnectViewModelBindsModule.class, devicereport.DeviceReportViewModelBindsModule.class, dialstyle.DialCustomStyleViewModelBindsModule.class, profile.ProfileViewModelBindsModule.class, dialdetail.DialDetailViewModelBindsModule.class, devicemanage.ScanViewModelBindsModule.class, datarecord.RecordViewModelBindsModule.class, drinking.DrinkingViewModelBindsModule.class, cardedit.EditCardViewModelBindsModule.class, picker.PickerViewModelBindsModule.class, feedback.FAQViewModelBindsModule.class, FeedbackHistoryViewModelBindsModule.class, SettingsFeedbackViewModelBindsModule.class, FeedbackViewModelBindsModule.class, progress.ProgressViewModelBindsModule.class, social.LocationViewModelBindsModule.class, social.RouteViewModelBindsModule.class, CourseViewModelBindsModule.class, watchface.WatchFaceViewModelBindsModule.class, HeightViewModelBindsModule.class, dagger.hilt.android.internal.lifecycle.a_2.class, network.NetworkViewModelBindsModule.class, keepalive.KeepAliveGuideViewModelBindsModule.class, LanguageSetViewModelBindsModule.class, ChatViewModelBindsModule.class, login.LoginViewModelBindsModule.class, RouteDetailViewModelBindsModule.class, MainViewModelBindsModule.class, lesson.LessonViewModelBindsModule.class, messagedetail.MessageDetailViewModelBindsModule.class, message.MessageViewModelBindsModule.class, mine.MineViewModelBindsModule.class, trainingprogram.ProgramViewModelBindsModule.class, userprofile.NicknameViewModelBindsModule.class, notdisturb.NotDisturbViewModelBindsModule.class, plan.PlanViewModelBindsModule.class, outdoor.OutdoorSportViewModelBindsModule.class, permission.PermissionGuideViewModelBindsModule.class, RouteShareViewModelBindsModule.class, privacysetting.PrivacySettingViewModelBindsModule.class, picker.PickerPreviewViewModelBindsModule.class, training.TrainingViewModelBindsModule.class, coursedetail.CourseDetailViewModelBindsModule.class, regioncodev2.RegionCodeV2ViewModelBindsModule.class, regioncode.RegionCodeViewModelBindsModule.class, PlayerViewModelBindsModule.class, video.VideoViewModelBindsModule.class, guide.SearchDeviceViewModelBindsModule.class, guide.SearchResultViewModelBindsModule.class, ScannerViewModelBindsModule.class, stress.StressViewModelBindsModule.class, WebViewModelBindsModule.class, workout.ReportViewModelBindsModule.class, workout.MapViewModelBindsModule.class, workout.SportViewModelBindsModule.class, target.SetTargetViewModelBindsModule.class, sleep.SleepDetailsViewModelBindsModule.class, measure.MeasureViewModelBindsModule.class, sportrecord.SportChartViewModelBindsModule.class, sportrecord.SportDataViewModelBindsModule.class, recordlist.ListViewModelBindsModule.class, sportrecord.SportPathViewModelBindsModule.class, analysis.AnalysisViewModelBindsModule.class, sportrecord.SportRecordViewModelBindsModule.class, state.StateViewModelBindsModule.class, stepdetails.StepDetailsViewModelBindsModule.class, summary.SummaryViewModelBindsModule.class, goal.GoalViewModelBindsModule.class, history.HistoryViewModelBindsModule.class, heart.HeartViewModelBindsModule.class, toolbar.ToolbarViewModelBindsModule.class, UnitSetViewModelBindsModule.class, UpdatePasswordViewModelBindsModule.class, user.UserViewModelBindsModule.class, wallpaper.WallpaperDialViewModelBindsModule.class, DeviceViewModelBindsModule.class, weather.WeatherViewModelBindsModule.class, update.UpdateViewModelBindsModule.class, userprofile.WeightViewModelBindsModule.class, WelcomeViewModelBindsModule.class, breath.BreathViewModelBindsModule.class })
public abstract class ViewModelSubcomponent implements ga.e_2, HiltViewModelFactory.b_2, ma.a_2 {
    @Subcomponent.Builder
    public interface ViewModelBuilder extends ja.f_2 {
        /**
         * Each build takes the SavedStateHandle passed here. That handle is then fixed for the
         * life of the built subcomponent and injectable into every ViewModel it creates.
         */
        @Override
        ja.f_2 a(@BindsInstance SavedStateHandle savedStateHandle);
    }
}
