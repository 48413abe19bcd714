/*
 * Shows event users in swipeable rows with their name, email, and either a photo or an initials
 * badge. Rows are recycled through a ViewHolder that stores itself as the view's tag, and every
 * bind rewrites texts and visibility so a reused row keeps nothing from its previous user. Data
 * comes from the caller's ArrayList and is only read here.
 */
package com.obrenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.general.views.CustomTextView;
import com.squareup.picasso.Picasso;
import com.obrenor.R;
import com.obrenor.quickblox.model.EventUserData;
import com.obrenor.widget.swipemenulistview.BaseSwipListAdapter;

import java.util.ArrayList;

public class RemoveGroupFromMemberSwipeAdapter extends BaseSwipListAdapter {
    /**
     * The caller's list; size and items are read straight from it.
     */
    private ArrayList<EventUserData> eventUserDatas;
    private Context mContext;

    public RemoveGroupFromMemberSwipeAdapter(Context context, ArrayList<EventUserData> eventUserDatas) {
        this.mContext = context;
        this.eventUserDatas = eventUserDatas;
    }

    @Override
    public int getCount() {
        return eventUserDatas.size();
    }

    @Override
    public EventUserData getItem(int position) {
        return eventUserDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated; a recycled one already has its holder set as the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.row_members, null);
            new ViewHolder(convertView);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        EventUserData model = eventUserDatas.get(position);
        holder.position = position;

        // The title joins first and last name with one space, and the subtitle shows the email.
        holder.tvTitle.setText(model.getQuickbloxFirstName() + " " + model.getQuickbloxLastName());

        holder.tvSubtitle.setText(model.getQuickbloxEmail());
        // A non-empty photo URL loads with the default avatar as placeholder and error image, and
        // the initials badge is hidden.
        if (model.getQuickbloxPhoto() != null && !model.getQuickbloxPhoto().isEmpty()) {
            Picasso.with(mContext)
                    .load(model.getQuickbloxPhoto())
                    .placeholder(R.drawable.user_new)
                    .error(R.drawable.user_new)
                    .into(holder.ivUserImage);
            holder.ivUserImageText.setVisibility(View.GONE);
            holder.ivUserImage.setVisibility(View.VISIBLE);
        } else {
            // Requires a non-empty first name. The badge starts with its first letter and appends
            // the last name's first letter when there is one; maria lopez gives ml, drawn as ML,
            // and maria alone gives M, on a light blue circle.
            char firstLetter = model.getQuickbloxFirstName().charAt(0);
            String letter = String.valueOf(firstLetter);
            if (!TextUtils.isEmpty(model.getQuickbloxLastName())) {
                letter += model.getQuickbloxLastName().charAt(0);
            }

            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(Color.WHITE)
                    .useFont(Typeface.DEFAULT)
                    .toUpperCase()
                    .endConfig()
                    .buildRound(letter, ContextCompat.getColor(mContext, R.color.blue_light));
            holder.ivUserImageText.setImageDrawable(drawable);
            holder.ivUserImageText.setVisibility(View.VISIBLE);
            holder.ivUserImage.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean getSwipEnableByPosition(int position) {
        // Every row can be swiped.
        return true;
    }


    /**
     * Caches the row's views bound by ButterKnife and the last position shown; the constructor
     * saves the holder as the row's tag for getView to read back.
     */
    class ViewHolder {
        @BindView(R.id.tvTitle)
        CustomTextView tvTitle;
        @BindView(R.id.tvSubtitle)
        CustomTextView tvSubtitle;
        @BindView(R.id.ivUserImage)
        ImageView ivUserImage;
        @BindView(R.id.ivUserImageText)
        ImageView ivUserImageText;

        int position;


        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            v.setTag(this);
        }
    }
}
