/*
 * Binds LocationPinActivity's back button and three text views; the back button's debounced
 * listener calls the activity's no-argument onClick, discarding the clicked view.
 */
package com.obrenor.ui.location_pin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obrenor.R;

public class LocationPinActivity$$ViewBinder<T extends LocationPinActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed, matching onClick's empty parameter list.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    // Address and coordinate labels are only looked up and cast; their text is set by the
    // activity.
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvLatLng, "field 'tvLatLng'");
    target.tvLatLng = finder.castView(view, R.id.tvLatLng, "field 'tvLatLng'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    // Overridable factory for the unbinder.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LocationPinActivity> implements Unbinder {
    private T target;

    /**
     * Held so unbind can remove the back listener.
     */
    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeated unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listener removed first, then all four fields nulled, leaving the activity with no view
      // references from this binder.
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvToolbarTitle = null;
      target.tvAddress = null;
      target.tvLatLng = null;
    }
  }
}
