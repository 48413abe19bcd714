/*
 * Holds a swipe-menu entry's background and icon resource ids and its width. The setters fill
 * them, and the fields are read with package access.
 */
package com.obrenor.widget.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {
    int background, icon, width;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(int resId) {
        background = resId;
    }

    public void setIcon(int resId) {
        icon = resId;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
