/*
 * Keeps a calendar's selected day, the first day of the shown week or month, and a fixed min–max
 * range, and lists the days to display. Moving changes only the shown period, and selecting
 * changes only the selected day.
 */
package com.obrenor.widget.calender.manager;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class CalendarManager {
    public enum State {MONTH, WEEK}

    private final State state;
    private final LocalDate minDate, maxDate;
    private LocalDate selected, first;

    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        this.selected = selected;
        this.state = state;
        this.minDate = minDate;
        this.maxDate = maxDate;
        // Week view starts on the Monday of the selected day's week; month view starts on the
        // first of its month.
        first = state == State.WEEK ? selected.withDayOfWeek(1) : selected.withDayOfMonth(1);
    }

    public State getState() {
        return state;
    }

    public LocalDate getSelectedDay() {
        return selected;
    }

    public LocalDate getFirstDay() {
        return first;
    }

    public boolean isInRange(LocalDate date) {
        return !date.isBefore(minDate) && !date.isAfter(maxDate);
    }

    public boolean selectDay(LocalDate date) {
        if (!isInRange(date) || date.equals(selected)) return false;
        selected = date;
        return true;
    }

    public boolean move(int step) {
        LocalDate next = state == State.WEEK ? first.plusWeeks(step) : first.plusMonths(step);
        LocalDate last = state == State.WEEK ? next.plusWeeks(1) : next.plusMonths(1);
        // A move is refused when the new period starts after maxDate or its last day falls before
        // minDate.
        if (next.isAfter(maxDate) || last.minusDays(1).isBefore(minDate)) return false;
        first = next;
        return true;
    }

    public List<LocalDate> getDays() {
        List<LocalDate> days = new ArrayList<>();
        LocalDate end = state == State.WEEK ? first.plusWeeks(1) : first.plusMonths(1);
        // Starts at the Monday on or before first, runs up to end, then keeps going until the week
        // is full. A 30-day month starting on a Wednesday gives 2 + 30 = 32 days, padded to 35.
        for (LocalDate d = first.withDayOfWeek(1); d.isBefore(end) || days.size() % 7 != 0; d = d.plusDays(1)) {
            days.add(d);
        }
        return days;
    }
}
