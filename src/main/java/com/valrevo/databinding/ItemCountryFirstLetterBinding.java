/*
 * Gives typed access to a list header row that shows one letter. inflate builds the layout
 * detached, may add it to the parent, and then hands the root to bind. bind finds the letter
 * TextView and throws if it is absent, so a returned binding always holds both views.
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
 * 国家首字母分组项视图绑定类
 * <p>
 * 用于显示国家列表中的首字母分组项
 */
public final class ItemCountryFirstLetterBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 首字母文本视图
   */
  @NonNull
  public final TextView regionFirstLetterText;

  /**
   * bind passes the cast root and the found TextView, so both references come from the same
   * inflated tree.
   */
  public ItemCountryFirstLetterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView regionFirstLetterText) {
    this.rootView = rootView;
    this.regionFirstLetterText = regionFirstLetterText;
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
  public static ItemCountryFirstLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the call returns the layout's own root. With true,
    // LayoutInflater returns the parent instead, and the cast in bind would then apply to the
    // wrong view.
    View root = inflater.inflate(R.layout.item_country_first_letter, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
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
  public static ItemCountryFirstLetterBinding bind(@NonNull View rootView) {
    // 获取首字母文本视图
    TextView regionFirstLetterText = ViewBindings.findChildViewById(rootView, R.id.tvRegionFirstLetter);
    // findChildViewById searches below rootView, so a layout without this ID fails here, before
    // any cast.
    if (regionFirstLetterText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvRegionFirstLetter));
    }

    // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemCountryFirstLetterBinding((LinearLayout) rootView, regionFirstLetterText);
  }
}
