package com.valrevo.frame;

import dagger.Binds;

/**
 * Listed on AppSubcomponent, making ViewModelSubcomponent a sibling of ActivitySubcomponent.
 */
@dagger.Module(
  subcomponents = ViewModelSubcomponent.class
)
public interface ViewModelBindingModule {
  @Binds
  ja.f_2 bindViewModelBuilder(ViewModelSubcomponent.ViewModelBuilder builder);
}
