/*
 * Wires Hilt field injection and a component-aware context into the lazily loaded dial list
 * fragment. Each onAttach overload builds a ContextWrapper around the host context once and then
 * calls inject(), which injects the subclass from the component held by a lazily created manager.
 * getContext() and onGetLayoutInflater() return wrapped contexts, so code and inflated views under
 * this fragment see its component. Neither the wrapper nor the injected flag is reset, so a second
 * attach to another activity fails the state check.
 */
package com.valrevo.device.dial;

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

import app.hilt.viewmodel.HiltViewModelFactories;

public abstract class Hilt_DialListFragment<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseLazyFragment<VM, VB> implements GeneratedComponentManagerHolder {
   /**
    * Created on first attach from the host context and kept for the fragment's lifetime.
    */
   public ContextWrapper baseContextWrapper;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   // Lazily creates the component manager using double-checked locking.
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // This returns null whenever the fragment has no host, including after it is detached.
      if (super.getContext() == null) {
         return null;
      } else {
         // Building the wrapper lazily here too gives a wrapped context even when this is called
         // before onAttach finishes.
         this.ensureContextWrapper();
         return this.baseContextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return HiltViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      // The androidx super.onAttach(context) calls onAttach(Activity) when the host has an
      // activity, so the wrapper and injection below are then usually already done.
      super.onAttach(context);
      this.ensureContextWrapper();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      // Pairs the parent inflater with this fragment, so views it inflates can reach the
      // fragment's component.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
   }

   @Override
   @MainThread
   @CallSuper
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper contextWrapper = this.baseContextWrapper;
      boolean sameActivity = true;
      // Example: the wrapper comes from activity A, and onAttach(B) follows; findActivity gives A,
      // which differs from B, so checkState fails with the message below.
      if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.inject();
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public final void ensureContextWrapper() {
      if (this.baseContextWrapper == null) {
         // Calls super.getContext() to read the raw host context without going back through the
         // overriding getContext().
         this.baseContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      }

   }

   public void inject() {
      if (!this.injected) {
         // Flag is set first, so the nested and outer onAttach paths inject only once.
         this.injected = true;
         ((DialListFragment_GeneratedInjector) this.generatedComponent()).injectDialListFragment((DialListFragment)UnsafeCasts.unsafeCast(this));
      }

   }
}
