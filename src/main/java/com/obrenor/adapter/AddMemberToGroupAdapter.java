/*
 * Shows a checkable list of users to add to a group. Each row shows the name, the email, either
 * the photo loaded through Picasso or a round badge with initials, and a checkbox image that
 * reflects the item's selected flag. Tapping a row flips that flag on the model objects in the
 * list passed in and redraws, so the caller reads the selection back from its own list.
 */
package com.obrenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.general.views.CustomTextView;
import com.squareup.picasso.Picasso;
import com.obrenor.R;
import com.obrenor.quickblox.model.EventUserData;

import java.util.List;

public class AddMemberToGroupAdapter extends RecyclerView.Adapter<AddMemberToGroupAdapter.ViewHolder> {
    private Context mContext;
    private List<EventUserData> list;

    public AddMemberToGroupAdapter(Context context, List<EventUserData> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_members, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final EventUserData model = list.get(position);
        // The last name is added only when it is present, so a user without one shows just the
        // first name with no trailing space.
        if (TextUtils.isEmpty(model.getQuickbloxLastName())) {
            holder.tvTitle.setText(model.getQuickbloxFirstName());
        } else {
            holder.tvTitle.setText(model.getQuickbloxFirstName() + " " + model.getQuickbloxLastName());
        }
        holder.tvSubtitle.setText(model.getQuickbloxEmail());
        if (!TextUtils.isEmpty(model.getQuickbloxPhoto())) {
            Picasso.with(mContext).load(model.getQuickbloxPhoto()).placeholder(R.drawable.user_new).
                    error(R.drawable.user_new).fit().centerCrop().into(holder.ivUserImage);
            // Rows are recycled, so each bind sets the visibility of both image views. Otherwise a
            // reused row could show the previous user's photo and badge at the same time.
            holder.ivUserImageText.setVisibility(View.GONE);
            holder.ivUserImage.setVisibility(View.VISIBLE);
        } else {
            // The initials take the first character of the first name, which must not be empty,
            // plus the first character of the last name when there is one. toUpperCase in the
            // config turns ann and lee into AL.
            String text = String.valueOf(model.getQuickbloxFirstName().charAt(0));
            if (!TextUtils.isEmpty(model.getQuickbloxLastName())) {
                text += model.getQuickbloxLastName().charAt(0);
            }
            TextDrawable drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).
                    useFont(Typeface.DEFAULT).toUpperCase().endConfig().buildRound(text, ContextCompat.getColor(mContext, R.color.blue_light));
            holder.ivUserImageText.setImageDrawable(drawable);
            holder.ivUserImage.setVisibility(View.GONE);
            holder.ivUserImageText.setVisibility(View.VISIBLE);
        }
        // The checkbox image comes from the model on every bind, so it follows the flag that the
        // click listener changes.
        holder.ivCheckBox.setImageResource(model.isSelected() ? R.drawable.chkbox_select : R.drawable.chkbox_unselected);
        holder.rowList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener holds this position's model, and notifyDataSetChanged rebinds every
                // row, so the checkbox image is worked out again from the new flag.
                model.setSelected(!model.isSelected());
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
        @BindView(R.id.tvSubtitle)
        CustomTextView tvSubtitle;
        @BindView(R.id.ivUserImage)
        ImageView ivUserImage;
        @BindView(R.id.ivUserImageText)
        ImageView ivUserImageText;
        @BindView(R.id.ivCheckBox)
        ImageView ivCheckBox;
        @BindView(R.id.rowList)
        LinearLayout rowList;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view, so they are set before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }
    }
}
