/*
 * Lists timezone names in a RecyclerView, filters them by substring, and reports a tapped name to
 * TimeZoneActivity. As in the team adapter, list is the caller's own list, displayed and rewritten
 * in place by filter, while listFilter is a full copy made at construction that filter rebuilds
 * from. Each ViewHolder keeps the position last bound to it. Its click listener reads list at that
 * position and passes the name to the activity's setSlected, so mContext must be a
 * TimeZoneActivity. filter also stores the lowercased query in searchText.
 */
package com.obrenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.ui.timezone.TimeZoneActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimezoneAdapter extends RecyclerView.Adapter<TimezoneAdapter.ViewHolder> {

    private Context mContext;
    private List<String> list;
    private List<String> listFilter;
    private String searchText = "";


    public TimezoneAdapter(Context context, List<String> list) {
        this.list = list;
        this.mContext = context;
        // Snapshot of every name at construction; filter always searches this copy, so earlier
        // narrowing never loses entries.
        listFilter = new ArrayList<>();
        listFilter.addAll(list);

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_timze_zone, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String model = list.get(position);
        // Updated on each bind so a recycled holder's click reports the name it currently shows.
        holder.position = position;


            holder.tvTitle.setText(model);



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        CustomTextView tvTitle;
        int position;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            // On a tap, the name at the stored position of the current, possibly filtered, list is
            // passed to TimeZoneActivity.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                  ((TimeZoneActivity)mContext).setSlected(list.get(position));

                }
            });
        }

    }
    /**
     * Clears the caller's list and refills it from listFilter: all names for an empty query,
     * otherwise those whose lowercased text contains it, so "kol" keeps "Asia/Kolkata".
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        searchText = charText;
        list.clear();
        if (charText.length() == 0) {
            list.addAll(listFilter);
            Log.e("size", "0000000000000000 " + list.size());
        } else {
            for (String model : listFilter) {
                if (model.toLowerCase(Locale.getDefault()).contains(charText.toLowerCase())) {
                    list.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Colours each non-overlapping, case-insensitive literal match of searchText in current; for
     * example "Asia/Kolkata" with "kol" is coloured only from 5 to 8.
     */
    public SpannableStringBuilder colorChange(String current, String searchText) {
        SpannableStringBuilder sb = new SpannableStringBuilder(current);
        // the search text is matched literally, not as a regular expression
        Pattern p = Pattern.compile(Pattern.quote(searchText), Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(current);
        while (m.find())                        // find() can be called successively
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#C82535")), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return sb;
    }


}
