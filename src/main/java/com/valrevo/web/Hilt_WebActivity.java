/*
 * Base activity that has Hilt inject dependencies into WebActivity once a context becomes
 * available, and supplies Hilt's view-model factory. The constructor registers a context-available
 * listener that calls inject. inject sets the injected flag first, so later calls do nothing, then
 * casts the activity component to WebActivity_GeneratedInjector. The component manager is created
 * on demand under componentLock, with the volatile field checked again inside the lock, so
 * concurrent callers get one instance.
 */
package com.valrevo.web;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.hilt.viewmodel.HiltViewModelFactories;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;


import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WebActivity<VM extends BaseViewModel<? extends BaseModel>,VB extends ViewBinding> extends BaseActivity<VM,VB> implements GeneratedComponentManagerHolder{
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public Hilt_WebActivity(){
        super();
        registerInjectListener();
    }
    public final void registerInjectListener(){
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
    public final ActivityComponentManager componentManager(){
        if(componentManager==null){
            synchronized (componentLock){
                if(componentManager==null){
                    componentManager=createComponentManager();
                }
            }
        }
        return componentManager;
    }
    public ActivityComponentManager createComponentManager(){
        return new ActivityComponentManager(this);
    }
    public void inject(){
        if(!injected){
            // The flag is set before injecting, so a second context-available event cannot inject
            // twice.
            injected=true;
            ((WebActivity_GeneratedInjector) generatedComponent()).injectWebActivity((WebActivity) UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt view models can be created, and other view models
        // still fall back to the default factory.
        return HiltViewModelFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
