/*
 * Connects TimeZoneActivity's view fields to views found in the source by resource ID, and routes
 * clicks on the back image to the activity's onClick. bind looks up each required view and casts
 * it into its matching field. It then returns an InnerUnbinder holding the target and the
 * clickable view. A single later unbind call detaches that listener and nulls every bound field.
 */
package com.obrenor.ui.timezone;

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

public class TimeZoneActivity$$ViewBinder<T extends TimeZoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so the click view can be stored on it as soon as it is found,
    // ready for unbind to detach its listener.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // This is the only view kept on the unbinder, because it is the only one given a listener; the
    // other views just have their fields cleared.
    unbinder.view2131820952 = view;
    // The debouncing listener ignores repeat clicks until the first one is handled, so a quick
    // double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView throws, naming the field, when an ID is absent, so a layout missing any of
    // these views fails in bind rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = (CustomTextView) finder.castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tvButton2, "field 'tvButton2'");
    target.tvButton2 = (CustomTextView) finder.castView(view, R.id.tvButton2, "field 'tvButton2'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = (CustomEditView1) finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = (CoordinatorLayout) finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.tvInviteMembers, "field 'tvInviteMembers'");
    target.tvInviteMembers = (CustomTextView) finder.castView(view, R.id.tvInviteMembers, "field 'tvInviteMembers'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TimeZoneActivity> implements Unbinder {
    private T target;

    View view2131820952;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the cleared flag: a second unbind finds it null and throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulled last so the unbinder stops holding the activity.
      target = null;
    }

    protected void unbind(T target) {
      view2131820952.setOnClickListener(null);
      target.ivBack = null;
      target.tvToolbarTitle = null;
      target.tvButton2 = null;
      target.toolbar = null;
      target.etSearch = null;
      target.rvList = null;
      target.coordinatorLayout = null;
      target.tvInviteMembers = null;
    }
  }
}
