/*
 * Binds a group header row made of a title and a hint text inside a LinearLayout. inflate creates
 * the layout detached and calls bind. bind requires the title and then the hint, throwing on the
 * first one missing, before it casts the root. groupTitle is a second name for the title view.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * 卡片分组标题视图绑定类
 */
public final class ItemEditCardViewGroupBinding implements ViewBinding {
  /**
   * Alias of itemEditCardGroup; the constructor sets it to the same TextView.
   */
  @NonNull
  public final TextView groupTitle;

  /**
   * 根布局
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 分组标题文本视图
   */
  @NonNull
  public final TextView itemEditCardGroup;

  /**
   * 分组提示文本视图
   */
  @NonNull
  public final TextView itemEditCardGroupHint;

  /**
   * Argument order is title then hint. Both are TextView, so swapping them would still compile but
   * would bind the wrong views.
   */
  public ItemEditCardViewGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemEditCardGroup, @NonNull TextView itemEditCardGroupHint) {
    this.rootView = rootView;
    this.itemEditCardGroup = itemEditCardGroup;
    // The assignment copies the field set just above, so groupTitle and itemEditCardGroup can
    // never differ.
    this.groupTitle = this.itemEditCardGroup;
    this.itemEditCardGroupHint = itemEditCardGroupHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 创建绑定实例
   *
   * @param inflater  布局填充器
   * @param parent    父视图组
   * @param attachToParent 是否添加到父视图
   * @return 绑定实例
   */
  @NonNull
  public static ItemEditCardViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the header's own root as the return value, which bind needs for its
    // LinearLayout cast.
    View root = inflater.inflate(R.layout.item_edit_card_view_group, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定已填充的视图
   *
   * @param rootView 根视图
   * @return 绑定实例
   */
  @NonNull
  public static ItemEditCardViewGroupBinding bind(@NonNull View rootView) {
    // 获取分组标题文本视图
    TextView itemEditCardGroup = ViewBindings.findChildViewById(rootView, R.id.item_edit_card_group);
    // A missing title aborts bind at once, so the hint lookup never runs and the message names
    // only the title ID.
    if (itemEditCardGroup == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_edit_card_group));
    }

    // 获取分组提示文本视图
    TextView itemEditCardGroupHint = ViewBindings.findChildViewById(rootView, R.id.item_edit_card_group_hint);
    // Reached only once the title is found; a missing hint is reported by its own resource name.
    if (itemEditCardGroupHint == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_edit_card_group_hint));
    }

    // The root cast comes after both lookups, so a wrong root type shows up as ClassCastException
    // only in a layout where both children exist.
    return new ItemEditCardViewGroupBinding((LinearLayout) rootView, itemEditCardGroup,
        itemEditCardGroupHint);
  }
}
