/*
 * Declares the entry point that injects a HeartrateYearFragment's members.
 */
package app.heartrate;

import com.valrevo.heartrate.fragment.HeartrateYearFragment;

public interface HeartrateYearComponent {
    void injectHeartrateYearFragment(HeartrateYearFragment heartrateYearFragment);
}
