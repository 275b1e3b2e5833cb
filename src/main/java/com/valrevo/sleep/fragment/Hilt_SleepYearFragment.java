/*
 * Gives the lazy fragment base class field injection and a Hilt-aware default ViewModel factory.
 * Attaching creates, once, a component-aware ContextWrapper around the host context and enforces
 * that later attaches use the same activity. It then injects this instance, cast to
 * SleepYearFragment, via a FragmentComponentManager built once under componentManagerLock.
 * getContext() returns the wrapper and onGetLayoutInflater() wraps the inflater, so the fragment's
 * component is reachable from both.
 */
package com.valrevo.sleep.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.hilt.viewmodel.HiltViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import com.valrevo.mvvm.base.BaseLazyFragment;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * A generated base class to be extended by the {@link SleepYearFragment}.
 */
public abstract class Hilt_SleepYearFragment<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseLazyFragment<VM, VB> implements GeneratedComponentManagerHolder {
  /**
   * Holds the wrapper across detach and reattach; onAttach(Activity) checks it against each new
   * activity.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * Returns null while detached, also after the first wrap.
   */
  @Override
  public Context getContext() {
    // A detached fragment yields null, so the stored wrapper is returned only while attached.
    if (super.getContext() == null) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A null wrapper means first attach and passes; otherwise its activity must match, so
    // attaching a retained instance to a recreated activity fails.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    initComponentContext();
    // super.onAttach(context) in the Context overload reaches this method, so injection happens
    // here, and that overload's own inject() call is skipped by the injected flag.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is rewrapped so inflated views see this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((SleepYearFragment_GeneratedInjector) generatedComponent()).injectSleepYearFragment((SleepYearFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.createFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
