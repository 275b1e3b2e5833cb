package com.valrevo.faq;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import ma.c_2;
import ma.e_2;

public abstract class Hilt_CustomizeFeedbackActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements c_2 {
    public final Object componentLock = new Object();
    /**
     * Volatile so the first, unlocked null check below sees either null or a fully constructed
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public boolean injected = false;

    public Hilt_CustomizeFeedbackActivity() {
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
                // Checked again under the lock, so two threads racing past the first check still
                // create only one manager.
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
            // Set before the injection call, so a second call does nothing, even one made while
            // injection is still running.
            injected = true;
            ((app.di.faq.CustomizeFeedbackActivityInjector) c()).injectCustomizeFeedbackActivity((CustomizeFeedbackActivity) e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ka.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
