/*
 * Declares one method through which a SportRecordActivity receives its injected dependencies.
 */
package app.di.sport;

import com.valrevo.sport.record.SportRecordActivity;

/**
 * 运动记录详情Activity注入器
 */
public interface SportRecordActivityInjector {

    void injectSportRecordActivity(SportRecordActivity activity);
}
