// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.core;

import android.os.Bundle;

import com.quickblox.core.exception.QBResponseException;

public abstract class Performer<T> {
    protected abstract T call() throws QBResponseException;

    public T perform() throws QBResponseException {
        synchronized (QBServer.class) {
            return call();
        }
    }

    /**
     * This stub runs call() on the main looper; QuickBlox requests in the background.
     */
    public void performAsync(final QBEntityCallback<T> callback) {
        QBServer.post(new Runnable() {
            @Override
            public void run() {
                T result;
                try {
                    result = perform();
                } catch (QBResponseException e) {
                    callback.onError(e);
                    return;
                }
                callback.onSuccess(result, new Bundle());
            }
        });
    }
}
