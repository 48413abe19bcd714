/*
 * Base for list adapters holding a context and a list; count and items are read straight from that
 * list, so later changes to it show after notifyDataSetChanged.
 */
package com.obrenor.quickblox.qbutils;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> objectsList;

    public BaseListAdapter(Context context, List<T> objectsList) {
        this.context = context;
        this.objectsList = objectsList;
    }

    @Override
    public int getCount() {
        return objectsList.size();
    }

    @Override
    public T getItem(int position) {
        return objectsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items move.
        return position;
    }
}
