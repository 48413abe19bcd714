/*
 * Wires a DrawerMenuAdapter row holder to its layout. bind finds the rowList, ivIcon and tvTitle
 * views under the given source and stores them in the holder's fields. The returned unbinder later
 * nulls those same three fields. Each lookup is required, so a layout lacking any of these ids
 * fails at bind time rather than leaving a null field.
 */
package com.obrenor.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obrenor.R;

public class DrawerMenuAdapter$ViewHolder$$ViewBinder<T extends DrawerMenuAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rowList, "field 'rowList'");
    target.rowList = finder.castView(view, R.id.rowList, "field 'rowList'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DrawerMenuAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call dropped the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rowList = null;
      target.ivIcon = null;
      target.tvTitle = null;
    }
  }
}
