/*
 * Performs Hilt member injection for ScanQrcodeActivity on top of BaseActivity. Construction
 * registers a context-available listener whose call to inject() fetches the component from a
 * lazily created ActivityComponentManager and injects the activity. A boolean flag keeps injection
 * to a single pass. The default ViewModel factory is wrapped so Hilt ViewModels come from the same
 * component.
 */
package com.valrevo.bind;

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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ScanQrcodeActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManagerHolder {
  /**
   * Guarded by componentLock with a second null check, so concurrent first calls still create just
   * one manager; volatile makes the finished object visible to all threads.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Raised before the injector runs so later context callbacks skip injection.
   */
  public boolean injected = false;

  public Hilt_ScanQrcodeActivity() {
    super();
    registerContextListener();
  }

  /**
   * Injects this activity as soon as a context is available.
   */
  public final void registerContextListener() {
    // ComponentActivity dispatches this from its onCreate, which means fields are injected before
    // subclass code following super.onCreate.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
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

  /**
   * Creates the component manager. This method can be overridden instead of
   * {@link #getComponentManager} if custom logic is needed to build a new component.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects this activity through the generated component, only once.
   */
  public void inject() {
    if (!injected) {
      // Setting the flag first also stops a nested call made during injection from injecting
      // twice.
      injected = true;
      ((ScanQrcodeActivity_GeneratedInjector) generatedComponent()).injectScanQrcodeActivity((ScanQrcodeActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is kept as the fallback for ViewModels that Hilt does not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
