/*
 * Binds notification records to swipeable list rows, showing the message, a formatted creation
 * date and either the sender's photo or a round badge of their initials. getView reuses a recycled
 * row's ViewHolder, which the holder itself stores as the row's tag, then rewrites every text and
 * visibility so nothing from an earlier row stays on screen. The accept and decline icons pass the
 * choice to the shared presenter with the row's id and position, then redraw the list.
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
import com.obrenor.fragment.notification.NotificationPresenter;
import com.obrenor.global.CommonUtils;
import com.obrenor.model.notification_model.Results;
import com.obrenor.widget.swipemenulistview.BaseSwipListAdapter;

import java.util.List;

public class NotificationSwipeAdapter extends BaseSwipListAdapter {
    /**
     * The caller's list, kept by reference; count, items and rows are all read straight from it,
     * so changes made elsewhere appear after notifyDataSetChanged.
     */
    private List<Results> list;
    private Context mContext;
    /**
     * Receives the accept and decline actions raised from the row icons.
     */
    private NotificationPresenter presenter;

    public NotificationSwipeAdapter(Context context, List<Results> list, NotificationPresenter presenter) {
        this.list = list;
        this.mContext = context;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Results getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated and bound; the ViewHolder constructor tags the view with
        // itself, and the getTag cast below depends on that.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.row_notification, null);
            new ViewHolder(convertView);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final Results model = list.get(position);
        holder.position = position;

        holder.tvTitle.setText(model.getMessage());

        // Accept and decline buttons stay hidden in both cases
        if (model.getType().equals("1") && model.getStatus().equals("0")) {
            holder.ivAccept.setVisibility(View.GONE);
            holder.ivCancel.setVisibility(View.GONE);
        } else {
            holder.ivAccept.setVisibility(View.GONE);
            holder.ivCancel.setVisibility(View.GONE);
        }

        // A non-empty photo URL is loaded by Picasso with the default avatar as placeholder and
        // error image; both image views get an explicit visibility because a recycled row may have
        // shown the other one.
        if (model.getProfilePhoto() != null && !model.getProfilePhoto().isEmpty()) {
            Picasso.with(mContext)
                    .load(model.getProfilePhoto())
                    .placeholder(R.drawable.user_new)
                    .error(R.drawable.user_new)
                    .into(holder.ivUserImage);
            holder.ivUserImageText.setVisibility(View.GONE);
            holder.ivUserImage.setVisibility(View.VISIBLE);
        } else {
            // Needs a non-empty first name, since charAt(0) throws on an empty string. The badge
            // takes the first letters of first and last name, or only the first when the last name
            // is empty; for example anna lee gives al, which the toUpperCase option draws as AL on
            // a light blue circle.
            char firstLetter = model.getFirstName().charAt(0);
            String letter;
            if (TextUtils.isEmpty(model.getLastName())) {
                letter = String.valueOf(firstLetter);
            } else {
                char lastLetter = model.getLastName().charAt(0);
                letter = firstLetter + "" + lastLetter;
            }
            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(Color.WHITE)
                    .useFont(Typeface.DEFAULT)
                    .toUpperCase()
                    .endConfig()
                    .buildRound(letter, ContextCompat.getColor(mContext, R.color.blue_light));
            holder.ivUserImageText.setImageDrawable(drawable);
            holder.ivUserImage.setVisibility(View.GONE);
            holder.ivUserImageText.setVisibility(View.VISIBLE);
        }

        holder.tvSubtitle.setText(CommonUtils.formatDate(model.getCreated_date()));
        // Listeners are replaced on every bind so each click uses this row's model id and
        // position; accept sends 1 and decline sends 2 to the presenter, then the list is redrawn.
        holder.ivAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.acceptDeclineNotification("1", model.getId(), position);
                notifyDataSetChanged();
            }
        });
        holder.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.acceptDeclineNotification("2", model.getId(), position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public boolean getSwipEnableByPosition(int position) {
        // Every row can be swiped.
        return true;
    }


    /**
     * Caches the row's child views, bound by ButterKnife from the ids below, and records the
     * position the row last showed.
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
        @BindView(R.id.ivCancel)
        ImageView ivCancel;
        @BindView(R.id.ivAccept)
        ImageView ivAccept;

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
