/*
 * Binds three views of a chat drawer row holder: a project name text view and two group layouts.
 * bind looks up each id in the source, casts the view and assigns it to the matching field. It
 * then returns an InnerUnbinder holding the target, and that unbinder's single permitted unbind
 * call nulls those three fields.
 */
package com.obrenor.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomTextView;
import com.obrenor.R;

public class ChatDrawerAdapter$ViewHolder$$ViewBinder<T extends ChatDrawerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id or an incompatible view type is reported with the quoted field description.
    view = finder.findRequiredView(source, R.id.tvProjectName, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.tvProjectName, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.llGroupName, "field 'llGroupName'");
    target.llGroupName = finder.castView(view, R.id.llGroupName, "field 'llGroupName'");
    view = finder.findRequiredView(source, R.id.llGroupMemberList, "field 'llGroupMemberList'");
    target.llGroupMemberList = finder.castView(view, R.id.llGroupMemberList, "field 'llGroupMemberList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChatDrawerAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target becomes null after the first call, repeating unbind throws rather than
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This list must stay in step with the fields that bind assigns.
     */
    protected void unbind(T target) {
      target.tvProjectName = null;
      target.llGroupName = null;
      target.llGroupMemberList = null;
    }
  }
}
