/*
 * Forwards lifecycle events to an IModel. Only ON_DESTROY reaches it, as a call to onDestroy, and
 * a dispatch flagged onAny returns at once without calling anything.
 */
package com.valrevo.mvvm.base;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class IModel_LifecycleAdapter implements GeneratedAdapter {

    public final IModel mReceiver;


    public IModel_LifecycleAdapter(IModel receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
                return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // When a logger is present it decides whether this call goes ahead; with a null logger
            // onDestroy always runs.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
