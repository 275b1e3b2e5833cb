/*
 * Dagger subcomponent for fragments. It implements one injector interface per fragment type plus
 * FragmentComponent, so Dagger generates an inject method for each of those fragments. The builder
 * takes the Fragment instance as a bound value, which makes it injectable into bindings inside
 * this graph. The two FragmentEntryPoint interfaces let ViewModel factory lookups for a fragment
 * reach this component.
 */
package com.valrevo.frame;

import androidx.fragment.app.Fragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import app.hilt.viewmodel.HiltViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * A fragment whose injector interface is not in this implements list has no inject method here and
 * cannot be injected through this component. Adding a fragment means adding its interface to the
 * list.
 */
@Subcomponent
public abstract class FragmentSubcomponent implements app.di.sport.SportChartFragmentInjector, app.di.sport.SportDataFragmentInjector, app.di.sport.SportPathFragmentInjector, app.heartrate.HeartrateDayComponent, app.heartrate.HeartrateMonthComponent, app.heartrate.HeartrateWeekComponent, app.heartrate.HeartrateYearComponent, app.sport.di.OutdoorSportComponent, app.user.UserComponent, com.valrevo.calorie.fragment.CalorieDayFragment_GeneratedInjector, com.valrevo.calorie.fragment.CalorieMonthFragment_GeneratedInjector, com.valrevo.calorie.fragment.CalorieWeekFragment_GeneratedInjector, com.valrevo.calorie.fragment.CalorieYearFragment_GeneratedInjector, com.valrevo.device.DeviceFragment_GeneratedInjector, com.valrevo.device.dial.DialListFragment_GeneratedInjector, com.valrevo.device.dial.classification.DialClassificationFragment_GeneratedInjector, com.valrevo.mine.MineFragment_GeneratedInjector, com.valrevo.sleep.fragment.SleepDayFragment_GeneratedInjector, com.valrevo.sleep.fragment.SleepMonthFragment_GeneratedInjector, com.valrevo.sleep.fragment.SleepWeekFragment_GeneratedInjector, com.valrevo.sleep.fragment.SleepYearFragment_GeneratedInjector, com.valrevo.spo.fragment.SpoDayFragment_GeneratedInjector, com.valrevo.spo.fragment.SpoMonthFragment_GeneratedInjector, com.valrevo.spo.fragment.SpoWeekFragment_GeneratedInjector, com.valrevo.spo.fragment.SpoYearFragment_GeneratedInjector, com.valrevo.sport.SportFragment_GeneratedInjector, com.valrevo.state.StateFragment_GeneratedInjector, com.valrevo.step.fragment.StepsDayFragment_GeneratedInjector, com.valrevo.step.fragment.StepsMonthFragment_GeneratedInjector, com.valrevo.step.fragment.StepsWeekFragment_GeneratedInjector, com.valrevo.step.fragment.StepsYearFragment_GeneratedInjector, com.valrevo.stress.fragment.StressFragment_GeneratedInjector, dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, HiltViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    // @BindsInstance puts the Fragment passed to fragment(...) into this subcomponent's graph.
    @Subcomponent.Builder
    public interface FragmentBuilder extends FragmentComponentBuilder {
        @Override
        FragmentComponentBuilder fragment(@BindsInstance Fragment fragment);
    }
}
