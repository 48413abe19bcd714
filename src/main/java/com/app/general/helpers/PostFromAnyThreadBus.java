/*
 * Otto bus whose post can be called from any thread. Events posted off the main thread are queued
 * on the main looper, so subscribers are always called there, but such events arrive only after
 * the posting method has returned.
 */
package com.app.general.helpers;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class PostFromAnyThreadBus extends Bus {

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public PostFromAnyThreadBus(ThreadEnforcer enforcer) {
        super(enforcer);
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    // Calls Bus.post instead of this.post, which skips the thread check because
                    // run already executes on the main thread.
                    PostFromAnyThreadBus.super.post(event);
                }
            });
        }
    }
}
