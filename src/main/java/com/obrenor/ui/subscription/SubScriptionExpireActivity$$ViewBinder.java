/*
 * Binds SubScriptionExpireActivity's views in Butter Knife style. bind looks up two required views
 * in source, assigns them to the target's fields and gives the menu image a debounced click that
 * calls target.onClick(). The returned unbinder keeps the target and the clicked view, so
 * unbinding can later clear that listener and both fields.
 */
package com.obrenor.ui.subscription;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomTextView;
import com.obrenor.R;

public class SubScriptionExpireActivity$$ViewBinder<T extends com.obrenor.ui.subscription.SubScriptionExpireActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.image_subscription_menu, "field 'imageSubscriptionMenu' and method 'onClick'");
    target.imageSubscriptionMenu = finder.castView(view, R.id.image_subscription_menu, "field 'imageSubscriptionMenu'");
    // Stored so unbind can clear the click listener on this same view.
    unbinder.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvNoDataSubTitle, "field 'tvNoDataSubTitle'");
    target.tvNoDataSubTitle = finder.castView(view, R.id.tvNoDataSubTitle, "field 'tvNoDataSubTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.obrenor.ui.subscription.SubScriptionExpireActivity> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once; the target is nulled afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view.setOnClickListener(null);
      target.imageSubscriptionMenu = null;
      target.tvNoDataSubTitle = null;
    }
  }
}
