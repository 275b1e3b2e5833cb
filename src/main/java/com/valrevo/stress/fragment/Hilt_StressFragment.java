/*
 * Hilt base for the stress fragment. Both onAttach overloads build one context wrapper from the
 * host context and then inject fields through the fragment component. That component is created
 * lazily, under a lock, the first time generatedComponent runs. getContext and onGetLayoutInflater
 * hand out wrapped contexts, and the default ViewModel factory is routed through Hilt.
 */
package com.valrevo.stress.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseFragment;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of StressFragment: its Context is wrapped so lookups reach the fragment's component; fields are
 * injected on the first attach only.
 */
public abstract class Hilt_StressFragment<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseFragment<VM, VB> implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attach or getContext call and never reset here, so it keeps pointing at
   * the first host.
   */
  public ContextWrapper contextWrapper;

  public boolean injected = false;

  /**
   * Volatile so the unlocked first check in componentManager sees either null or a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public Context getContext() {
    // A null base context means the fragment is detached, so null is returned rather than a stale
    // wrapper.
    if (super.getContext() == null) {
      return null;
    }
    // Created here as well as in onAttach, so whichever runs first makes the single wrapper and
    // later calls reuse it.
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Attaching to a different activity fails, since the wrapper made on first attach still points
    // at the old one.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // A fresh wrapper is built around the inflater on each call; nothing is cached.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      // Wraps super.getContext() because this class's getContext calls back into this method and
      // would recurse.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    // Both onAttach overloads call this; the flag keeps injection to one run.
    if (!injected) {
      injected = true;
      ((com.valrevo.stress.fragment.StressFragment_GeneratedInjector) generatedComponent()).injectStressFragment(UnsafeCasts.<StressFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Non-final, so a subclass can supply another manager; componentManager calls it once per
   * instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    // The second check inside the lock stops two racing threads from each creating a manager.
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in, and Hilt builds the fragment's factory around it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
