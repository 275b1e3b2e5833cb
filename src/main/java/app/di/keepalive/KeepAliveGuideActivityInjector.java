/*
 * Declares one method through which a KeepAliveGuideActivity receives its injected dependencies.
 */
package app.di.keepalive;

import com.valrevo.bind.permission.keepaliveguide.KeepAliveGuideActivity;

public interface KeepAliveGuideActivityInjector {
    void injectKeepAliveGuideActivity(KeepAliveGuideActivity activity);
}
