package com.valrevo.frame;

import dagger.Binds;

/**
 * Listed on ActivitySubcomponent, which makes FragmentSubcomponent its child.
 */
@dagger.Module(
  subcomponents = FragmentSubcomponent.class
)
public interface FragmentBindingModule {
  @Binds
  ja.c_2 bindFragmentBuilder(FragmentSubcomponent.FragmentBuilder builder);
}
