/*
 * Binds the five view fields of the team fragment to views found by id in a source, and returns an
 * unbinder that later sets those same fields back to null. bind looks up each view with
 * findRequiredView and casts it to the field's type. The unbinder holds the target until its first
 * unbind, and a second unbind throws.
 */
package com.obrenor.fragment.team;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomButton;
import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.widget.swipemenulistview.SwipeMenuListView;

public class TeamFragment$$ViewBinder<T extends com.obrenor.fragment.team.TeamFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps a reference to the target, so the same
    // fragment instance is cleared later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Butter Knife's findRequiredView throws when the id is absent from the source, and the quoted
    // field name appears in that error message.
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.swipeMenuListView, "field 'swipeMenuListView'");
    target.swipeMenuListView = finder.castView(view, R.id.swipeMenuListView, "field 'swipeMenuListView'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.plan_tv, "field 'tvPlanMessage'");
    target.tvPlanMessage = finder.castView(view, R.id.plan_tv, "field 'tvPlanMessage'");
    view = finder.findRequiredView(source, R.id.btn_update_card, "field 'btnUpdateCard'");
    target.btnUpdateCard = finder.castView(view, R.id.btn_update_card, "field 'btnUpdateCard'");
    return unbinder;
  }

  /**
   * Protected factory that a subclass binder can override to return its own InnerUnbinder
   * subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.obrenor.fragment.team.TeamFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works once: target is nulled at the end, so any later call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the five fields that bind assigned, in the same order.
     */
    protected void unbind(T target) {
      target.coordinatorLayout = null;
      target.swipeMenuListView = null;
      target.etSearch = null;
      target.tvPlanMessage = null;
      target.btnUpdateCard = null;
    }
  }
}
