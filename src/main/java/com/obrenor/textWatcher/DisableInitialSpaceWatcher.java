/*
 * Strips leading whitespace from an editable text as it changes.
 */
package com.obrenor.textWatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DisableInitialSpaceWatcher implements TextWatcher {

    public DisableInitialSpaceWatcher(EditText editText) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting re-triggers afterTextChanged, so "  hi" loses one space per pass until "hi"
        // remains.
        if (s.length() > 0 && Character.isWhitespace(s.charAt(0))) s.delete(0, 1);
    }
}
