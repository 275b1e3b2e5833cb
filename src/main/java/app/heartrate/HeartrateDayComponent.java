/*
 * Declares the entry point that injects a HeartrateDayFragment's members.
 */
package app.heartrate;

import com.valrevo.heartrate.fragment.HeartrateDayFragment;

public interface HeartrateDayComponent {

    void injectHeartrateDayFragment(HeartrateDayFragment heartrateDayFragment);

}
