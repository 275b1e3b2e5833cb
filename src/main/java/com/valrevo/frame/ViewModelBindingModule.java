/*
 * Makes ViewModelSubcomponent a child of the including component and supplies its ViewModelBuilder
 * as the ViewModelComponentBuilder.
 */
package com.valrevo.frame;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

@dagger.Module(
  subcomponents = ViewModelSubcomponent.class
)
public interface ViewModelBindingModule {
  @Binds
  ViewModelComponentBuilder bindViewModelBuilder(ViewModelSubcomponent.ViewModelBuilder builder);
}
