package com.valrevo.mvvm.base.widget.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * The app's title bar: a back button at the start (with an optional close button beside it for
 * web pages), a centred title and a text action at the end. The title can be given in the layout
 * with android:text, or in code with setToolbarTitle; the right action's text with app:rightTitle
 * or setToolbarRightTitle. The back and right buttons do nothing until an action is set.
 */
public class TouchelxToolbar extends FrameLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final ImageView ivBack;
    private final ImageView ivWebClose;
    private final TextView tvTitle;
    private final TextView tvToolbarRight;

    public TouchelxToolbar(Context context) {
        this(context, null);
    }

    public TouchelxToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchelxToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(dp(48));

        Drawable back = ContextCompat.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        ivBack = createIcon(back, Gravity.START | Gravity.CENTER_VERTICAL, 0);
        Drawable close = ContextCompat.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_clear_material);
        ivWebClose = createIcon(close, Gravity.START | Gravity.CENTER_VERTICAL, dp(48));
        ivWebClose.setVisibility(GONE);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setMaxLines(1);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Keeps the title clear of the buttons on both sides.
        titleParams.leftMargin = dp(96);
        titleParams.rightMargin = dp(96);
        addView(tvTitle, titleParams);

        tvToolbarRight = new TextView(context);
        tvToolbarRight.setTextColor(Color.BLACK);
        tvToolbarRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvToolbarRight.setGravity(Gravity.CENTER);
        tvToolbarRight.setPadding(dp(16), 0, dp(16), 0);
        tvToolbarRight.setVisibility(GONE);
        addView(tvToolbarRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        if (attrs != null) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, com.valrevo.R.styleable.TouchelxToolbar);
            setToolbarRightTitle(a.getText(com.valrevo.R.styleable.TouchelxToolbar_rightTitle));
            a.recycle();
            int titleRes = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            if (titleRes != 0) {
                tvTitle.setText(titleRes);
            } else {
                String title = attrs.getAttributeValue(ANDROID_NS, "text");
                if (title != null) {
                    tvTitle.setText(title);
                }
            }
        }
    }

    private ImageView createIcon(Drawable icon, int gravity, int startMargin) {
        ImageView view = new ImageView(getContext());
        if (icon != null) {
            icon = DrawableCompat.wrap(icon.mutate());
            DrawableCompat.setTint(icon, Color.BLACK);
            view.setImageDrawable(icon);
        }
        view.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams params = new LayoutParams(dp(48), LayoutParams.MATCH_PARENT, gravity);
        params.leftMargin = startMargin;
        addView(view, params);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setToolbarTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setToolbarTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /** Runs [action] when the back button is tapped. */
    public void setBackAction(OnClickListener action) {
        ivBack.setOnClickListener(action);
    }

    /** Shows the right text action (once it has a title) and runs [action] when it is tapped. */
    public void setRigthAction(OnClickListener action) {
        tvToolbarRight.setOnClickListener(action);
    }

    public void setToolbarRightTitle(int resId) {
        tvToolbarRight.setText(resId);
        tvToolbarRight.setVisibility(VISIBLE);
    }

    public void setToolbarRightTitle(CharSequence title) {
        tvToolbarRight.setText(title);
        tvToolbarRight.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public TextView getTvToolbarRight() {
        return tvToolbarRight;
    }

    public void setBackVisible(boolean visible) {
        ivBack.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows or hides the close button that web pages put beside the back button. */
    public void webCloseVisible(boolean visible) {
        ivWebClose.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setWebCloseAction(OnClickListener action) {
        ivWebClose.setOnClickListener(action);
    }
}
