/*
 * Declares AppSubcomponent as a child of the including component and binds AppBuilder as the
 * ActivityRetainedComponentBuilder.
 */
package com.valrevo.frame;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

@dagger.Module(
  subcomponents = AppSubcomponent.class
)
public interface AppBindingModule {
  @Binds
  ActivityRetainedComponentBuilder bindAppBuilder(AppSubcomponent.AppBuilder builder);
}
