/*
 * Ordered list of menu items; SwipeMenuListView turns each item into one button, in this order.
 */
package com.obrenor.widget.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
