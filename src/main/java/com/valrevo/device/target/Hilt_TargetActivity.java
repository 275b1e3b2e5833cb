package com.valrevo.device.target;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of TargetActivity: owns the activity's component manager, injects the activity once a context
 * is available, and gives it the Hilt view model factory.
 */
public abstract class Hilt_TargetActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManagerHolder {
    public final Object componentLock = new Object();
    /**
     * Volatile so the first, unlocked null check below sees either null or a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public Hilt_TargetActivity() {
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
            // Set before injecting, so repeated or re-entrant calls do nothing.
            injected = true;
            ((com.valrevo.device.target.TargetActivity_GeneratedInjector) generatedComponent()).injectTargetActivity(UnsafeCasts.<TargetActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
