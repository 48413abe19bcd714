/*
 * Calendar widget built in code. It has a header with previous and next arrows, a month-and-year
 * title and a toggle image, then a row of weekday names, then a grid of day cells. The
 * CalendarManager given to init holds the range, the shown period and the selection. Each click
 * asks the manager to move or select, then rebuilds the grid from its getDays. init must be called
 * before the view is used, because clicks and populate read the manager.
 */
package com.obrenor.widget.calender;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenor.R;
import com.obrenor.widget.calender.manager.CalendarManager;

import org.joda.time.LocalDate;

import java.util.List;

public class CollapseCalendarView extends LinearLayout implements View.OnClickListener {
    private final TextView title, prev, next;
    private final ImageView toggle;
    private final LinearLayout weeks;
    private CalendarManager manager;
    private OnDateSelectListener listener;

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = row(this);
        // Weights of 1, 5, 1 and 1 for the arrows, title and toggle give the title five eighths of
        // the header width.
        prev = cell(header, "<", 1);
        title = cell(header, "", 5);
        next = cell(header, ">", 1);
        toggle = new ImageView(context);
        toggle.setImageResource(R.drawable.circle_up);
        header.addView(toggle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        prev.setOnClickListener(this);
        next.setOnClickListener(this);
        LinearLayout names = row(this);
        // Joda days of the week 1 to 7 run from Monday to Sunday, matching the Monday start of the
        // grid that getDays returns.
        for (int i = 1; i <= 7; i++) {
            cell(names, LocalDate.now().withDayOfWeek(i).dayOfWeek().getAsShortText(), 1);
        }
        weeks = new LinearLayout(context);
        weeks.setOrientation(VERTICAL);
        addView(weeks);
    }

    public interface OnDateSelectListener {
        void onDateSelected(LocalDate date);
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The widget sets no listener on the toggle; callers wire it through this getter.
     */
    public ImageView getToggle() {
        return toggle;
    }

    public void init(CalendarManager manager) {
        this.manager = manager;
        populate();
    }

    @Override
    public void onClick(View v) {
        if (v == prev || v == next) {
            // The result of move is ignored: at the edge of the range the period stays the same
            // and the grid is simply redrawn.
            manager.move(v == prev ? -1 : 1);
        } else if (manager.selectDay((LocalDate) v.getTag()) && listener != null) {
            listener.onDateSelected(manager.getSelectedDay());
        }
        populate();
    }

    private void populate() {
        title.setText(manager.getFirstDay().toString("MMMM yyyy"));
        weeks.removeAllViews();
        List<LocalDate> days = manager.getDays();
        LinearLayout week = null;
        for (int i = 0; i < days.size(); i++) {
            // getDays returns a multiple of seven days, so each row is a full week.
            if (i % 7 == 0) week = row(weeks);
            LocalDate day = days.get(i);
            TextView cell = cell(week, String.valueOf(day.getDayOfMonth()), 1);
            cell.setTag(day);
            // Days outside the min–max range stay visible but are disabled and get no listener.
            if (manager.isInRange(day)) cell.setOnClickListener(this);
            else cell.setEnabled(false);
            if (day.equals(manager.getSelectedDay())) cell.setBackgroundResource(R.color.calendar_current_date);
            if (day.equals(LocalDate.now())) cell.setTypeface(null, Typeface.BOLD);
            // In month view, days from the neighbouring months that pad the first and last week
            // are faded.
            if (manager.getState() == CalendarManager.State.MONTH
                    && day.getMonthOfYear() != manager.getFirstDay().getMonthOfYear()) cell.setAlpha(0.4f);
        }
    }

    private LinearLayout row(LinearLayout parent) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        parent.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(LinearLayout row, String text, float weight) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        // Eight density-independent pixels converted to pixels; at a density of 2.0 this is 16.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return cell;
    }
}
