/*
 * Binds three required views from a layout into a CalenderFragment's fields and returns an
 * unbinder that nulls them again. The unbinder keeps the target until its first unbind call, then
 * drops it.
 */
package com.obrenor.fragment.calender;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.widget.calender.CollapseCalendarView;

/**
 * View binder for CalenderFragment
 */

public class CalenderFragment$$ViewBinder<T extends CalenderFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails with the given field description when the id is absent, so every one
    // of the three ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.calendar, "field 'calendar'");
    target.calendar = finder.castView(view, R.id.calendar, "field 'calendar'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rvList, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.text_no_calender_task, "field 'textNoCalenderTask'");
    target.textNoCalenderTask = finder.castView(view, R.id.text_no_calender_task, "field 'textNoCalenderTask'");
    return viewBinding;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CalenderFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws because the first one cleared the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.calendar = null;
      target.recyclerView = null;
      target.textNoCalenderTask = null;
    }
  }
}
