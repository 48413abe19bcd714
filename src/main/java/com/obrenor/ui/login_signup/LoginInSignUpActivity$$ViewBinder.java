/*
 * Connects LoginInSignUpActivity's fields to views of its inflated layout by id, and routes clicks
 * on the back icon, login button, sign-up text and forgot-password text to the activity's onClick.
 * bind returns an InnerUnbinder that keeps those four clickable views. Its unbind later detaches
 * their listeners and nulls every bound field, and it may run only once per bind.
 */
package com.obrenor.ui.login_signup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obrenor.R;

public class LoginInSignUpActivity$$ViewBinder<T extends LoginInSignUpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the description string when the id is absent
    // from source, so a layout lacking any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // The clickable views are kept on the unbinder, and not only on the target, so that their
    // listeners can be removed during unbind.
    unbinder.ivBackView = view;
    // The debouncing listener drops a repeated click that comes before the first one has been
    // handled, then passes the view on so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.etTeamCode, "field 'etTeamCode'");
    target.etTeamCode = finder.castView(view, R.id.etTeamCode, "field 'etTeamCode'");
    view = finder.findRequiredView(source, R.id.etEmailAddress, "field 'etEmailAddress'");
    target.etEmailAddress = finder.castView(view, R.id.etEmailAddress, "field 'etEmailAddress'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    unbinder.btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSignUp, "field 'tvSignUp' and method 'onClick'");
    target.tvSignUp = finder.castView(view, R.id.tvSignUp, "field 'tvSignUp'");
    unbinder.tvSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'onClick'");
    target.tvForgotPassword = finder.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'");
    unbinder.tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook for subclasses to supply their own unbinder; bind always gets it here before it touches
   * any view.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind; a null target is what marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends LoginInSignUpActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View btnLoginView;

    View tvSignUpView;

    View tvForgotPasswordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws rather than nulling the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listeners from the four kept views before clearing the fields. It reads those
     * views from this object, so it must not run before bind has filled them.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvToolbarTitle = null;
      target.toolbar = null;
      target.etTeamCode = null;
      target.etEmailAddress = null;
      target.etPassword = null;
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
      tvSignUpView.setOnClickListener(null);
      target.tvSignUp = null;
      tvForgotPasswordView.setOnClickListener(null);
      target.tvForgotPassword = null;
    }
  }
}
