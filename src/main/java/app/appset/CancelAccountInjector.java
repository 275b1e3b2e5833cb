/*
 * Declares the single method that injects the dependencies of a CancleAccountActivity.
 */
package app.appset;

import com.valrevo.appset.CancleAccountActivity;

public interface CancelAccountInjector {
    void injectCancleAccountActivity(CancleAccountActivity instance);
}
