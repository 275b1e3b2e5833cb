/*
 * Binds a hint row holding an icon and a text inside a LinearLayout. inflate creates the layout
 * detached and delegates to bind. bind requires the icon and then the text, throwing on the first
 * absent ID, and casts the root last. hintIcon and hintText are second names that point at the
 * same two views.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * 卡片编辑提示视图绑定类
 */
public final class ItemEditCardViewHintBinding implements ViewBinding {
  /**
   * Alias of tvItemEditCardHint; it holds the same TextView instance.
   */
  @NonNull
  public final TextView hintText;

  /**
   * Alias of ivItemEditCardHint; it holds the same ImageView instance.
   */
  @NonNull
  public final ImageView hintIcon;

  /**
   * 根布局
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 提示图标
   */
  @NonNull
  public final ImageView ivItemEditCardHint;

  /**
   * 提示文本视图
   */
  @NonNull
  public final TextView tvItemEditCardHint;

  /**
   * Each alias is assigned right after its source field, so every pair of names always refers to
   * one view.
   */
  public ItemEditCardViewHintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemEditCardHint, @NonNull TextView tvItemEditCardHint) {
    this.rootView = rootView;
    this.ivItemEditCardHint = ivItemEditCardHint;
    this.hintIcon = this.ivItemEditCardHint;
    this.tvItemEditCardHint = tvItemEditCardHint;
    this.hintText = this.tvItemEditCardHint;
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
  public static ItemEditCardViewHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the LinearLayout root itself, which the cast in bind relies on.
    View root = inflater.inflate(R.layout.item_edit_card_view_hint, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this throws
      // NullPointerException.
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
  public static ItemEditCardViewHintBinding bind(@NonNull View rootView) {
    // 获取提示图标
    ImageView ivItemEditCardHint = ViewBindings.findChildViewById(rootView, R.id.iv_item_edit_card_hint);
    // The icon is checked first, so a layout missing both views reports only the icon ID.
    if (ivItemEditCardHint == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_item_edit_card_hint));
    }

    // 获取提示文本视图
    TextView tvItemEditCardHint = ViewBindings.findChildViewById(rootView, R.id.tv_item_edit_card_hint);
    // Reached only after the icon is found.
    if (tvItemEditCardHint == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_item_edit_card_hint));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
    // succeed.
    return new ItemEditCardViewHintBinding((LinearLayout) rootView, ivItemEditCardHint, tvItemEditCardHint);
  }
}
