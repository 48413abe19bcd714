/*
 * Spinner that tells a listener when its popup opens and closes. performClick marks the spinner as
 * opened and reports the open. The close is inferred when the spinner's window regains focus while
 * that mark is set, and clearing the mark at that point means each close is reported once.
 */
package com.obrenor.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

public class CustomSpinner extends AppCompatSpinner {
    private OnSpinnerEventsListener listener;
    private boolean opened;

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnSpinnerEventsListener {
        void onSpinnerOpened();

        void onSpinnerClosed();
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // Set before the popup opens so that the later regain of window focus is recognised as a
        // close.
        opened = true;
        if (listener != null) listener.onSpinnerOpened();
        return super.performClick();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (opened && hasWindowFocus) {
            opened = false;
            if (listener != null) listener.onSpinnerClosed();
        }
    }
}
