/*
 * Declares the entry point that injects a HeartrateMonthFragment's members.
 */
package app.heartrate;

import com.valrevo.heartrate.fragment.HeartrateMonthFragment;

public interface HeartrateMonthComponent {

    void injectHeartrateMonthFragment(HeartrateMonthFragment heartrateMonthFragment);

}
