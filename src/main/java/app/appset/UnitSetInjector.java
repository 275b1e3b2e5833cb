/*
 * Declares the single method that injects the dependencies of a UnitSetActivity.
 */
package app.appset;

import com.valrevo.appset.UnitSetActivity;

public interface UnitSetInjector {
    void injectUnitSetActivity(UnitSetActivity instance);
}
