/*
 * Binds MultipleTeamActivity's views to its fields and routes clicks on four of them to the
 * activity's onClick, using Butterknife. bind looks up each required view through the Finder,
 * casts it into the matching target field, and stores each clickable view on an InnerUnbinder. It
 * returns that unbinder, whose unbind later removes those listeners and nulls every bound field. A
 * second unbind call throws.
 */
package com.obrenor.ui.multiple_team_list;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.obrenor.R;

public class MultipleTeamActivity$$ViewBinder<T extends com.obrenor.ui.multiple_team_list.MultipleTeamActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound;
    // subclasses can override createUnbinder to supply their own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // Keeping the view here lets unbind detach its listener after target.ivBack has been cleared.
    unbinder.view2131820952 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onClick, which must tell them apart by the view
        // it receives.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivToolbarButton2, "field 'ivToolbarButton2' and method 'onClick'");
    target.ivToolbarButton2 = finder.castView(view, R.id.ivToolbarButton2, "field 'ivToolbarButton2'");
    unbinder.view2131821145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only assigned, so unbind just nulls their fields.
    view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tvButton2, "field 'tvButton2'");
    target.tvButton2 = finder.castView(view, R.id.tvButton2, "field 'tvButton2'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    // The root coordinatorLayout is clickable too and shares the onClick handler.
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout' and method 'onClick'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    unbinder.view2131820720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llAddNewTeam, "field 'llAddNewTeam' and method 'onClick'");
    target.llAddNewTeam = finder.castView(view, R.id.llAddNewTeam, "field 'llAddNewTeam'");
    unbinder.view2131820841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this unbinder and calls unbind when the views are released.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the clickable views so their listeners can be removed without going back
   * through the target's fields.
   */
  protected static class InnerUnbinder<T extends com.obrenor.ui.multiple_team_list.MultipleTeamActivity> implements Unbinder {
    private T target;

    View view2131820952;

    View view2131821145;

    View view2131820720;

    View view2131820841;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second call fails instead of
      // writing to a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled.
     */
    protected void unbind(T target) {
      view2131820952.setOnClickListener(null);
      target.ivBack = null;
      view2131821145.setOnClickListener(null);
      target.ivToolbarButton2 = null;
      target.tvToolbarTitle = null;
      target.tvButton2 = null;
      target.toolbar = null;
      target.etSearch = null;
      target.rvList = null;
      view2131820720.setOnClickListener(null);
      target.coordinatorLayout = null;
      view2131820841.setOnClickListener(null);
      target.llAddNewTeam = null;
    }
  }
}
