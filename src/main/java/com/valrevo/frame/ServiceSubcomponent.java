package com.valrevo.frame;

import android.app.Service;

import dagger.BindsInstance;
import dagger.Subcomponent;

import fitness.FitnessServiceInjector;

import deviceconnect.DeviceServiceInjector;

import app.location.WeatherServiceInjector;

/**
 * There are no modules of its own. Services see only parent bindings plus the Service bound in
 * ServiceBuilder.
 */
@Subcomponent
public abstract class ServiceSubcomponent implements DeviceServiceInjector, WeatherServiceInjector, FitnessServiceInjector, ga.d_2, ma.a_2 {
    @Subcomponent.Builder
    public interface ServiceBuilder extends ja.d_2 {
        @Override
        ja.d_2 a(@BindsInstance Service service);
    }
}
