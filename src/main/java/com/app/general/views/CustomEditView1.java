/*
 * Edit text subclass that adds no behaviour. It passes each of the three standard view
 * constructors, including the attribute-set ones used by layout inflation, to AppCompatEditText.
 */
package com.app.general.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class CustomEditView1 extends AppCompatEditText {

    public CustomEditView1(Context context) {
        super(context);
    }

    public CustomEditView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
