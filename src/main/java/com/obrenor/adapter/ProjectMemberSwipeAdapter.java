/*
 * Binds project team members to swipeable rows showing full name, email, and either a profile
 * photo or an initials badge. getView inflates and binds a row only when no recycled view is
 * passed, then fetches the ViewHolder that the constructor stored as the view's tag and rewrites
 * every text and visibility. The list and context come from the caller and are only read here.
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
import com.obrenor.model.project_team.Results;
import com.obrenor.widget.swipemenulistview.BaseSwipListAdapter;

import java.util.List;

public class ProjectMemberSwipeAdapter extends BaseSwipListAdapter {
    /**
     * The same list the caller passed in; getCount and getView read it directly.
     */
    private List<Results> list;
    private Context mContext;

    public ProjectMemberSwipeAdapter(Context context, List<Results> list) {
        this.list = list;
        this.mContext = context;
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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows already carry their holder as a tag, so only new rows are inflated and
        // bound.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.row_members, null);
            new ViewHolder(convertView);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        Results model = list.get(position);
        holder.position = position;

        // With an empty last name the title is only the first name, which avoids a trailing space.
        if (TextUtils.isEmpty(model.getLastname())) {
            holder.tvTitle.setText(model.getFirstname());
        } else {
            holder.tvTitle.setText(model.getFirstname() + " " + model.getLastname());
        }
        holder.tvSubtitle.setText(model.getEmail());
        // Photo branch: fit and centerCrop scale the image to the view's measured size, so Picasso
        // waits for layout before loading; both views' visibility is reset because the row may be
        // reused.
        if (model.getProfilePhotoUrl() != null && !model.getProfilePhotoUrl().isEmpty()) {
            Picasso.with(mContext)
                    .load(model.getProfilePhotoUrl())
                    .placeholder(R.drawable.user_new)
                    .error(R.drawable.user_new)
                    .fit()
                    .centerCrop()
                    .into(holder.ivUserImage);
            holder.ivUserImageText.setVisibility(View.GONE);
            holder.ivUserImage.setVisibility(View.VISIBLE);
        } else {
            // Needs a non-empty first name, as charAt(0) throws otherwise. For john with no last
            // name the badge reads J; john smith gives js, drawn as JS by the upper-case option.
            char firstLetter = model.getFirstname().charAt(0);
            String letter;
            if (TextUtils.isEmpty(model.getLastname())) {
                letter = String.valueOf(firstLetter);
            } else {
                char lastLetter = model.getLastname().charAt(0);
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
            holder.ivUserImageText.setVisibility(View.VISIBLE);
            holder.ivUserImage.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean getSwipEnableByPosition(int position) {
        // All rows can be swiped.
        return true;
    }


    /**
     * Holds the row's child views bound by ButterKnife; the constructor stores it as the row's
     * tag, which getView reads back.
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
