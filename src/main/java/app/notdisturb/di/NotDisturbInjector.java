/*
 * Declares the method through which a component injects a NotDisturbActivity.
 */
package app.notdisturb.di;

import com.valrevo.device.notdisturb.NotDisturbActivity;

public interface NotDisturbInjector {
    void injectNotDisturbActivity(NotDisturbActivity activity);
}
