/*
 * Declares the method through which a component injects a ToolbarActivity.
 */
package app.toolbar.di;

import com.valrevo.frame.toobar.ToolbarActivity;

public interface ToolbarInjector {
    void injectToolbarActivity(ToolbarActivity activity);
}
