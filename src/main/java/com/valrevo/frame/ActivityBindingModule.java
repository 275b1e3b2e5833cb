package com.valrevo.frame;

import dagger.Binds;

/**
 * Makes ActivitySubcomponent a child of whichever component lists this module.
 */
@dagger.Module(
  subcomponents = ActivitySubcomponent.class
)
public interface ActivityBindingModule {
  @Binds
  ja.a_2 bindActivityBuilder(ActivitySubcomponent.ActivityBuilder builder);
}
