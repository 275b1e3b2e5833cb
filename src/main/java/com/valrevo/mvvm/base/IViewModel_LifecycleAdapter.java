/*
 * Maps lifecycle events onto the matching IViewModel callbacks. A dispatch flagged onAny goes only
 * to onAny with the owner and event. Otherwise the event is matched against ON_CREATE through
 * ON_DESTROY and the one matching no-arg method is called, so each dispatch reaches at most one
 * method. Events matching none, such as ON_ANY itself, call nothing.
 */
package com.valrevo.mvvm.base;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class IViewModel_LifecycleAdapter implements GeneratedAdapter {

    public final IViewModel mReceiver;


    public IViewModel_LifecycleAdapter(IViewModel receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Checked first and returns, so a dispatch flagged onAny never also triggers an
        // event-specific method, even when the event is ON_CREATE.
        if (onAny) {
            if (!hasLogger || logger.approveCall("onAny", 4)) {
                mReceiver.onAny(owner, event);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // Each callback waits for logger approval when a logger is given; with a null logger
            // it runs unconditionally.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                mReceiver.onCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                mReceiver.onPause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                mReceiver.onStop();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
