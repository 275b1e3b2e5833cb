/*
 * Declares one method through which a SportChartFragment receives its injected dependencies.
 */
package app.di.sport;

import com.valrevo.sport.record.SportChartFragment;

/**
 * 运动图表Fragment注入器
 */
public interface SportChartFragmentInjector {

    void injectSportChartFragment(SportChartFragment fragment);
}
