/*
 * Binds the child row's llTaskList view onto a ChildViewHolder and lets that binding be cleared
 * later. bind looks up the required view under the source, casts it into the holder's field and
 * returns an unbinder that keeps the holder. Calling unbind on that unbinder nulls the field, and
 * a second call throws.
 */
package com.obrenor.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obrenor.R;

public class ExpandableListAdapter$ChildViewHolder$$ViewBinder<T extends com.obrenor.adapter.ExpandableListAdapter.ChildViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.llTaskList, "field 'llTaskList'");
    target.llTaskList = finder.castView(view, R.id.llTaskList, "field 'llTaskList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.obrenor.adapter.ExpandableListAdapter.ChildViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind has already run once, so a repeated call fails instead of
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.llTaskList = null;
    }
  }
}
