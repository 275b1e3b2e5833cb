/*
 * Binds an editable card item whose root is a CardView. inflate creates the layout detached,
 * optionally attaches it, and delegates to bind. bind casts the root, then requires three child
 * views by ID in a fixed order, and throws for the first one it cannot find. Two extra fields give
 * second names to the icon and the name text; each points at the same view object as its partner.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrolin.aqfit.R;

/**
 * 可编辑卡片项视图绑定类
 */
public final class ItemEditCardViewBinding implements ViewBinding {
  /**
   * Second name for tvEditCardName; the constructor assigns the same TextView to both fields.
   */
  @NonNull
  public final TextView nameText;

  /**
   * Second name for ivIco; the constructor assigns the same ImageView to both fields.
   */
  @NonNull
  public final ImageView icon;

  /**
   * 根视图
   */
  @NonNull
  public final CardView rootView;

  /**
   * 卡片视图
   */
  @NonNull
  public final CardView cardView;

  /**
   * 卡片图标
   */
  @NonNull
  public final ImageView ivIco;

  /**
   * 卡片名称文本视图
   */
  @NonNull
  public final TextView tvEditCardName;

  /**
   * When built by bind, cardView and rootView are the same object, because both come from the one
   * cast root.
   */
  public ItemEditCardViewBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView ivIco, @NonNull ImageView ivOpt, @NonNull TextView tvEditCardName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivIco = ivIco;
    // The assignment reads the field just set above, so icon and ivIco always refer to the same
    // view.
    this.icon = this.ivIco;
    this.tvEditCardName = tvEditCardName;
    this.nameText = this.tvEditCardName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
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
  public static ItemEditCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the CardView itself as the result; attaching is done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.item_edit_card_view, parent, false);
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
  public static ItemEditCardViewBinding bind(@NonNull View rootView) {
    // 获取卡片视图
    CardView cardView = (CardView) rootView;

    // 获取卡片图标
    ImageView ivIco = ViewBindings.findChildViewById(rootView, R.id.ivIco);
    // The cast above already requires a CardView root, so a wrong root type fails before this
    // check is reached.
    if (ivIco == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivIco));
    }

    // 获取选项图标
    ImageView ivOpt = ViewBindings.findChildViewById(rootView, R.id.ivOpt);
    // Binding fails here if the option icon is missing, and the name text is then never looked up.
    if (ivOpt == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivOpt));
    }

    // 获取卡片名称文本视图
    TextView tvEditCardName = ViewBindings.findChildViewById(rootView, R.id.tv_edit_card_name);
    if (tvEditCardName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_edit_card_name));
    }

    // Lookups run icon, option icon, then name. The exception names the first ID that is not
    // found, so a layout missing both the option icon and the name reports only the option icon.
    return new ItemEditCardViewBinding((CardView) rootView, cardView, ivIco, ivOpt, tvEditCardName);
  }
}
