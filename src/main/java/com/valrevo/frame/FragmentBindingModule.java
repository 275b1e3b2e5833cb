/*
 * Makes FragmentSubcomponent a child of the including component and supplies its FragmentBuilder
 * wherever FragmentComponentBuilder is requested.
 */
package com.valrevo.frame;

import dagger.Binds;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

@dagger.Module(
  subcomponents = FragmentSubcomponent.class
)
public interface FragmentBindingModule {
  @Binds
  FragmentComponentBuilder bindFragmentBuilder(FragmentSubcomponent.FragmentBuilder builder);
}
