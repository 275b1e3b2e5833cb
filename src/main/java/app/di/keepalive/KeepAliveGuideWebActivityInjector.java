/*
 * Declares one method through which a KeepAliveGuideWebActivity receives its injected
 * dependencies.
 */
package app.di.keepalive;

import com.valrevo.bind.permission.keepaliveguide.KeepAliveGuideWebActivity;

public interface KeepAliveGuideWebActivityInjector {
    void injectKeepAliveGuideWebActivity(KeepAliveGuideWebActivity activity);
}
