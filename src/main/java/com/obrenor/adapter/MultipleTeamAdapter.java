/*
 * Shows a list of team codes in a RecyclerView, marks the current user's entry with an icon and
 * reports row taps to a listener. filter narrows the displayed list by rebuilding it from a copy
 * of all items taken at construction, and colorChange builds text in which every match of a search
 * string is colored.
 */
package com.obrenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.model.login_model.LoginResultsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MultipleTeamAdapter extends RecyclerView.Adapter<MultipleTeamAdapter.ViewHolder> {

    private List<LoginResultsModel> list;
    /**
     * A copy of every item taken at construction; filter reads only from this, so items added to
     * the displayed list afterwards are not seen by it.
     */
    private List<LoginResultsModel> listFilter;
    private OnTeamClickListener mListener;
    private String searchText = "";
    private Context mContext;
    public MultipleTeamAdapter(Context context, List<LoginResultsModel> list, OnTeamClickListener listener) {
        this.list = list;
        this.mListener = listener;
        this.mContext = context;
        listFilter = new ArrayList<>();
        listFilter.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_multiple_teamcode, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bind(mListener, list.get(position));
        LoginResultsModel model = list.get(position);
        holder.position = position;
        // With the title not clickable, the text view does not take taps on it, and they reach
        // rowList, whose listener reports the item.
        holder.tvTitle.setClickable(false);
        holder.tvTitle.setText(model.getTeamCode());

        if(model.isCurrentUser()==true){
            holder.ivSelectedTeamIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so titles line up whether or not
            // a row belongs to the current user.
            holder.ivSelectedTeamIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        int position;
        @BindView(R.id.rowList)
        LinearLayout rowList;
        @BindView(R.id.tvTitle)
        CustomTextView tvTitle;
        @BindView(R.id.ivSelectedTeamIcon)
        ImageView ivSelectedTeamIcon;
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * The listener captures this row's model and is replaced on each bind, so a recycled
         * holder reports the item it now shows.
         */
        public void bind(final OnTeamClickListener listener, final LoginResultsModel model) {
            rowList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTeamClick(model);
                }
            });
        }
    }
    public interface OnTeamClickListener {
        public void onTeamClick(LoginResultsModel model);
    }

    /**
     * Matching is a case-insensitive substring test on the team code in the default locale, and an
     * empty query restores every item; filtering by "ab" over codes AB12 and XY3 keeps only AB12.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        searchText = charText;
        // Clears the displayed list in place before refilling it from the full copy.
        list.clear();
        if (charText.length() == 0) {
            list.addAll(listFilter);
            Log.e("size", "0000000000000000 " + list.size());
        } else {

            for (LoginResultsModel model : listFilter) {
                String name = model.getTeamCode();
                if (name.toLowerCase(Locale.getDefault())
                        .contains(charText.toLowerCase())) {
                    list.add(model);
                }

            }

        }
        notifyDataSetChanged();
    }
    /**
     * Quoting the search text makes characters such as dots or brackets match literally; each
     * case-insensitive match in current gets a fixed text color, so "al" in "Alpha" colors the
     * first two characters.
     */
    public SpannableStringBuilder colorChange(String current, String searchText) {
        SpannableStringBuilder sb = new SpannableStringBuilder(current);
        Pattern p = Pattern.compile(Pattern.quote(searchText), Pattern.CASE_INSENSITIVE); // get a
        // matcher object
        Matcher m = p.matcher(current);
        while (m.find()) {
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#C82535")),
                    m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return sb;
    }
}
