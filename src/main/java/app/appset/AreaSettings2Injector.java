/*
 * Declares the single method that injects the dependencies of an AreaSettings2Activity.
 */
package app.appset;

import com.valrevo.appset.AreaSettings2Activity;

public interface AreaSettings2Injector {
    void injectAreaSettings2Activity(AreaSettings2Activity instance);
}
