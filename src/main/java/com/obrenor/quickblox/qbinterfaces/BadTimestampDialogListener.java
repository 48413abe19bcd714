/*
 * Callback that receives the Dialog whose settings button was clicked.
 */
package com.obrenor.quickblox.qbinterfaces;

import android.app.Dialog;

public interface BadTimestampDialogListener {

    public void onSettingsButtonClick(Dialog dialog);

}
