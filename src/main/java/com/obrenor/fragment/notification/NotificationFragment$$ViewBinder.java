/*
 * Looks up three required views of a NotificationFragment by resource id and stores them in its
 * fields, then returns an unbinder that nulls those same fields. The unbinder holds the fragment
 * until its single permitted unbind call.
 */
package com.obrenor.fragment.notification;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.widget.swipemenulistview.SwipeMenuListView;

public class NotificationFragment$$ViewBinder<T extends NotificationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each view is found by id, then cast to the field's declared type; the quoted field name
    // identifies the field if the required view is missing.
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.swipeMenuListView, "field 'swipeMenuListView'");
    target.swipeMenuListView = finder.castView(view, R.id.swipeMenuListView, "field 'swipeMenuListView'");
    view = finder.findRequiredView(source, R.id.text_no_notification, "field 'textNoNotification'");
    target.textNoNotification = finder.castView(view, R.id.text_no_notification, "field 'textNoNotification'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends NotificationFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target marks this unbinder as used and releases its reference to the
      // fragment.
      target = null;
    }

    /**
     * Must clear exactly the fields that bind assigned.
     */
    protected void unbind(T target) {
      target.coordinatorLayout = null;
      target.swipeMenuListView = null;
      target.textNoNotification = null;
    }
  }
}
