/*
 * Installs one input filter on an EditText that can drop whitespace and emoji-like characters as
 * they are typed or pasted. setFilters replaces any filters set before.
 */
package com.obrenor.global;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class Validation {

    public static void setFilter(EditText editText, final boolean blockSpace, final boolean blockEmoji) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    int type = Character.getType(c);
                    if (!(blockSpace && Character.isWhitespace(c))
                            && !(blockEmoji && (type == Character.SURROGATE || type == Character.OTHER_SYMBOL))) {
                        kept.append(c);
                    }
                }
                // Returning null keeps the input as typed. For example, with blockSpace set,
                // typing "a b" keeps "ab", which has length 2 rather than 3, so "ab" replaces the
                // input.
                return kept.length() == end - start ? null : kept;
            }
        }});
    }
}
