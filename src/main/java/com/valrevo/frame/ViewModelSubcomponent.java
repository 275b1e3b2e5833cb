package com.valrevo.frame;

import androidx.lifecycle.SavedStateHandle;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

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
 * HiltWrapper_HiltViewModelFactory_ViewModelModule occupies the slot where AppSubcomponent lists
 * HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.
 */
@Subcomponent(modules = { app.appset.AccountSettingsViewModelModule.class, app.appset.AppSetViewModelModule.class, app.appset.AppVersionViewModelModule.class, app.appset.AreaSettings2ViewModelModule.class, app.persondata.di.BirthdayViewModelModule.class, app.persondata.di.BodyHeightViewModelModule.class, app.appset.CancelAccountViewModelModule.class, app.di.faq.CustomizeFeedbackViewModelModule.class, app.dial.di.DialCustomStyleModule.class, app.di.dialdetail.DialDetailViewModelModule.class, app.drinking.di.DrinkingViewModelModule.class, app.di.faq.FAQViewModelModule.class, app.di.faq.FeedbackHistoryViewModelModule.class, app.appset.FeedbackViewModelModule.class, app.persondata.di.HeightViewModelModule.class, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class, app.di.keepalive.KeepAliveGuideViewModelModule.class, app.appset.LanguageSetViewModelModule.class, app.persondata.di.NicknameViewModelModule.class, app.notdisturb.di.NotDisturbViewModelModule.class, app.sport.di.OutdoorSportModule.class, app.permission.di.PermissionGuideModule.class, app.search.di.SearchDeviceViewModelModule.class, app.di.sport.SportChartViewModelModule.class, app.di.sport.SportDataViewModelModule.class, app.di.sport.SportPathViewModelModule.class, app.di.sport.SportRecordViewModelModule.class, app.toolbar.di.ToolbarViewModelModule.class, app.appset.UnitSetViewModelModule.class, app.appset.UpdatePasswordViewModelModule.class, device.dial.WallpaperDialViewModelModule.class, app.location.WeatherViewModelModule.class, app.persondata.di.WeightViewModelModule.class })
public abstract class ViewModelSubcomponent implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    public interface ViewModelBuilder extends ViewModelComponentBuilder {
        /**
         * Each build takes the SavedStateHandle passed here. That handle is then fixed for the
         * life of the built subcomponent and injectable into every ViewModel it creates.
         */
        @Override
        ViewModelComponentBuilder savedStateHandle(@BindsInstance SavedStateHandle savedStateHandle);
    }
}
