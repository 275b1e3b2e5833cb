/*
 * Makes ServiceSubcomponent a child of the including component and binds its ServiceBuilder as the
 * ServiceComponentBuilder.
 */
package com.valrevo.frame;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

@dagger.Module(
  subcomponents = ServiceSubcomponent.class
)
public interface ServiceBindingModule {
  @Binds
  ServiceComponentBuilder bindServiceBuilder(ServiceSubcomponent.ServiceBuilder builder);
}
