/*
 * Passes an owner's lifecycle events on to an AppMy instance: a start event calls onAppForeground,
 * a stop event calls onAppBackground, and every other event is ignored.
 */
package com.lormetix.anyebrowser;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppMy_LifecycleAdapter implements GeneratedAdapter {
    final AppMy mReceiver;

    AppMy_LifecycleAdapter(AppMy receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are dropped at once, so only the per-event branches below reach the
        // receiver.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // With no logger the call always goes ahead; with one, the logger must approve it by
            // method name and call kind 1.
            if (!hasLogger || logger.approveCall("onAppForeground", 1)) {
                this.mReceiver.onAppForeground();
            }

        } else if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onAppBackground", 1)) {
                this.mReceiver.onAppBackground();
            }

        }
    }
}
