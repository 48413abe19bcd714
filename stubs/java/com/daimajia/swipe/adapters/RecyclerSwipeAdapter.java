// Stand-in for AndroidSwipeLayout (not served): a RecyclerView adapter whose rows' SwipeLayouts keep at most one row open across rebinds, see README.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashMap;
import java.util.Map;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final ItemManger mItemManger = new ItemManger();

    public abstract int getSwipeLayoutResourceId(int position);

    /**
     * This stub always allows at most one open row; the library's item manager can also be set to
     * a mode that allows several open rows.
     */
    public class ItemManger implements SwipeLayout.SwipeListener {
        private final Map<SwipeLayout, Integer> positions = new HashMap<>();
        private int openPosition = -1;

        public void bindView(View view, int position) {
            SwipeLayout layout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
            if (positions.put(layout, position) == null) layout.addSwipeListener(this);
            if (position == openPosition) layout.open();
            else layout.close();
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            openPosition = positions.get(layout);
            for (SwipeLayout other : positions.keySet()) {
                if (other != layout) other.close();
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (positions.get(layout) == openPosition) openPosition = -1;
        }
    }
}
