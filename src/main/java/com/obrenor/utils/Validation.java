/*
 * Instance wrapper over com.obrenor.global.Validation.setFilter, with an overload that also caps
 * the length.
 */
package com.obrenor.utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

public class Validation {

    public void setFilter(EditText editText, boolean blockSpace, boolean blockEmoji) {
        com.obrenor.global.Validation.setFilter(editText, blockSpace, blockEmoji);
    }

    public void setFilter(EditText editText, boolean blockSpace, boolean blockEmoji, int maxLength) {
        setFilter(editText, blockSpace, blockEmoji);
        // The existing filters, including any just set by the global call, are copied and the
        // length cap is appended last, so two filters become three. Each call appends another cap.
        InputFilter[] filters = Arrays.copyOf(editText.getFilters(), editText.getFilters().length + 1);
        filters[filters.length - 1] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(filters);
    }
}
