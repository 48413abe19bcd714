/*
 * Removes a leading zero from the watched text after each edit; the before-change and on-change
 * callbacks do nothing.
 */
package com.obrenor.textWatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class IgnoreStartWithZeroTextWatcher implements TextWatcher {

    public IgnoreStartWithZeroTextWatcher(EditText editText) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting changes the text, which runs this callback again, so "007" is trimmed step by
        // step to "7". An input of just "0" becomes empty.
        if (s.length() > 0 && s.charAt(0) == '0') s.delete(0, 1);
    }
}
