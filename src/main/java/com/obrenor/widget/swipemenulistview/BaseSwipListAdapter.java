/*
 * Adapter base that lets each position refuse swiping; by default every row swipes.
 */
package com.obrenor.widget.swipemenulistview;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {
    public boolean getSwipEnableByPosition(int position) {
        return true;
    }
}
