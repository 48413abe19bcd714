/*
 * Wires ForgotPasswordActivity's annotated fields to views from its layout and routes clicks on
 * the back icon and the submit button to the activity's onClick. bind looks up each required view
 * by resource id, casts it to the field's type and stores it on the target. The two clickable
 * views are also kept on the returned InnerUnbinder so their listeners can be removed later.
 * unbind reverses all of this by clearing both listeners and nulling every bound field, and it may
 * run only once per bind.
 */
package com.obrenor.ui.forgot_password;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomButton;
import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.obrenor.R;

public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the given description when the id is absent from the layout, so
    // a layout missing any of these ids fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
    unbinder.ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still pending
    // in the same frame, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = (CustomTextView) finder.castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.etEmailAddress, "field 'etEmailAddress'");
    target.etEmailAddress = (CustomEditView1) finder.castView(view, R.id.etEmailAddress, "field 'etEmailAddress'");
    view = finder.findRequiredView(source, R.id.etTeamCode, "field 'etTeamCode'");
    target.etTeamCode = (CustomEditView1) finder.castView(view, R.id.etTeamCode, "field 'etTeamCode'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = (CustomButton) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = (CoordinatorLayout) finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.scrollForgotPassword, "field 'scrollForgotPassword'");
    target.scrollForgotPassword = (ScrollView) finder.castView(view, R.id.scrollForgotPassword, "field 'scrollForgotPassword'");
    view = finder.findRequiredView(source, R.id.frameEmailSendSuccess, "field 'frameEmailSendSuccess'");
    target.frameEmailSendSuccess = (FrameLayout) finder.castView(view, R.id.frameEmailSendSuccess, "field 'frameEmailSendSuccess'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ForgotPasswordActivity> implements Unbinder {
    /**
     * Non-null between bind and unbind; null marks the bindings as already cleared.
     */
    private T target;

    /**
     * Kept only so unbind can detach the listener that bind set on this view.
     */
    View ivBackView;

    View btnSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws rather than clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached before fields are nulled; clearing them also drops each anonymous
     * listener's reference to the activity.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvToolbarTitle = null;
      target.toolbar = null;
      target.etEmailAddress = null;
      target.etTeamCode = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
      target.coordinatorLayout = null;
      target.scrollForgotPassword = null;
      target.frameEmailSendSuccess = null;
    }
  }
}
