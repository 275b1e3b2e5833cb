/*
 * Makes AccountSettingsActivity injectable. The constructor registers a listener, and once the
 * activity has a context the listener calls injectActivity. That call fetches a lazily created
 * component and hands this object to AccountSettingsInjector. The class also supplies the
 * activity's default ViewModel factory.
 */
package com.valrevo.appset;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.appset.AccountSettingsInjector;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.hilt.viewmodel.HiltViewModelFactories;

public abstract class Hilt_AccountSettingsActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a thread passing the unlocked null check sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before injecting, so a second context-available event, or re-entry, cannot inject twice.
     */
    public boolean injected = false;

    public Hilt_AccountSettingsActivity() {
        registerContextListener();
    }

    /**
     * Injection waits for a context, because none is attached while the constructor runs.
     */
    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock, so two threads racing past the first check create
                // only one manager.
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

    public void injectActivity() {
        if (!injected) {
            // The cast to AccountSettingsActivity assumes the concrete subclass is that type.
            injected = true;
            ((AccountSettingsInjector) generatedComponent()).injectAccountSettingsActivity(UnsafeCasts.<AccountSettingsActivity>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
            return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default is passed to createActivityFactory, and the returned factory
        // becomes the default for ViewModels requested from this activity.
        return HiltViewModelFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
