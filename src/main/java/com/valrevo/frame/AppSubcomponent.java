package com.valrevo.frame;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * ActivityBindingModule and ViewModelBindingModule in this list make ActivitySubcomponent and
 * ViewModelSubcomponent children of this subcomponent. The two are siblings, so bindings of one,
 * such as the bound Activity, are not visible to the other. The remaining entries, apart from the retained-lifecycle module,
 * are *ViewModelKeyModule classes. Their *ViewModelBindsModule counterparts sit on
 * ViewModelSubcomponent in the same order, often under another package. For example,
 * app.di.faq.FAQViewModelKeyModule here matches feedback.FAQViewModelBindsModule there, and
 * app.persondata.di.HeightViewModelKeyModule matches userprofile.HeightViewModelBindsModule.
 * Adding or removing a ViewModel therefore means editing both lists, matched by class name.
 * Similar names are separate entries: HeightViewModelKeyModule and BodyHeightViewModelKeyModule
 * both appear.
 */
@Subcomponent(modules = { app.appset.AccountSettingsViewModelKeyModule.class, app.appset.AppSetViewModelKeyModule.class, app.appset.AppVersionViewModelKeyModule.class, com.valrevo.frame.ActivityBindingModule.class, com.valrevo.frame.ViewModelBindingModule.class, app.appset.AreaSettings2ViewModelKeyModule.class, app.persondata.di.BirthdayViewModelKeyModule.class, app.persondata.di.BodyHeightViewModelKeyModule.class, app.appset.CancelAccountViewModelKeyModule.class, app.di.faq.CustomizeFeedbackViewModelKeyModule.class, app.dial.di.DialCustomStyleKeyModule.class, app.di.dialdetail.DialDetailViewModelKeyModule.class, app.drinking.di.DrinkingViewModelKeyModule.class, app.di.faq.FAQViewModelKeyModule.class, app.di.faq.FeedbackHistoryViewModelKeyModule.class, app.appset.FeedbackViewModelKeyModule.class, app.persondata.di.HeightViewModelKeyModule.class, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, app.di.keepalive.KeepAliveGuideViewModelKeyModule.class, app.appset.LanguageSetViewModelKeyModule.class, app.persondata.di.NicknameViewModelKeyModule.class, app.notdisturb.di.NotDisturbViewModelKeyModule.class, app.sport.di.OutdoorSportKeyModule.class, app.permission.di.PermissionGuideKeyModule.class, app.search.di.SearchDeviceViewModelKeyModule.class, app.di.sport.SportChartViewModelKeyModule.class, app.di.sport.SportDataViewModelKeyModule.class, app.di.sport.SportPathViewModelKeyModule.class, app.di.sport.SportRecordViewModelKeyModule.class, app.toolbar.di.ToolbarViewModelKeyModule.class, app.appset.UnitSetViewModelKeyModule.class, app.appset.UpdatePasswordViewModelKeyModule.class, device.dial.WallpaperDialViewModelKeyModule.class, app.location.WeatherViewModelKeyModule.class, app.persondata.di.WeightViewModelKeyModule.class })
public abstract class AppSubcomponent implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // AppBuilder declares nothing itself and binds no instance. Everything it offers is inherited
    // from ActivityRetainedComponentBuilder.
    @Subcomponent.Builder
    public interface AppBuilder extends ActivityRetainedComponentBuilder {
    }
}
