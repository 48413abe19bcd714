/*
 * Binds the views of a SubscriptionRenewActivity layout to the activity's fields and connects
 * three of them to its onViewClicked handler, returning an Unbinder that later undoes this. bind
 * looks up each view by id through the Finder, casts it to the field's type, and for the clickable
 * ones keeps the view in the unbinder and attaches a debouncing click listener. InnerUnbinder
 * holds the target and those three views, so unbind can run only after bind has returned, and only
 * once.
 */
package com.obrenor.ui.subscription_renew;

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

public class SubscriptionRenewActivity$$ViewBinder<T extends SubscriptionRenewActivity>
    implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so an absent id stops the bind; the last string names the
   * field (and handler) for the error the Finder reports.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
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
    view = finder.findRequiredView(source, R.id.tv_free_trial, "field 'tvFreeTrial'");
    target.tvFreeTrial = finder.castView(view, R.id.tv_free_trial, "field 'tvFreeTrial'");
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'");
    // The view is also kept in the unbinder because its listener must be removed on unbind, after
    // the target field itself has been cleared.
    unbinder.logoutView = view;
    // A DebouncingOnClickListener ignores a click that arrives too soon after another, so a rapid
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All three clickable views share this handler, which gets the clicked view so it can tell
        // them apart by id.
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_update_card, "field 'btnUpdateCard' and method 'onViewClicked'");
    target.btnUpdateCard = finder.castView(view, R.id.btn_update_card, "field 'btnUpdateCard'");
    unbinder.updateCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contact_us, "field 'tvContactUs' and method 'onViewClicked'");
    target.tvContactUs = finder.castView(view, R.id.tv_contact_us, "field 'tvContactUs'");
    unbinder.contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears further bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SubscriptionRenewActivity> implements Unbinder {
    /**
     * Becomes null after the first unbind, and that null is what marks the bindings as cleared.
     */
    private T target;

    View logoutView;

    View updateCardView;

    View contactUsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so each Unbinder must be unbound at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the activity's references to the bound views and detaches the three click listeners
     * through the stored views, so the views no longer call back into the activity.
     */
    protected void unbind(final T target) {
      target.ivBack = null;
      target.tvToolbarLeftTitle = null;
      target.tvToolbarTitle = null;
      target.tvButton2 = null;
      target.ivChat = null;
      target.ivToolbarButton2 = null;
      target.toolbar = null;
      target.tvFreeTrial = null;
      logoutView.setOnClickListener(null);
      target.tvLogout = null;
      updateCardView.setOnClickListener(null);
      target.btnUpdateCard = null;
      contactUsView.setOnClickListener(null);
      target.tvContactUs = null;
    }
  }
}
