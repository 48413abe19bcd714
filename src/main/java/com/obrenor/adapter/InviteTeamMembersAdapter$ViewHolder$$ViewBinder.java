/*
 * Connects an InviteTeamMembersAdapter row holder to its views. bind finds the required tvTitle
 * and ivRemove views in the source and casts them into the holder's fields. The returned unbinder
 * clears both fields once. No click listeners are attached here; only the two view references are
 * managed.
 */
package com.obrenor.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obrenor.R;

public class InviteTeamMembersAdapter$ViewHolder$$ViewBinder<T extends InviteTeamMembersAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivRemove, "field 'ivRemove'");
    target.ivRemove = finder.castView(view, R.id.ivRemove, "field 'ivRemove'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InviteTeamMembersAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a repeat unbind, since the target reference is dropped after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivRemove = null;
    }
  }
}
