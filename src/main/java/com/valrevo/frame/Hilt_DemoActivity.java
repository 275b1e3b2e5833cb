package com.valrevo.frame;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import appframe.DemoActivityComponent;

public abstract class Hilt_DemoActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements ma.c_2 {
    public final Object componentLock = new Object();
    /**
     * Volatile so the first, unlocked null check below sees either null or a fully constructed
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public boolean injected = false;

    public Hilt_DemoActivity() {
        registerInjector();
    }

    public final void registerInjector() {
        // Registered in the constructor, so the listener is in place before onCreate makes the
        // context available and injection runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }

        });
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    public void inject() {
        if (!injected) {
            // Set before injecting, so repeated or re-entrant calls do nothing, and a failed
            // injection is never retried.
            injected = true;
            ((DemoActivityComponent) c()).injectDemoActivity((DemoActivity) ma.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ka.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
