/*
 * Feeds the drawer's RecyclerView from a list of DrawerMenuModel rows. It inflates one
 * row_drawer_menu layout per holder and fills in the title and icon on bind. Tapping a row calls
 * back into the owning DashboardActivity with that row's index, so the list order must match the
 * index handling in getPlanMessage.
 */
package com.obrenor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.model.DrawerMenuModel;
import com.obrenor.ui.dashboard.DashboardActivity;

import java.util.List;

public class DrawerMenuAdapter extends RecyclerView.Adapter<DrawerMenuAdapter.ViewHolder> {
    private DashboardActivity activity;
    private List<DrawerMenuModel> list;

    public DrawerMenuAdapter(DashboardActivity activity, List<DrawerMenuModel> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, while the RecyclerView does the attaching itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_drawer_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DrawerMenuModel model = list.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.ivIcon.setImageResource(model.getIcon());
        holder.rowList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index captured at bind time is sent, tagged "menu". For example, tapping the
                // third row calls getPlanMessage(2, "menu").
                activity.getPlanMessage(position, "menu");
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rowList)
        LinearLayout rowList;
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        CustomTextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
