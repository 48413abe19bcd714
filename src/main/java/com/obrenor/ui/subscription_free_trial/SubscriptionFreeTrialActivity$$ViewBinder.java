/*
 * Binds the subscription free-trial screen's widgets to the activity's fields and sends taps on
 * three of them to the activity's shared onViewClicked handler. bind looks up each view by
 * resource id in source, casts it to the field's type and assigns it. It also records the
 * clickable views in the InnerUnbinder it returns. Calling that unbinder's unbind removes those
 * click listeners and nulls every bound field. bind must run before the fields are read, and each
 * returned unbinder may be unbound only once.
 */
package com.obrenor.ui.subscription_free_trial;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomButton;
import com.app.general.views.CustomTextView;
import com.obrenor.R;

public class SubscriptionFreeTrialActivity$$ViewBinder<T extends SubscriptionFreeTrialActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from source, so every
    // id here must exist in the bound layout.
    target.ivBack = finder.castView(finder.<View>findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
    target.tvToolbarLeftTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tvToolbarLeftTitle, "field 'tvToolbarLeftTitle'"), R.id.tvToolbarLeftTitle, "field 'tvToolbarLeftTitle'");
    target.tvToolbarTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'"), R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    target.tvButton2 = finder.castView(finder.<View>findRequiredView(source, R.id.tvButton2, "field 'tvButton2'"), R.id.tvButton2, "field 'tvButton2'");
    target.ivChat = finder.castView(finder.<View>findRequiredView(source, R.id.ivChat, "field 'ivChat'"), R.id.ivChat, "field 'ivChat'");
    target.ivToolbarButton2 = finder.castView(finder.<View>findRequiredView(source, R.id.ivToolbarButton2, "field 'ivToolbarButton2'"), R.id.ivToolbarButton2, "field 'ivToolbarButton2'");
    target.toolbar = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.tvFreeTrial = finder.castView(finder.<View>findRequiredView(source, R.id.tv_free_trial, "field 'tvFreeTrial'"), R.id.tv_free_trial, "field 'tvFreeTrial'");
    // The view is held in a local because it is used three times: assigned to the field, given a
    // click listener, and stored in the unbinder for later cleanup.
    view = finder.<View>findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'");
    unbinder.tvLogoutView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive in quick
    // succession, which keeps a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All three clickable views share onViewClicked, which gets the tapped view so it can tell
        // them apart.
        target.onViewClicked(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.btn_select_plan, "field 'btnSelectPlan' and method 'onViewClicked'");
    target.btnSelectPlan = finder.castView(view, R.id.btn_select_plan, "field 'btnSelectPlan'");
    unbinder.btnSelectPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.tv_contact_us, "field 'tvContactUs' and method 'onViewClicked'");
    target.tvContactUs = finder.castView(view, R.id.tv_contact_us, "field 'tvContactUs'");
    unbinder.tvContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps its own references to the clickable views, so their listeners can be removed without
   * reading the target's fields.
   */
  protected static class InnerUnbinder<T extends SubscriptionFreeTrialActivity> implements Unbinder {
    private T target;

    View tvLogoutView;

    View btnSelectPlanView;

    View tvContactUsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call on the same unbinder throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivBack = null;
      target.tvToolbarLeftTitle = null;
      target.tvToolbarTitle = null;
      target.tvButton2 = null;
      target.ivChat = null;
      target.ivToolbarButton2 = null;
      target.toolbar = null;
      target.tvFreeTrial = null;
      // Clearing the listener stops a late click from calling onViewClicked on an activity whose
      // fields are already null.
      tvLogoutView.setOnClickListener(null);
      target.tvLogout = null;
      btnSelectPlanView.setOnClickListener(null);
      target.btnSelectPlan = null;
      tvContactUsView.setOnClickListener(null);
      target.tvContactUs = null;
    }
  }
}
