/*
 * Declares one method through which a SportDataFragment receives its injected dependencies.
 */
package app.di.sport;

import com.valrevo.sport.record.SportDataFragment;

/**
 * 运动数据Fragment注入器
 */
public interface SportDataFragmentInjector {

    void injectSportDataFragment(SportDataFragment fragment);
}
