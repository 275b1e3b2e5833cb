/*
 * Base class for CustomizeFeedbackActivity that performs Hilt injection when the activity's
 * context becomes available. A listener registered in the constructor calls inject(). inject()
 * fetches the activity component through a double-checked, lazily built ActivityComponentManager
 * and injects this activity through app.di.faq.CustomizeFeedbackActivityInjector. The default
 * ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.valrevo.faq;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_CustomizeFeedbackActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManagerHolder {
    public final Object componentLock = new Object();
    /**
     * Volatile, so the unlocked null check in componentManager() never sees a partly constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public Hilt_CustomizeFeedbackActivity() {
        // Must run in the constructor: ComponentActivity dispatches context availability during
        // its onCreate, so registering here lets injection finish inside super.onCreate.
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
            // Guards against a second injection. The component must implement
            // CustomizeFeedbackActivityInjector and this must be a CustomizeFeedbackActivity,
            // otherwise a ClassCastException follows.
            injected = true;
            ((app.di.faq.CustomizeFeedbackActivityInjector) generatedComponent()).injectCustomizeFeedbackActivity((CustomizeFeedbackActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels bound in Hilt come from Hilt's factory; all others go to the inherited
        // factory given as fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
