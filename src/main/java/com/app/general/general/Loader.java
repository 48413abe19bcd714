/*
 * A title-less dialog with a transparent background that shows the loader layout and cannot be
 * dismissed by back or outside taps; the caller must dismiss() it.
 */
package com.app.general.general;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.app.general.R;

public class Loader extends Dialog {
    public Loader(Context context) {
        super(context);
    }

    public Loader(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected Loader(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before content is set; requesting a window feature after setContentView
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Removes the default dialog frame so only the layout itself is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        setContentView(R.layout.loader);
        setCancelable(false);
    }
}
