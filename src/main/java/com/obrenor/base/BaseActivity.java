/*
 * Adds three things to the general base activity: a network-connected hook, a snackbar anchor view
 * hook, and a click gate that forwards to onClickPerformed.
 */
package com.obrenor.base;

import android.view.View;

import com.obrenor.quickblox.qbinterfaces.QbSessionStateCallback;

public abstract class BaseActivity extends com.app.general.general.BaseActivity implements QbSessionStateCallback {

    public abstract void onNetworkConnected();

    protected abstract View getSnackbarAnchorView();

    public boolean isClickEnabled() {
        return onClickPerformed();
    }
}
