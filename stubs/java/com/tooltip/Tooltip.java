// Stand-in for the Tooltip library (not served): a popup with a coloured text shown below (or above) a view, see README.
package com.tooltip;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {
    private final PopupWindow popup;

    private Tooltip(Builder builder) {
        TextView textView = new TextView(builder.anchor.getContext());
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        textView.setBackgroundColor(builder.backgroundColor);
        textView.setPadding(16, 16, 16, 16);
        popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (builder.dismissOnClick) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        int y = 0;
        // Only TOP moves the popup in this stub, and any other gravity, START and END included,
        // shows it below the anchor, whereas the Tooltip library places it on the requested side.
        if (builder.gravity == Gravity.TOP) {
            textView.measure(0, 0);
            y = -(builder.anchor.getHeight() + textView.getMeasuredHeight());
        }
        popup.showAsDropDown(builder.anchor, 0, y);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private final View anchor;
        private int backgroundColor;
        private int textColor;
        private int gravity = Gravity.BOTTOM;
        private boolean dismissOnClick;
        private CharSequence text;

        public Builder(View anchor) {
            this.anchor = anchor;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Tooltip show() {
            return new Tooltip(this);
        }
    }
}
