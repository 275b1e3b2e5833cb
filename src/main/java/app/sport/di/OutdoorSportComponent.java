/*
 * Declares the injection entry point that fills in an OutdoorSportFragment's dependencies.
 */
package app.sport.di;

import com.valrevo.sport.outdoor.OutdoorSportFragment;

public interface OutdoorSportComponent {
  void injectOutdoorSportFragment(OutdoorSportFragment fragment);
}
