/*
 * Lets a VerifyCodeNotReceiveActivity subclass receive its dependencies. The constructor registers
 * a context-available listener, and that listener calls inject. inject asks the lazily built
 * ActivityComponentManager for its component, casts it to
 * VerifyCodeNotReceiveActivity_GeneratedInjector and passes it this activity cast to the concrete
 * subclass. The default ViewModel factory is also routed through this class.
 */
package com.valrevo.loginregist;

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


public abstract class Hilt_VerifyCodeNotReceiveActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_VerifyCodeNotReceiveActivity() {
    registerOnContextAvailableListener();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check inside the lock stops two racing first calls from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  public final void registerOnContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public void inject() {
    if (injected) {
      return;
    }
    // Set before the injector call, so a repeated listener callback or a direct subclass call
    // returns early and fields are injected at most once per instance.
    injected = true;
    ((VerifyCodeNotReceiveActivity_GeneratedInjector) generatedComponent()).injectVerifyCodeNotReceiveActivity(UnsafeCasts.<VerifyCodeNotReceiveActivity>unsafeCast(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
