/*
 * Wraps a refresh layout's ViewGroup; each setter returns the holder, so calls can be chained.
 */
package app.refresh.api;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface LayoutHolder {

    LayoutHolder setEnableRefresh(boolean enable);

    LayoutHolder setEnableLoadMore(boolean enable);

    LayoutHolder resetLayout();

    @NonNull
    ViewGroup getLayout();
}
