package com.valrevo.faq;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.di.faq.FeedbackHistoryActivityInjector;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import ma.c_2;
import ma.e_2;

public abstract class Hilt_FeedbackHistoryActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements c_2 {
    public final Object componentLock = new Object();
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public boolean injected = false;

    public Hilt_FeedbackHistoryActivity() {
        registerInjector();
    }

    public final void registerInjector() {
        // Added from the constructor so injection runs when the context becomes available during
        // onCreate, ahead of subclass code after super.onCreate.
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
            // Only the first call injects. The flag is set first, so a failure partway through is
            // not retried.
            injected = true;
            ((FeedbackHistoryActivityInjector) c()).injectFeedbackHistoryActivity((FeedbackHistoryActivity) e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ka.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
