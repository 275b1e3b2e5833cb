/*
 * Subcomponent for services. It implements three injector interfaces plus ServiceComponent, and
 * its builder binds the Service it is given, as type Service, so bindings in this graph can use
 * it.
 */
package com.valrevo.frame;

import android.app.Service;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

@Subcomponent
public abstract class ServiceSubcomponent implements app.location.WeatherServiceInjector, com.valrevo.device.DeviceService_GeneratedInjector, com.valrevo.googlefit.UploadGoogleFitService_GeneratedInjector, dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface ServiceBuilder extends ServiceComponentBuilder {
        @Override
        ServiceComponentBuilder service(@BindsInstance Service service);
    }
}
