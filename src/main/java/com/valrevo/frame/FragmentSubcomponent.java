package com.valrevo.frame;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelFactoryModules;

import dagger.BindsInstance;
import dagger.Subcomponent;

import state.StateFragmentComponent;

import home.DeviceFragmentInjector;
import home.SettingFragmentInjector;

import deviceconnect.DeviceConnectFragmentInjector;

import app.user.UserComponent;

import sleepchart.SleepWeekFragmentInjector;
import sleepchart.SleepYearFragmentInjector;

import healthchart.BpFragmentInjector;

/**
 * This subcomponent is installed through FragmentBindingModule on ActivitySubcomponent, making it
 * a child of the activity level. Fragment injection therefore sees the bound Activity and the
 * activity-level modules, as well as the Fragment bound below. A fragment's injector interface
 * must appear in this implements list for that fragment to be injectable here.
 */
@Subcomponent(modules = { appframe.AppFragmentModule.class, ViewModelFactoryModules.FragmentModule.class })
public abstract class FragmentSubcomponent implements home.DeviceTabFragmentInjector, home.SettingTabFragmentInjector, DeviceFragmentInjector, SettingFragmentInjector, DeviceConnectFragmentInjector, devicemanage.ScanFragmentInjector, devicereport.DeviceReportFragmentInjector, app.heartrate.HeartrateDayComponent, app.heartrate.HeartrateMonthComponent, app.heartrate.HeartrateWeekComponent, app.heartrate.HeartrateYearComponent, mine.MineFragmentInjector, sleepchart.SleepDayFragmentInjector, sleepchart.SleepMonthFragmentInjector, SleepWeekFragmentInjector, SleepYearFragmentInjector, healthchart.ReportFragmentInjector, healthchart.ChartFragmentInjector, healthchart.HealthFragmentInjector, BpFragmentInjector, sporttab.SportFragmentInjector, app.sport.di.OutdoorSportComponent, app.di.sport.SportChartFragmentInjector, app.di.sport.SportDataFragmentInjector, app.di.sport.SportPathFragmentInjector, StateFragmentComponent, steps.StepsDayFragmentComponent, steps.StepsMonthFragmentComponent, steps.StepsWeekFragmentComponent, steps.StepsYearFragmentComponent, homepage.HomeFragmentInjector, UserComponent, ga.c_2, ka.a_2.c_2, ma.a_2 {
    // @BindsInstance puts the Fragment passed to a(...) into this subcomponent's graph.
    @Subcomponent.Builder
    public interface FragmentBuilder extends ja.c_2 {
        @Override
        ja.c_2 a(@BindsInstance Fragment fragment);
    }
}
