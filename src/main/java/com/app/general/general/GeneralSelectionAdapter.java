/*
 * Shows a list of ISelection items as checkbox rows. Tapping the checkbox, or anywhere on the row,
 * reports the opposite of the item's current selected flag to the selection listener. Nothing here
 * changes the item itself, so the listener must update the model and have the row rebound to keep
 * the list consistent. When removal is enabled, selected rows also show a remove icon that passes
 * the item to the remove listener.
 */
package com.app.general.general;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.app.general.R;
import com.app.general.utils.ISelection;
import com.app.general.views.CustomTextView;

import java.util.List;

public class GeneralSelectionAdapter<T extends ISelection>
        extends AbstractRecycleViewAdapter<T, GeneralSelectionAdapter<T>.ViewHolder> {
    private Context mContext;
    private ItemSelectionListener<T> itemSelectionListener;
    private RemoveItemListener<T> removeItemListener;
    private boolean isRemovingItemEnabled;
    /**
     * Read only in onBindViewHolder, so a change affects rows as they are next bound, not rows
     * already on screen.
     */
    private boolean hideDivider = false;

    public void hideDivider(boolean hide) {
        hideDivider = hide;
    }

    public GeneralSelectionAdapter(Context mContext, List<T> mDataSet) {
        super(mContext, mDataSet);
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout params
        // and leaves adding the view to the RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.row_simple_spinner, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ISelection selection = getList().get(position);
        holder.textView.setText(selection.getData());
        holder.checkBox.setChecked(selection.isSelected());
        // The item is stored as the view tag so the click listeners read the item currently bound,
        // not one from an earlier use of a recycled holder.
        holder.checkBox.setTag(selection);
        holder.removeImage.setTag(selection);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ISelection tag = (ISelection) v.getTag();
                if (GeneralSelectionAdapter.this.itemSelectionListener != null) {
                    // Sends the inverse of the model's flag. For example, an item with
                    // isSelected() false produces onItemSelectionChanged(item, true). With no
                    // listener set, the click has no effect on the data.
                    GeneralSelectionAdapter.this.itemSelectionListener.onItemSelectionChanged((T) tag, !tag.isSelected());
                }
            }
        });
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap goes through the checkbox's click, so both paths reach the same
                // selection callback.
                holder.checkBox.performClick();
            }
        });

        // The icon appears only when removal is enabled and the item is selected. Its listener is
        // set again on each bind.
        if (isRemovingItemEnabled() && selection.isSelected()) {
            holder.removeImage.setVisibility(View.VISIBLE);
            holder.removeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GeneralSelectionAdapter.this.removeItemListener != null) {
                        ISelection tag = (ISelection) v.getTag();
                        GeneralSelectionAdapter.this.removeItemListener.onRemoveItem((T) tag);
                    }
                }
            });
        } else {
            // The else branch matters because holders are reused: a holder that showed the icon
            // for a selected item must hide it for an unselected one.
            holder.removeImage.setVisibility(View.GONE);
        }
        holder.divider.setVisibility(hideDivider ? View.GONE : View.VISIBLE);
    }

    /**
     * Passing null leaves any earlier remove listener in place, so this call can switch removal on
     * or off but cannot clear the listener.
     */
    public void setRemoveItemEnabled(boolean removeItemEnabled, @Nullable RemoveItemListener<T> listener) {
        isRemovingItemEnabled = removeItemEnabled;
        if (listener != null)
            removeItemListener = listener;
    }

    public boolean isRemovingItemEnabled() {
        return isRemovingItemEnabled;
    }

    /**
     * Empty implementations; adding or removing items triggers no extra work in this adapter.
     */
    @Override
    public void onAdded() {

    }

    @Override
    public void onRemoved() {

    }

    public void setItemSelectionListener(ItemSelectionListener<T> itemSelectionListener) {
        this.itemSelectionListener = itemSelectionListener;
    }

    class ViewHolder extends AbstractRecycleViewAdapter.CustomHolder {
        CheckBox checkBox;

        CustomTextView textView;

        ImageView removeImage;

        LinearLayout rootLayout;

        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each view is looked up by id and assigned explicitly.
            this.checkBox = (CheckBox) itemView.findViewById(R.id.cb_selection);
            // The checkbox is made visible here whatever the inflated layout sets for it.
            checkBox.setVisibility(View.VISIBLE);
            this.textView = (CustomTextView) itemView.findViewById(R.id.tv_spinner_item);
            this.removeImage = (ImageView) itemView.findViewById(R.id.iv_remove);
            this.rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
            this.divider = itemView.findViewById(R.id.view_divider);
        }
    }

    /**
     * isSelected is the requested new state, which is the inverse of the item's state at click
     * time.
     */
    public interface ItemSelectionListener<T> {
        void onItemSelectionChanged(T selected, boolean isSelected);
    }

    public interface RemoveItemListener<T> {
        void onRemoveItem(T selected);
    }
}
