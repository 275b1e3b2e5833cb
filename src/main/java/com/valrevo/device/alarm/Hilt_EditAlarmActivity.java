/*
 * Gives the edit-alarm activity Hilt field injection. A listener added in the constructor calls
 * inject() once the activity has a context. inject() obtains the activity component from a manager
 * built lazily under a lock and injects the subclass through its injector. The injected flag
 * limits this to one injection.
 */
package com.valrevo.device.alarm;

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

public abstract class Hilt_EditAlarmActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManagerHolder {
   /**
    * Volatile so the unlocked first check in componentManager() sees a completely constructed
    * manager.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public Hilt_EditAlarmActivity() {
      // Added in the constructor so fields are injected when the context arrives, before subclass
      // code after super.onCreate reads them.
      this.registerContextListener();
   }

   public final void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_EditAlarmActivity.this.inject();
         }
      });
   }

   // Lazily creates the component manager using double-checked locking.
   public final ActivityComponentManager componentManager() {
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
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Routes the superclass's default factory through
      // HiltViewModelFactories.createActivityFactory for ViewModels obtained without an explicit
      // factory.
      return HiltViewModelFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   public void inject() {
      if (!this.injected) {
         // Set before injecting, so a later callback returns without injecting again.
         this.injected = true;
         ((EditAlarmActivity_GeneratedInjector) this.generatedComponent()).injectEditAlarmActivity((EditAlarmActivity)UnsafeCasts.unsafeCast(this));
      }

   }
}
