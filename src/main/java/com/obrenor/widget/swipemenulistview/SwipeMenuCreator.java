/*
 * Callback that fills the given SwipeMenu with its items.
 */
package com.obrenor.widget.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
