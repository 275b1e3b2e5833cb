/*
 * Binds PermissionGuideViewModel to the ViewModel type, so a request for ViewModel receives that
 * implementation; @Binds needs no method body.
 */
package app.permission.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.bind.permission.PermissionGuideViewModel;

import dagger.Binds;

@dagger.Module
public abstract class PermissionGuideModule {

  private PermissionGuideModule() {
  }

  @Binds
  public abstract ViewModel bindViewModel(PermissionGuideViewModel viewModel);

}
