/*
 * Binds AddCardActivity's view fields from a layout source and wires its back and save views to
 * the activity's onClick; the returned unbinder later releases those references. The unbinder
 * keeps only the two clickable views, because only their listeners need clearing.
 */
package com.obrenor.ui.add_card;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obrenor.R;

public class AddCardActivity$$ViewBinder<T extends AddCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the layout lacks the id, so a missing view
    // shows up at bind time.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    unbinder.ivBackView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession before forwarding the
    // view to onClick.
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
    view = finder.findRequiredView(source, R.id.etCardName, "field 'etCardName'");
    target.etCardName = finder.castView(view, R.id.etCardName, "field 'etCardName'");
    view = finder.findRequiredView(source, R.id.etCardNumber, "field 'etCardNumber'");
    target.etCardNumber = finder.castView(view, R.id.etCardNumber, "field 'etCardNumber'");
    view = finder.findRequiredView(source, R.id.etMonth, "field 'etMonth'");
    target.etMonth = finder.castView(view, R.id.etMonth, "field 'etMonth'");
    view = finder.findRequiredView(source, R.id.etYear, "field 'etYear'");
    target.etYear = finder.castView(view, R.id.etYear, "field 'etYear'");
    view = finder.findRequiredView(source, R.id.etCvv, "field 'etCvv'");
    target.etCvv = finder.castView(view, R.id.etCvv, "field 'etCvv'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    unbinder.btnSaveView = view;
    // The same debounced forwarding as the back view, to the same onClick method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses may override this to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddCardActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View btnSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is an error: the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Releases the activity so the unbinder no longer holds it.
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed before fields are nulled so no click can reach an activity whose
      // views are cleared.
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvToolbarTitle = null;
      target.toolbar = null;
      target.etCardName = null;
      target.etCardNumber = null;
      target.etMonth = null;
      target.etYear = null;
      target.etCvv = null;
      btnSaveView.setOnClickListener(null);
      target.btnSave = null;
    }
  }
}
