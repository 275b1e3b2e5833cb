package com.valrevo.frame;

import androidx.annotation.CallSuper;

import com.valrevo.mvvm.base.BaseApp;

public abstract class Hilt_App extends BaseApp implements ma.c_2 {
    /**
     * Created in the field initializer, so c() can be called as soon as the object exists.
     */
    public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
        @Override
        public Object get() {
            // AppComponent is built from this application instance.
            return AppComponent.builder().applicationContextModule(new la.b_2(Hilt_App.this)).build();
        }

    });

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    public final dagger.hilt.android.internal.managers.d_2 getComponentManager() {
        return componentManager;
    }

    @Override
    @CallSuper
    public void onCreate() {
        ((appframe.App_GeneratedInjector) c()).injectApp((App) ma.e_2.a(this));
        super.onCreate();
    }
}
