package com.valrevo.contact;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;


import app.hilt.viewmodel.HiltViewModelFactories;

/**
 * This class should be added to the class hierarchy of any activity that wants to support
 * injection.
 */
public abstract class Hilt_BindContactNumberActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding>
    extends BaseActivity<VM,VB>
    implements GeneratedComponentManagerHolder {

  // Generated component for hilt. See GeneratedComponentManagerHolder for more info.
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * The listener is registered in the constructor so it is in place before the activity's context
   * becomes available, which is when injection runs.
   */
  public Hilt_BindContactNumberActivity() {
    super();
    registerContextListener();
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

  public final ActivityComponentManager componentManager() {
    // The first check skips the lock once the manager exists. The second check, inside the lock,
    // stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to change the behavior of
   * {@link #componentManager()}.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Wraps the default ViewModelProvider.Factory from the super class.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.createActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void injectActivity() {
    if (!injected) {
      // The flag is set before injecting, so a second listener call does nothing and a failed
      // injection is not retried. The cast works only when this is a BindContactNumberActivity.
      injected = true;
      ((BindContactNumberActivity_GeneratedInjector) generatedComponent()).injectBindContactNumberActivity((BindContactNumberActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
