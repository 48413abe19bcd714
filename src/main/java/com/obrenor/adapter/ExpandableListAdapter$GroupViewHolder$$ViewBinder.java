/*
 * Attaches the four views named by a GroupViewHolder's fields to that holder, and detaches them
 * again. bind resolves each required id under the source in turn, casts the view to the field's
 * type and stores it. It then returns an unbinder that keeps the holder. That unbinder's unbind
 * clears all four fields and drops its holder, so it works only once.
 */
package com.obrenor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obrenor.R;

public class ExpandableListAdapter$GroupViewHolder$$ViewBinder<T extends com.obrenor.adapter.ExpandableListAdapter.GroupViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is used for every id, so each one must exist in the source layout. The
    // quoted field name identifies which view was missing when a lookup fails.
    view = finder.findRequiredView(source, R.id.tvProjectName, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.tvProjectName, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.ivAddNewMember, "field 'ivAddNewMember'");
    target.ivAddNewMember = finder.castView(view, R.id.ivAddNewMember, "field 'ivAddNewMember'");
    view = finder.findRequiredView(source, R.id.llAddTeamMember, "field 'llAddTeamMember'");
    target.llAddTeamMember = finder.castView(view, R.id.llAddTeamMember, "field 'llAddTeamMember'");
    view = finder.findRequiredView(source, R.id.rowGroup, "field 'rowGroup'");
    target.rowGroup = finder.castView(view, R.id.rowGroup, "field 'rowGroup'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.obrenor.adapter.ExpandableListAdapter.GroupViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target after clearing the fields is what makes the check above reject a second
      // call.
      target = null;
    }

    protected void unbind(T target) {
      target.tvProjectName = null;
      target.ivAddNewMember = null;
      target.llAddTeamMember = null;
      target.rowGroup = null;
    }
  }
}
