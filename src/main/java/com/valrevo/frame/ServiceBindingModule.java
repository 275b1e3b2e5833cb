package com.valrevo.frame;

import dagger.Binds;

@dagger.Module(
  subcomponents = ServiceSubcomponent.class
)
public interface ServiceBindingModule {
  @Binds
  ja.d_2 bindServiceBuilder(ServiceSubcomponent.ServiceBuilder builder);
}
