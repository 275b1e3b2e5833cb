/*
 * Supplies field injection and a Hilt-aware default ViewModel factory for the activity base class.
 * A listener added in the constructor runs inject() when the context becomes available. inject()
 * asks a lazily created ActivityComponentManager for the component, casts it to
 * UserExpImpPlanActivity_GeneratedInjector, and injects this instance as UserExpImpPlanActivity.
 */
package com.valrevo.privacysetting.userexper;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.hilt.viewmodel.HiltViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * A generated base class to be extended by the {@link UserExpImpPlanActivity}.
 */
public abstract class Hilt_UserExpImpPlanActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so threads skipping the lock in componentManager() see a complete manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so a second inject() returns at the check.
   */
  public boolean injected = false;

  public Hilt_UserExpImpPlanActivity() {
    // Runs during construction so the listener is registered before onCreate dispatches the
    // context.
    registerContextListener();
  }

  public final void registerContextListener() {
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

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager componentManager() {
    // Lock only on the first call; the inner null test stops a second manager being built by a
    // racing thread.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((UserExpImpPlanActivity_GeneratedInjector) generatedComponent()).injectUserExpImpPlanActivity((UserExpImpPlanActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is the fallback delegate for ViewModel creation.
    return HiltViewModelFactories.createActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
