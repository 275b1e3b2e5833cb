/*
 * Binds a toolbar layout whose root is a FrameLayout; getRoot narrows the return type so callers
 * get a FrameLayout without a cast.
 */
package com.valrevo.mvvm.base.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DefaultToolbarLayoutBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

}
