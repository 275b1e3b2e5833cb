/*
 * Makes ActivitySubcomponent a child of the component that includes this module, and supplies its
 * builder wherever ActivityComponentBuilder is requested.
 */
package com.valrevo.frame;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

@dagger.Module(
  subcomponents = ActivitySubcomponent.class
)
public interface ActivityBindingModule {
  @Binds
  ActivityComponentBuilder bindActivityBuilder(ActivitySubcomponent.ActivityBuilder builder);
}
