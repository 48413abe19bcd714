/*
 * Generic RecyclerView adapter over a list the caller passes in by reference; subclasses create
 * the holders, and binding wires each row's click to an optional listener. Clicks use the holder's
 * live adapter position, so they still match the list after inserts and removals. addItem and
 * removeItem change the list, send a precise notification, then call the subclass hooks onAdded or
 * onRemoved.
 */
package com.app.general.general;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class AbstractRecycleViewAdapter<S, T extends AbstractRecycleViewAdapter
        .CustomHolder> extends RecyclerView.Adapter<T> {
    /**
     * Same list object the caller passed; changes made outside this adapter show only after a
     * notify call.
     */
    private List<S> mList;
    protected Context mContext;
    protected LayoutInflater inflater;
    public ItemClickedListener itemClickedListener;

    public AbstractRecycleViewAdapter(Context context, List<S> list) {
        mContext = context;
        mList = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public List<S> getList() {
        return mList;
    }

    public void setList(List<S> list) {
        mList = list;
        // Full refresh, because nothing is known about how the new list differs.
        notifyDataSetChanged();
    }

    public abstract T onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(final T holder, int position) {

        // Tag holds the position at bind time, while the click handler below reads the live
        // position.
        holder.getView().setTag(position);
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the holder is removed or its layout is pending, so the click
                // is dropped.
                if (pos == RecyclerView.NO_POSITION) return;
                S listItem = getList().get(pos);
                if (itemClickedListener != null) {
                    itemClickedListener.onItemClicked(pos, listItem);
                }
            }
        });
    }

    public class CustomHolder extends RecyclerView.ViewHolder {

        View mView;

        public CustomHolder(View v) {
            super(v);
            mView = v;
        }

        public View getView() {
            return mView;
        }
    }

    public void addItem(S item) {
        // Appends at the end and notifies that index; with 3 items the new one is at size 4 minus
        // 1, index 3.
        mList.add(item);
        notifyItemInserted(mList.size() - 1);
        onAdded();
    }

    public void removeItem(int position) {
        // Positions at or past the end are ignored without notification or hook call.
        if (position < mList.size()) {
            mList.remove(position);
            notifyItemRemoved(position);
            onRemoved();
        }
    }

    /**
     * called if one data is added
     */
    public abstract void onAdded();

    public abstract void onRemoved();


    @Override
    public int getItemCount() {

        return mList.size();
    }

    public interface ItemClickedListener<T> {
        void onItemClicked(int position, T data);
    }

    /**
     * Takes the raw listener type, so item data reaches the listener unchecked as the list element
     * type.
     */
    public void setOnItemClickedListener(ItemClickedListener listener) {
        itemClickedListener = listener;
    }

    protected Context getContext() {
        return mContext;
    }

    private long mLastClickTime = 0;
    public static final int timeBetweenClick = 400;

    /**
     * Same 400 ms debounce as the fragment base, with its own timer for each adapter instance.
     */
    public boolean onClickPerformed() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < timeBetweenClick) {
            return false;
        } else {
            mLastClickTime = SystemClock.elapsedRealtime();
        }
        return true;
    }
}
