package com.valrevo.bind.permission.keepaliveguide;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import androidx.annotation.LayoutRes;
import androidx.viewbinding.ViewBinding;

import com.valrevo.web.CommonWebActivity;

/**
 * A generated base class to be extended by the {@link KeepAliveGuideWebActivity}.
 */
public abstract class Hilt_KeepAliveGuideWebActivity<VM, VB extends ViewBinding> extends CommonWebActivity<VM, VB> {
    /**
     * This class keeps its own flag, so its injector runs at most once per instance.
     */
    public boolean injected2 = false;

    public Hilt_KeepAliveGuideWebActivity(@LayoutRes int layoutId) {
        super(layoutId);
        registerExplainContextListener();
    }

    private void registerExplainContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * This overrides the parent's inject(), so every inject() call on this instance lands here.
     * The GeneratedComponentManagerHolder cast throws ClassCastException if the instance does not
     * implement it.
     */
    @Override
    public void inject() {
        if (!injected2) {
            injected2 = true;
            ((app.di.keepalive.KeepAliveGuideWebActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectKeepAliveGuideWebActivity((KeepAliveGuideWebActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
