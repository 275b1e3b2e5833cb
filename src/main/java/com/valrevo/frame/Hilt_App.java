/*
 * Application base that builds the app-wide AppComponent on demand through
 * ApplicationComponentManager. In onCreate it injects the App before BaseApp.onCreate runs.
 */
package com.valrevo.frame;

import androidx.annotation.CallSuper;

import com.valrevo.mvvm.base.BaseApp;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_App extends BaseApp implements GeneratedComponentManagerHolder {
    /**
     * Created in the field initializer, so generatedComponent() can be called as soon as the object exists.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // Runs when generatedComponent() first needs the component; the manager keeps the
            // result for later calls. ApplicationContextModule receives this Application as the
            // app context.
            return AppComponent.builder().applicationContextModule(new ApplicationContextModule(Hilt_App.this)).build();
        }

    });

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    @CallSuper
    public void onCreate() {
        ((appframe.App_GeneratedInjector) generatedComponent()).injectApp((App) UnsafeCasts.unsafeCast(this));
        // Called after injection, so BaseApp.onCreate and anything it starts see injected fields.
        super.onCreate();
    }
}
