/*
 * Lists invite entries as strings, one row each, and lets the user drop an entry with its remove
 * icon unless the adapter was built as a failure list. Removal edits the caller's list in place,
 * so the owner of that list sees the shorter list without a callback.
 */
package com.obrenor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.general.views.CustomTextView;
import com.obrenor.R;

import java.util.List;

public class InviteTeamMembersAdapter extends RecyclerView.Adapter<InviteTeamMembersAdapter.ViewHolder> {
    private Context mContext;
    private List<String> list;
    /**
     * When true, rows are read-only: the remove icon is hidden on every bind.
     */
    private boolean isFailureList;

    public InviteTeamMembersAdapter(Context context, List<String> list, boolean isFailureList) {
        mContext = context;
        this.list = list;
        this.isFailureList = isFailureList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_invite_member, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvTitle.setText(list.get(position));
        holder.ivRemove.setVisibility(isFailureList ? View.GONE : View.VISIBLE);
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A holder that is not attached to a row reports NO_POSITION; removing at that
                // index would throw, so the click is ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                list.remove(holder.getAdapterPosition());
                // The whole list is rebound, which also refreshes the positions that later clicks
                // read.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        CustomTextView tvTitle;
        @BindView(R.id.ivRemove)
        ImageView ivRemove;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
