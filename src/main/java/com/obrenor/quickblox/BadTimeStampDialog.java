/*
 * Shows a title-less, non-cancellable dialog from the dialog_bad_timestamp layout whose
 * tv_settings view reports the click to a listener.
 */
package com.obrenor.quickblox;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.obrenor.R;
import com.obrenor.quickblox.qbinterfaces.BadTimestampDialogListener;

public class BadTimeStampDialog extends Dialog {

    public BadTimeStampDialog(Context context, final BadTimestampDialogListener listener) {
        super(context);
        // Has to come before setContentView, since requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bad_timestamp);
        setCancelable(false);
        findViewById(R.id.tv_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the dialog itself so the listener can dismiss it, since a back press will
                // not cancel it.
                listener.onSettingsButtonClick(BadTimeStampDialog.this);
            }
        });
    }
}
