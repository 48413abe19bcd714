/*
 * Binds this activity's layout views to its fields and sends clicks on the back icon and on the
 * second button to its onClick method. bind looks up each required view by id from the source and
 * casts it into the matching target field. It also keeps the two clickable views on the returned
 * unbinder so their listeners can be removed later. The unbinder must be called only once, after
 * which every bound field is null again.
 */
package com.obrenor.ui.add_task_member;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.obrenor.R;

public class AddTaskMembersActivity$$ViewBinder<T extends AddTaskMembersActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    unbinder.ivBackView = view;
    // Clicks are debounced, so a rapid second tap is ignored. Both clickable views share one
    // onClick handler, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tvButton2, "field 'tvButton2' and method 'onClick'");
    target.tvButton2 = finder.castView(view, R.id.tvButton2, "field 'tvButton2'");
    unbinder.tvButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.tvInviteMembers, "field 'tvInviteMembers'");
    target.tvInviteMembers = finder.castView(view, R.id.tvInviteMembers, "field 'tvInviteMembers'");
    return unbinder;
  }

  /**
   * A subclass can override this hook to supply its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddTaskMembersActivity> implements Unbinder {
    private T target;

    /**
     * Only the views that carry listeners are kept here, so that unbind can detach those
     * listeners.
     */
    View ivBackView;

    View tvButton2View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, so a second call fails fast
      // instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listeners are detached as well as the fields being nulled, because the anonymous
     * listeners capture the activity and would otherwise keep it reachable from its views.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvToolbarTitle = null;
      tvButton2View.setOnClickListener(null);
      target.tvButton2 = null;
      target.toolbar = null;
      target.etSearch = null;
      target.rvList = null;
      target.coordinatorLayout = null;
      target.tvInviteMembers = null;
    }
  }
}
