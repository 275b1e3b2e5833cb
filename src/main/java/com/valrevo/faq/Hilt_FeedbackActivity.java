/*
 * Prepares FeedbackActivity for Hilt. A listener added in the constructor runs inject() when the
 * context becomes available, which happens during ComponentActivity.onCreate. inject() asks
 * componentManager() for the activity component, which builds the manager once under a lock. It
 * then injects this activity through FeedbackActivityInjector.
 * getDefaultViewModelProviderFactory() lets Hilt create ViewModels it has bindings for.
 */
package com.valrevo.faq;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.di.faq.FeedbackActivityInjector;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_FeedbackActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManagerHolder {
    public final Object componentLock = new Object();
    /**
     * Read without the lock first; volatile makes a non-null read also show the manager's
     * completed construction.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public Hilt_FeedbackActivity() {
        // Registered in the constructor so injection completes within super.onCreate, before
        // subclass code placed after that call.
        registerInjector();
    }

    public final void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }

        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // Set true first; later calls do nothing. The component must implement
            // FeedbackActivityInjector and this must be a FeedbackActivity, else
            // ClassCastException.
            injected = true;
            ((FeedbackActivityInjector) generatedComponent()).injectFeedbackActivity((FeedbackActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is the fallback for ViewModels Hilt has no binding for.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
