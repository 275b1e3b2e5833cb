/*
 * Exposes a plain View as the root of a toolbar layout binding; getRoot returns whatever rootView
 * currently holds.
 */
package com.valrevo.mvvm.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomToolBarLayoutBinding implements ViewBinding {
    @NonNull
    public View rootView;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
