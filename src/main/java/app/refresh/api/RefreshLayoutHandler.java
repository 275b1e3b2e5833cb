/*
 * Handles a refresh view's measuring, layout and touch dispatch. It lays out the header and
 * content views through a RefreshLayoutController and reports whether refresh is enabled or
 * running. It also builds an animator listener bounded by a maximum drag height and exposes both
 * its own view and its refresh view.
 */
package app.refresh.api;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshContent;

public interface RefreshLayoutHandler {

    void layoutChildren(RefreshLayoutController refreshLayout, View realHeaderView, View realContentView);

    boolean isEnableRefresh();

    boolean isRefreshing();

    void measureChildren(int widthMeasureSpec, int heightMeasureSpec, int mTotalUnusedY);

    ValueAnimator.AnimatorUpdateListener createAnimatorUpdateListener(final int maxDragHeight);

    void setRefreshContent(RefreshContent refreshContent);

    @NonNull
    View getView();

    void setEnableNestedScroll(boolean compat);

    @NonNull
    View getRefreshView();

    void dispatchTouch(MotionEvent event);
}
