/*
 * Binds OutdoorSportViewModel to the ViewModel type, so a request for ViewModel receives that
 * implementation; @Binds needs no body.
 */
package app.sport.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.sport.outdoor.OutdoorSportViewModel;

import dagger.Binds;

@dagger.Module
public abstract class OutdoorSportModule {
  private OutdoorSportModule() {
  }

  @Binds
  public abstract ViewModel bindViewModel(OutdoorSportViewModel viewModel);
}
