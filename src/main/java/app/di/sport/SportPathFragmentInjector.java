/*
 * Declares one method through which a SportPathFragment receives its injected dependencies.
 */
package app.di.sport;

import com.valrevo.sport.record.SportPathFragment;

/**
 * 运动路径Fragment注入器
 */
public interface SportPathFragmentInjector {

    void injectSportPathFragment(SportPathFragment fragment);
}
