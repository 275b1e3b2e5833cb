/*
 * Binds the sport-record item layout, which shows a RecyclerView list with a history label, a
 * divider line and a no-data text. inflate expands the layout and hands the root to bind, which
 * looks up seven children, including a FrameLayout wrapper, an icon and a title, and builds the
 * binding only if every lookup succeeds. The binding keeps the root, the line, the list and the
 * two text views; the other three are required but not stored.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

public final class FragmentStateItemSportrecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers can use only generic View methods on it, such as changing
   * its visibility.
   */
  @NonNull
  public final View lineView;

  /**
   * This binding sets no adapter; the code using the binding must supply one before the list shows
   * any items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHistorySportRecord;

  @NonNull
  public final TextView tvNodata;

  public FragmentStateItemSportrecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineView, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout rlRecordList, @NonNull ImageView sportRecodeImg,
      @NonNull TextView sportRecodeTxt, @NonNull TextView tvHistorySportRecord,
      @NonNull TextView tvNodata) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.recyclerView = recyclerView;
    this.tvHistorySportRecord = tvHistorySportRecord;
    this.tvNodata = tvNodata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateItemSportrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_state_item_sportrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemSportrecordBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // IDs in this layout mix camelCase and snake_case; the field names are the camelCase forms
      // of rl_record_list, tv_history_sport_record and tv_nodata.
      id = R.id.rl_record_list;
      FrameLayout rlRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordList == null) {
        break missingId;
      }

      id = R.id.sportRecodeImg;
      ImageView sportRecodeImg = ViewBindings.findChildViewById(rootView, id);
      if (sportRecodeImg == null) {
        break missingId;
      }

      id = R.id.sportRecodeTxt;
      TextView sportRecodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (sportRecodeTxt == null) {
        break missingId;
      }

      id = R.id.tv_history_sport_record;
      TextView tvHistorySportRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvHistorySportRecord == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      // The root cast and all seven found views reach the constructor in parameter order;
      // rlRecordList, sportRecodeImg and sportRecodeTxt are passed in but not kept.
      return new FragmentStateItemSportrecordBinding((ConstraintLayout) rootView, lineView,
          recyclerView, rlRecordList, sportRecodeImg, sportRecodeTxt, tvHistorySportRecord,
          tvNodata);
    }
    // Runs only after a break; id then identifies the lookup that failed, for example
    // R.id.tv_nodata when every other view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
