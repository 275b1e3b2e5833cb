package com.valrevo.frame;

import dagger.Binds;

@dagger.Module(
  subcomponents = AppSubcomponent.class
)
public interface AppBindingModule {
  @Binds
  ja.b_2 bindAppBuilder(AppSubcomponent.AppBuilder builder);
}
