/*
 * Wires the plan-selection screen's views into the activity's fields and sends clicks on three
 * views to its single click handler. bind looks up each required view in source through the Finder
 * and casts it into the matching target field. For each clickable view, it attaches a debouncing
 * listener and records the view in the unbinder. The returned InnerUnbinder keeps those clickable
 * views so that unbind can detach their listeners and null the target's fields, and it can run
 * only once per bind.
 */
package com.obrenor.ui.select_your_plan;

import android.support.v4.view.ViewPager;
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

public class SelectYourPlanActivity$$ViewBinder<T extends SelectYourPlanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the click method, because ivBack is a field
    // and also a click target.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    unbinder.ivBackView = view;
    // Repeated taps are filtered by the debouncing listener before they reach onViewClicked, where
    // the view's id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.viewPagerCountDots, "field 'viewPagerCountDots'");
    target.viewPagerCountDots = finder.castView(view, R.id.viewPagerCountDots, "field 'viewPagerCountDots'");
    view = finder.findRequiredView(source, R.id.btn_purchase_plan, "field 'btnPurchasePlan' and method 'onViewClicked'");
    target.btnPurchasePlan = finder.castView(view, R.id.btn_purchase_plan, "field 'btnPurchasePlan'");
    unbinder.btnPurchasePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_mail has no field on the activity; it is looked up only to attach the click handler, so
    // only the unbinder keeps a reference to it.
    view = finder.findRequiredView(source, R.id.tv_mail, "method 'onViewClicked'");
    unbinder.tvMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass binder can supply an unbinder that clears more
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three click-bound views; setting target to null marks the bindings as
   * cleared.
   */
  protected static class InnerUnbinder<T extends SelectYourPlanActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View btnPurchasePlanView;

    View tvMailView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind throws instead of touching fields that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the listeners from the stored views and nulls every field that bind set; tv_mail's
     * listener is removed here as well, even though the activity has no field for it.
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
      target.viewPager = null;
      target.viewPagerCountDots = null;
      btnPurchasePlanView.setOnClickListener(null);
      target.btnPurchasePlan = null;
      tvMailView.setOnClickListener(null);
    }
  }
}
