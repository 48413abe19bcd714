/*
 * Binds views from a fragment's layout to its fields and routes clicks on the add button to the
 * fragment's onClick method. bind looks up each view by id as required, casts it to the field's
 * type and assigns it. The add button's view is also kept in the returned unbinder, so its click
 * listener can be detached later. unbind clears every bound field and may run only once, because a
 * second call throws.
 */
package com.obrenor.fragment.projects;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomTextView;
import com.obrenor.R;

public class ProjectsFragment$$ViewBinder<T extends com.obrenor.fragment.projects.ProjectsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that the add button's view can be stored on it
    // during binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lvExpandable, "field 'lvExpandable'");
    target.lvExpandable = finder.castView(view, R.id.lvExpandable, "field 'lvExpandable'");
    view = finder.findRequiredView(source, R.id.ivAddNewButton, "field 'ivAddNewButton' and method 'onClick'");
    target.ivAddNewButton = finder.castView(view, R.id.ivAddNewButton, "field 'ivAddNewButton'");
    unbinder.ivAddNewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Forwards the click to the target's no-argument onClick and ignores the clicked view passed
      // in.
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvNoDataSubTitle, "field 'tvNoDataSubTitle'");
    target.tvNoDataSubTitle = finder.castView(view, R.id.tvNoDataSubTitle, "field 'tvNoDataSubTitle'");
    view = finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.llNoData, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.obrenor.fragment.projects.ProjectsFragment> implements Unbinder {
    private T target;

    View ivAddNewButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a repeated call fails instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lvExpandable = null;
      // The listener is removed through the stored view because the target's field is cleared next
      // and the listener still refers to the target.
      ivAddNewButtonView.setOnClickListener(null);
      target.ivAddNewButton = null;
      target.tvNoDataSubTitle = null;
      target.llNoData = null;
      target.coordinatorLayout = null;
    }
  }
}
