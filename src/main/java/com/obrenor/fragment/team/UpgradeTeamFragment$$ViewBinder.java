/*
 * Connects UpgradeTeamFragment to its layout. bind fills the tvPlanMessage and swipeMenuListView
 * fields from the plan_tv and swipeMenuListView ids. It also sets a debouncing click listener on
 * btn_update_card that calls the fragment's onClick. The button has no fragment field, so the
 * unbinder keeps it itself in order to remove the listener on unbind.
 */
package com.obrenor.fragment.team;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obrenor.R;

public class UpgradeTeamFragment$$ViewBinder<T extends UpgradeTeamFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.plan_tv, "field 'tvPlanMessage'");
    target.tvPlanMessage = finder.castView(view, R.id.plan_tv, "field 'tvPlanMessage'");
    view = finder.findRequiredView(source, R.id.swipeMenuListView, "field 'swipeMenuListView'");
    target.swipeMenuListView = finder.castView(view, R.id.swipeMenuListView, "field 'swipeMenuListView'");
    view = finder.findRequiredView(source, R.id.btn_update_card, "method 'onClick'");
    unbinder.btnUpdateCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UpgradeTeamFragment> implements Unbinder {
    private T target;

    View btnUpdateCardView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the target was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvPlanMessage = null;
      target.swipeMenuListView = null;
      // Clearing the listener stops later clicks from reaching a fragment whose fields are now
      // null.
      btnUpdateCardView.setOnClickListener(null);
    }
  }
}
