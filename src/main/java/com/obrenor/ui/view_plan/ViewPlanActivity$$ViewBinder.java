/*
 * Wires the activity's views into its fields and routes clicks on three of them to the activity's
 * single `onViewClicked` method. `bind` looks up each view by id, casts it into the matching
 * target field and, for clickable views, attaches a debounced listener. Those clickable views are
 * also stored in the returned `InnerUnbinder`. Calling `unbind` later detaches the listeners and
 * nulls every bound field. Bindings can be released only once.
 */
package com.obrenor.ui.view_plan;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomButton;
import com.app.general.views.CustomTextView;
import com.obrenor.R;

public class ViewPlanActivity$$ViewBinder<T extends com.obrenor.ui.view_plan.ViewPlanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method the view serves, so a failed required
    // lookup can report what it was binding.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // Only views that get a click listener are remembered in the unbinder, because `unbind` must
    // reach them again to detach their listeners.
    unbinder.ivBackView = view;
    // The back icon and both plan buttons forward to the same `onViewClicked`, so the activity
    // must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener are only assigned to fields, so the unbinder keeps no
    // reference to them.
    view = finder.findRequiredView(source, R.id.tvToolbarLeftTitle, "field 'tvToolbarLeftTitle'");
    target.tvToolbarLeftTitle = finder.castView(view, R.id.tvToolbarLeftTitle, "field 'tvToolbarLeftTitle'");
    view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tvButton2, "field 'tvButton2'");
    target.tvButton2 = finder.castView(view, R.id.tvButton2, "field 'tvButton2'");
    view = finder.findRequiredView(source, R.id.ivChat, "field 'ivChat'");
    target.ivChat = finder.castView(view, R.id.ivChat, "field 'ivChat'");
    view = finder.findRequiredView(source, R.id.ivToolbarButton2, "field 'ivToolbarButton2'");
    target.ivToolbarButton2 = finder.castView(view, R.id.ivToolbarButton2, "field 'ivToolbarButton2'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Resource ids here use underscores while the fields are camelCase, so each lookup pairs an id
    // with a differently spelled field name.
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_employess, "field 'tvEmployess'");
    target.tvEmployess = finder.castView(view, R.id.tv_employess, "field 'tvEmployess'");
    view = finder.findRequiredView(source, R.id.tv_exp_date, "field 'tvExpDate'");
    target.tvExpDate = finder.castView(view, R.id.tv_exp_date, "field 'tvExpDate'");
    view = finder.findRequiredView(source, R.id.btn_upgrade_plan, "field 'btnUpgradePlan' and method 'onViewClicked'");
    target.btnUpgradePlan = finder.castView(view, R.id.btn_upgrade_plan, "field 'btnUpgradePlan'");
    unbinder.btnUpgradePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel_plan, "field 'btnCancelPlan' and method 'onViewClicked'");
    target.btnCancelPlan = finder.castView(view, R.id.btn_cancel_plan, "field 'btnCancelPlan'");
    unbinder.btnCancelPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The returned unbinder is the only handle for releasing these bindings and listeners.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply its own `InnerUnbinder` subclass that
   * extends the cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity plus the three clickable views, which are set during `bind` before
   * this object is returned.
   */
  protected static class InnerUnbinder<T extends com.obrenor.ui.view_plan.ViewPlanActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View btnUpgradePlanView;

    View btnCancelPlanView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // `target` is nulled after the first `unbind`, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view's listener is removed before its field is nulled. Plain views are simply
     * nulled.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvToolbarLeftTitle = null;
      target.tvToolbarTitle = null;
      target.tvButton2 = null;
      target.ivChat = null;
      target.ivToolbarButton2 = null;
      target.toolbar = null;
      target.llMain = null;
      target.tvType = null;
      target.tvAmount = null;
      target.tvEmployess = null;
      target.tvExpDate = null;
      btnUpgradePlanView.setOnClickListener(null);
      target.btnUpgradePlan = null;
      btnCancelPlanView.setOnClickListener(null);
      target.btnCancelPlan = null;
    }
  }
}
