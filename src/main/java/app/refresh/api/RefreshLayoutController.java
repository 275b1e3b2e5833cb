/*
 * Controls a refresh layout. It exposes the layout's LayoutHolder, moves the spinner offset either
 * by animation or by direct state change, sets the view state and header, and ends refreshing. The
 * setters return the controller, so calls can be chained.
 */
package app.refresh.api;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshLayoutController {

    @NonNull
    LayoutHolder getRefreshLayoutHolder();

    ValueAnimator animateSpinner(int spinner);

    RefreshLayoutController finishRefresh();

    RefreshLayoutController setViewState(@NonNull RefreshState viewState);

    RefreshLayoutController setRefreshHeader(@NonNull RefreshComponent refreshHeader, int width);

    RefreshLayoutController setStateAnimated(int spinner, boolean notify);
}
