/*
 * Hooks Hilt member injection into a BaseLazyFragment subclass. Both onAttach overloads first wrap
 * the host context and then inject, and the injected flag keeps injection to once per instance.
 * getContext and onGetLayoutInflater hand out contexts wrapped by FragmentComponentManager, so
 * callers and inflated views see the fragment's component. The component manager is created lazily
 * and shared by generatedComponent and inject. The wrapper is built once and is never cleared in
 * this class.
 */
package com.valrevo.step.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseLazyFragment;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_StepsYearFragment<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding>
    extends BaseLazyFragment<VM, VB>
    implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Returns the generated Hilt component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the cached wrapper instead of the raw context. The wrapper comes from the first
   * context seen and is not rebuilt.
   */
  @Override
  public Context getContext() {
    // Null whenever super has no context, including after detach.
    if (super.getContext() == null) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // super.onAttach must run first so that super.getContext() is set before initContextWrapper
    // wraps it.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context so that views inflated for this fragment resolve against the
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Double-checked lazy creation. The volatile field and the lock together yield exactly one
   * manager.
   */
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

  public final void initContextWrapper() {
    // Only the first call builds the wrapper; later attaches reuse it. This is why
    // onAttach(Activity) checks that the activity has not changed.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so repeated attaches and re-entrant calls skip
      // injection. The cast assumes the concrete type is StepsYearFragment.
      injected = true;
      ((StepsYearFragment_GeneratedInjector) generatedComponent()).injectStepsYearFragment((StepsYearFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  @SuppressWarnings({
    "deprecation",
    "nullness:argument.type.incompatible"
  })
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On the first attach nothing is cached yet, so the null branch passes the check below.
    ContextWrapper wrappedActivity = componentContext;
    // A context already wrapped for another activity means the fragment was retained, so we must throw.
    Preconditions.checkState(
        wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    inject();
  }
}
