/*
 * Shows a project's team members (Team) as a searchable, selectable RecyclerView list. The
 * constructor adopts the caller's list as the displayed rows and copies its items into listFilter
 * as the full set. filter rebuilds the displayed rows from that copy, matching on name or email,
 * and saves the lowercased query in searchText, which onBindViewHolder passes to colorChange to
 * tint matches in names. Tapping a row calls setSelectItem, which sets flags on the shared Team
 * objects and redraws every row.
 */
package com.obrenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import com.obrenor.model.get_project_model.Team;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddTaskMembersAdapter extends RecyclerView.Adapter<AddTaskMembersAdapter.ViewHolder> {

    /**
     * The displayed rows. This is the caller's own List object, so filter empties and refills it
     * in place.
     */
    private List<Team> list;
    /**
     * Full set, copied once at construction; items added to the caller's list later are lost on
     * the next filter call.
     */
    private List<Team> listFilter;
    private Context mContext;
    /**
     * True: a tap makes the tapped member the only one selected. False: a tap toggles just that
     * member.
     */
    private boolean isSingleSelection;

    /**
     * Lowercased last query; its initial empty value highlights nothing in colorChange.
     */
    private String searchText = "";

    public AddTaskMembersAdapter(Context context, List<Team> list, boolean isSingleSelection) {
        this.list = list;
        mContext = context;
        this.isSingleSelection = isSingleSelection;
        this.listFilter = new ArrayList<>();
        this.listFilter.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_add_members, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Indexes the displayed list, so position is in filtered order.
        final Team model = list.get(position);

        holder.position = position;

        // A blank last name shows the first name only; otherwise "first last" is highlighted as
        // one string. A row kept only for an email match shows no tint.
        if (TextUtils.isEmpty(model.getLastname())) {
            holder.tvTitle.setText(colorChange(model.getFirstname(), searchText));
        } else {
            holder.tvTitle.setText(colorChange(model.getFirstname() + " " + model.getLastname(), searchText));
        }

        // Both image visibilities are set in each branch, because a recycled holder keeps the last
        // row's state. Picasso shows user_new while loading and on failure.
        if (model.getProfilePhotoUrl() != null && !model.getProfilePhotoUrl().isEmpty()) {
            Picasso.with(mContext).load(model.getProfilePhotoUrl()).placeholder(R.drawable.user_new).
                    error(R.drawable.user_new).fit().centerCrop().into(holder.ivUserImage);
            holder.ivUserImageText.setVisibility(View.GONE);
            holder.ivUserImage.setVisibility(View.VISIBLE);
        } else {
            // Needs a non-empty first name. For example, "ann" plus "lee" gives "al", drawn
            // upper-cased as "AL" on a round blue_light badge.
            char firstChar = model.getFirstname().charAt(0);
            String txtUpper = "";
            if (TextUtils.isEmpty(model.getLastname())) {
                txtUpper = String.valueOf(firstChar);
            } else {
                char lastChar = model.getLastname().charAt(0);
                txtUpper += firstChar;
                txtUpper += lastChar;
            }
            TextDrawable drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).
                    useFont(Typeface.DEFAULT).toUpperCase().endConfig().buildRound(txtUpper, ContextCompat.getColor(mContext, R.color.blue_light));
            holder.ivUserImageText.setImageDrawable(drawable);
            holder.ivUserImage.setVisibility(View.GONE);
            holder.ivUserImageText.setVisibility(View.VISIBLE);
        }

        holder.tvSubtitle.setText(model.getEmail());

        // The checkbox follows the model flag on every bind, so selection survives recycling and
        // filtering.
        if (model.isSelected()) {
            holder.ivCheckBox.setImageResource(R.drawable.chkbox_select);
        } else {
            holder.ivCheckBox.setImageResource(R.drawable.chkbox_unselected);
        }

        // The listener keeps the position from this bind and passes it to setSelectItem, which
        // uses it on the displayed list.
        holder.rowList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts only the displayed rows.
        return list.size();
    }

    private void setSelectItem(int position) {

        if (isSingleSelection) {

            // Clearing the whole set first also deselects a member that is hidden by the current
            // filter. Only the tapped row of the displayed list is then set.
            for (Team member : listFilter) {
                member.setSelected(false);
            }
            for (int i = 0; i < list.size(); i++) {

                Team model = list.get(i);

                if (i == position) {
                    model.setSelected(true);
                } else {
                    model.setSelected(false);
                }
                list.set(i, model);
            }

        } else {

            // Multi-selection flips the tapped member's flag only.
            Team model = list.get(position);
            if (model.isSelected()) {
                model.setSelected(false);
            } else {
                model.setSelected(true);
            }
            list.set(position, model);
        }

        // Redraws every row, since the previously selected row may be anywhere.
        notifyDataSetChanged();
    }

    // Filter List
    public void filter(String charText) {
        // The query must be non-null. It is lowercased with the device locale and saved, so
        // highlighting uses the same text as the match.
        charText = charText.toLowerCase(Locale.getDefault());
        searchText = charText;
        // Rebuilt from the full set; an empty query restores all members in their original order.
        list.clear();
        if (charText.length() == 0) {
            list.addAll(listFilter);
            Log.e("size", "0000000000000000 " + list.size());
        } else {
            for (Team model : listFilter) {
                // Each Team needs a non-null email, because it is lowercased below for every
                // non-empty query.
                String email = model.getEmail();
                String name = "";
                if (TextUtils.isEmpty(model.getLastname())) {
                    name = model.getFirstname();
                } else {
                    name = model.getFirstname() + " " + model.getLastname();
                }
                // Substring test on name or email. For example, "gmail" keeps every member whose
                // address contains it, even though the name shows no highlight.
                if (name.toLowerCase(Locale.getDefault())
                        .contains(charText.toLowerCase()) || email.toLowerCase(Locale.getDefault())
                        .contains(charText.toLowerCase()))
                    list.add(model);
            }
        }
        // Whole-list refresh, since rows can appear or vanish anywhere.
        notifyDataSetChanged();
    }

    /**
     * Tints every case-insensitive occurrence of searchText in current; Pattern.quote makes the
     * query match literally. For example, "Ann Anders" with "an" tints ranges 0–2 and 4–6.
     */
    public SpannableStringBuilder colorChange(String current, String searchText) {

        SpannableStringBuilder sb = new SpannableStringBuilder(current);
        Pattern p = Pattern.compile(Pattern.quote(searchText), Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(current);

        // Matches do not overlap. An empty query gives zero-length matches that Matcher steps
        // past, and none of them tints a character.
        while (m.find()) {
            //Here Color Code "#C82535" is used to make the color red on Matcher Matched
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#C82535")), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return sb;
    }

    /**
     * One team-member row; ButterKnife fills the view fields in the constructor from
     * row_add_members.
     */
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

        /**
         * Overwritten with the adapter position on each bind.
         */
        int position;

        public ViewHolder(final View v) {

            super(v);

            // Has to run before any onBindViewHolder call, which uses every bound view field.
            ButterKnife.bind(this, v);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

}
