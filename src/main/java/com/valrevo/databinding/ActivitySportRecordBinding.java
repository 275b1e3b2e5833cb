/*
 * Binds the activity_sport_record layout, a tab strip, a toolbar, a pager and a date text, to
 * typed fields. inflate creates the view tree, and bind finds the four children by id and stores
 * every one. If a child is missing, bind throws a NullPointerException with the resource name of
 * the first one missing.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renrolin.aqfit.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivitySportRecordBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  /**
   * Field names drop the sport_ prefix of their ids: recordTabLayout comes from
   * R.id.sport_record_tablayout, and recordDate from R.id.tv_sport_record_date.
   */
  @NonNull
  public final TabLayout recordTabLayout;

  @NonNull
  public final TouchelxToolbar recordToolbar;

  @NonNull
  public final ViewPager2 recordViewPager;

  @NonNull
  public final TextView recordDate;

  public ActivitySportRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout sportRecordTablayout, @NonNull TouchelxToolbar sportRecordToolbar,
      @NonNull ViewPager2 sportRecordViewpager, @NonNull TextView tvSportRecordDate) {
    this.root = rootView;
    this.recordTabLayout = sportRecordTablayout;
    this.recordToolbar = sportRecordToolbar;
    this.recordViewPager = sportRecordViewpager;
    this.recordDate = tvSportRecordDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. If attachToParent is true, parent must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_sport_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow the constructor's parameter order, so with both toolbar and date absent the
    // error names sport_record_toolbar.
    missingId: {
      id = R.id.sport_record_tablayout;
      TabLayout sportRecordTablayout = ViewBindings.findChildViewById(rootView, id);
      if (sportRecordTablayout == null) {
        break missingId;
      }

      id = R.id.sport_record_toolbar;
      TouchelxToolbar sportRecordToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sportRecordToolbar == null) {
        break missingId;
      }

      id = R.id.sport_record_viewpager;
      ViewPager2 sportRecordViewpager = ViewBindings.findChildViewById(rootView, id);
      if (sportRecordViewpager == null) {
        break missingId;
      }

      id = R.id.tv_sport_record_date;
      TextView tvSportRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSportRecordDate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown before any field is set.
      return new ActivitySportRecordBinding((ConstraintLayout) rootView, sportRecordTablayout,
          sportRecordToolbar, sportRecordViewpager, tvSportRecordDate);
    }
    // The id left by the break is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
