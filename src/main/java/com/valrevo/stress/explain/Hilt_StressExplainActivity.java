package com.valrevo.stress.explain;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import com.valrevo.web.BaseWebViewActivity;

/**
 * A generated base class to be extended by the {@link StressExplainActivity}.
 */
public abstract class Hilt_StressExplainActivity extends BaseWebViewActivity {
    /**
     * This class keeps its own flag, so its injector runs at most once per instance.
     */
    public boolean injected2 = false;

    public Hilt_StressExplainActivity() {
        super();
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
            ((StressExplainActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectStressExplainActivity((StressExplainActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
