/*
 * Hilt base for FeedbackHistoryActivity. In the constructor it adds a context-available listener
 * whose callback runs inject() during ComponentActivity.onCreate. inject() gets the activity
 * component from an ActivityComponentManager, which is created once through double-checked locking
 * on componentLock, and injects this activity via FeedbackHistoryActivityInjector. The default
 * ViewModel factory is wrapped so that Hilt creates the ViewModels it binds.
 */
package com.valrevo.faq;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.di.faq.FeedbackHistoryActivityInjector;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_FeedbackHistoryActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManagerHolder {
    public final Object componentLock = new Object();
    /**
     * Volatile, so threads passing the unlocked check in componentManager() see a fully built
     * manager, never a half-built one.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public Hilt_FeedbackHistoryActivity() {
        // Done in the constructor so the listener already exists when onCreate dispatches context
        // availability.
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
            // The flag makes inject() run once. The casts throw ClassCastException unless the
            // component implements FeedbackHistoryActivityInjector and this object is a
            // FeedbackHistoryActivity.
            injected = true;
            ((FeedbackHistoryActivityInjector) generatedComponent()).injectFeedbackHistoryActivity((FeedbackHistoryActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Requests Hilt cannot serve fall through to the inherited factory passed in here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
