/*
 * Runs Hilt field injection for the device service. onCreate() calls inject(), which builds the
 * service component through a lazily created manager, casts it to the service's injector and
 * injects the subclass instance. The injected flag limits this to one injection.
 */
package com.valrevo.device;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;


import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DeviceService extends Service implements GeneratedComponentManagerHolder {
   /**
    * Volatile so the unlocked first check in componentManager() sees a fully built manager.
    */
   public volatile ServiceComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   // Lazily creates the component manager using double-checked locking.
   public final ServiceComponentManager componentManager() {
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

   public ServiceComponentManager createComponentManager() {
      return new ServiceComponentManager(this);
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((DeviceService_GeneratedInjector) this.generatedComponent()).injectDeviceService((DeviceService)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   @CallSuper
   public void onCreate() {
      // Injects before Service.onCreate, so a subclass onCreate that calls super.onCreate() first
      // has its fields set once that call returns.
      this.inject();
      super.onCreate();
   }
}
