/*
 * Declares the entry point that injects a HeartrateWeekFragment's members.
 */
package app.heartrate;

import com.valrevo.heartrate.fragment.HeartrateWeekFragment;

public interface HeartrateWeekComponent {

    void injectHeartrateWeekFragment(HeartrateWeekFragment heartrateWeekFragment);

}
