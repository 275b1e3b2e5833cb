package com.valrevo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a dialog layout whose root view is a LinearLayout.
 */
public final class DialogCustomPickerdayBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    /**
     * Returns the rootView field unchanged; nothing in this class assigns it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
