/*
 * Connects SettingFragment to its layout. bind stores the two switches in the fragment's fields
 * and puts debouncing click listeners on both switches and on the payment-methods row, each
 * calling back into the fragment. The unbinder keeps its own references to the three clicked views
 * so that unbind can clear their listeners. This matters because the payment-methods view has no
 * field on the fragment.
 */
package com.obrenor.fragment.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obrenor.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.switchPush, "field 'switchPush' and method 'onClick'");
    target.switchPush = finder.castView(view, R.id.switchPush, "field 'switchPush'");
    unbinder.switchPushView = view;
    // Both switches call the same onClick, so the fragment reads both switch states every time
    // either one is tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.switchMail, "field 'switchMail' and method 'onClick'");
    target.switchMail = finder.castView(view, R.id.switchMail, "field 'switchMail'");
    unbinder.switchMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // This view is bound for its click only; no fragment field receives it.
    view = finder.findRequiredView(source, R.id.tvPaymentMethods, "method 'onPaymentMethodsClick'");
    unbinder.tvPaymentMethodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentMethodsClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SettingFragment> implements Unbinder {
    private T target;

    View switchPushView;

    View switchMailView;

    View tvPaymentMethodsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clearing the listeners on the held views stops them from calling into the fragment after
      // unbind.
      switchPushView.setOnClickListener(null);
      target.switchPush = null;
      switchMailView.setOnClickListener(null);
      target.switchMail = null;
      tvPaymentMethodsView.setOnClickListener(null);
    }
  }
}
