/*
 * Holds the views of the unit settings screen, with each kept view available under two names.
 * inflate turns the layout resource into a view tree and calls bind. bind looks up eleven child
 * ids in a fixed order and gives up at the first one it cannot find. The constructor stores eight
 * of the found views and fills a second field for six of them, so the paired fields hold identical
 * references. Three of the required views are checked but never kept: the account text, the unit
 * row layout and the weather tip text.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityUnitSetBinding implements ViewBinding {
  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView unitTipText;

  @NonNull
  public final TextView weatherText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView weatherTipText;

  @NonNull
  public final TextView unitHintText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TouchelxToolbar backActivityUnitSet;

  @NonNull
  public final TextView unitActivityUnitSet;

  @NonNull
  public final TextView unitSetTipTxt;

  @NonNull
  public final TextView unitTipTxt;

  @NonNull
  public final RelativeLayout unitframeActivityUnitSet;

  @NonNull
  public final TextView weatherActivityUnitSet;

  @NonNull
  public final TextView weatherUnitTipTxt;

  @NonNull
  public final RelativeLayout weatherframeActivityUnitSet;

  public ActivityUnitSetBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView accountSetApp, @NonNull TouchelxToolbar backActivityUnitSet,
      @NonNull TextView unitActivityUnitSet, @NonNull RelativeLayout unitLayout,
      @NonNull TextView unitSetTipTxt, @NonNull TextView unitTipTxt,
      @NonNull RelativeLayout unitframeActivityUnitSet, @NonNull TextView weatherActivityUnitSet,
      @NonNull TextView weatherTipTxt, @NonNull TextView weatherUnitTipTxt,
      @NonNull RelativeLayout weatherframeActivityUnitSet) {
    this.rootLayout = rootLayout;
    this.backActivityUnitSet = backActivityUnitSet;
    // toolbar is an alias of backActivityUnitSet, so both fields reach one toolbar widget.
    this.toolbar = this.backActivityUnitSet;
    this.unitActivityUnitSet = unitActivityUnitSet;
    // unitText and unitActivityUnitSet are the same TextView.
    this.unitText = this.unitActivityUnitSet;
    this.unitSetTipTxt = unitSetTipTxt;
    // unitHintText points at the view found under the unitSetTipTxt id.
    this.unitHintText = this.unitSetTipTxt;
    this.unitTipTxt = unitTipTxt;
    // unitTipText points at the view found under the unit_tip_txt id.
    this.unitTipText = this.unitTipTxt;
    this.unitframeActivityUnitSet = unitframeActivityUnitSet;
    this.weatherActivityUnitSet = weatherActivityUnitSet;
    // weatherText is the same TextView as weatherActivityUnitSet.
    this.weatherText = this.weatherActivityUnitSet;
    this.weatherUnitTipTxt = weatherUnitTipTxt;
    // weatherTipText is set from weatherUnitTipTxt, not from the view under the weather_tip_txt
    // id, which no field keeps.
    this.weatherTipText = this.weatherUnitTipTxt;
    this.weatherframeActivityUnitSet = weatherframeActivityUnitSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityUnitSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to build layout parameters. When attachToParent is
    // true, the addView call below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_unit_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitSetBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break leaves id set to the first missing
    // view. For example, a layout without the weather frame exits with id equal to
    // R.id.weatherframe_activity_unit_set.
    missingId: {
      // accountSetApp must be present for bind to succeed, though it does not reach any field.
      id = R.id.account_set_app_set;
      TextView accountSetApp = ViewBindings.findChildViewById(rootView, id);
      if (accountSetApp == null) {
        break missingId;
      }

      id = R.id.back_activity_unit_set;
      TouchelxToolbar backActivityUnitSet = ViewBindings.findChildViewById(rootView, id);
      if (backActivityUnitSet == null) {
        break missingId;
      }

      id = R.id.unit_activity_unit_set;
      TextView unitActivityUnitSet = ViewBindings.findChildViewById(rootView, id);
      if (unitActivityUnitSet == null) {
        break missingId;
      }

      // unitLayout is required in the same way but is dropped by the constructor.
      id = R.id.unitLayout;
      RelativeLayout unitLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitLayout == null) {
        break missingId;
      }

      id = R.id.unitSetTipTxt;
      TextView unitSetTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (unitSetTipTxt == null) {
        break missingId;
      }

      id = R.id.unit_tip_txt;
      TextView unitTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (unitTipTxt == null) {
        break missingId;
      }

      id = R.id.unitframe_activity_unit_set;
      RelativeLayout unitframeActivityUnitSet = ViewBindings.findChildViewById(rootView, id);
      if (unitframeActivityUnitSet == null) {
        break missingId;
      }

      id = R.id.weather_activity_unit_set;
      TextView weatherActivityUnitSet = ViewBindings.findChildViewById(rootView, id);
      if (weatherActivityUnitSet == null) {
        break missingId;
      }

      // weatherTipTxt is checked here but kept nowhere. Callers cannot reach it through this
      // binding.
      id = R.id.weather_tip_txt;
      TextView weatherTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (weatherTipTxt == null) {
        break missingId;
      }

      id = R.id.weather_unit_tip_txt;
      TextView weatherUnitTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (weatherUnitTipTxt == null) {
        break missingId;
      }

      id = R.id.weatherframe_activity_unit_set;
      RelativeLayout weatherframeActivityUnitSet = ViewBindings.findChildViewById(rootView, id);
      if (weatherframeActivityUnitSet == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree with a different root type fails with
      // ClassCastException instead of the missing-view error.
      return new ActivityUnitSetBinding((ConstraintLayout) rootView, accountSetApp,
          backActivityUnitSet, unitActivityUnitSet, unitLayout, unitSetTipTxt, unitTipTxt,
          unitframeActivityUnitSet, weatherActivityUnitSet, weatherTipTxt, weatherUnitTipTxt,
          weatherframeActivityUnitSet);
    }
    // The failing id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
