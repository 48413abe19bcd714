/*
 * Broadcast receiver that reports each connectivity change by posting the result of
 * CheckInternet.isNetworkAvailable on the app bus.
 */
package com.app.general.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.general.General;
import com.app.general.helpers.PostFromAnyThreadBus;
import com.app.general.retrofit.CheckInternet;

import javax.inject.Inject;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Inject
    PostFromAnyThreadBus bus;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection happens on each onReceive, before bus is read, because the field is empty
        // until then.
        General.getInstance().getInjector().inject(this);
        bus.post(CheckInternet.isNetworkAvailable(context));
    }
}
