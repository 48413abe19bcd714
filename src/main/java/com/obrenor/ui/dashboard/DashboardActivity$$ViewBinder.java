/*
 * Wires the dashboard activity's layout views into its fields and click handlers, and later undoes
 * that wiring. bind looks up each view by resource id through the Finder and casts it into the
 * matching field on the target. For clickable views it also attaches a debouncing listener that
 * forwards to the activity's onClick. The returned InnerUnbinder keeps the clickable views so that
 * unbind can detach their listeners and null the target's fields. unbind may run only once per
 * binding.
 */
package com.obrenor.ui.dashboard;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomTextView;
import com.obrenor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DashboardActivity$$ViewBinder<T extends com.obrenor.ui.dashboard.DashboardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be recorded on it as soon as it is
    // found; createUnbinder lets a subclass supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView uses the description string when it reports a missing view, so every id
    // looked up here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ivUserProfile, "field 'ivUserProfile'");
    target.ivUserProfile = finder.castView(view, R.id.ivUserProfile, "field 'ivUserProfile'");
    view = finder.findRequiredView(source, R.id.ivUserProfileText, "field 'ivUserProfileText'");
    target.ivUserProfileText = finder.castView(view, R.id.ivUserProfileText, "field 'ivUserProfileText'");
    view = finder.findRequiredView(source, R.id.tvFullName, "field 'tvFullName'");
    target.tvFullName = finder.castView(view, R.id.tvFullName, "field 'tvFullName'");
    view = finder.findRequiredView(source, R.id.tvEmailId, "field 'tvEmailId'");
    target.tvEmailId = finder.castView(view, R.id.tvEmailId, "field 'tvEmailId'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    // This view gets both a field and a click handler, so it is also stored on the unbinder for
    // later listener removal.
    view = finder.findRequiredView(source, R.id.llInviteNewMember, "field 'llInviteNewMember' and method 'onClick'");
    target.llInviteNewMember = finder.castView(view, R.id.llInviteNewMember, "field 'llInviteNewMember'");
    unbinder.llInviteNewMemberView = view;
    // The debouncing listener collapses rapid repeat taps; every handler here calls the same
    // onClick, which must tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navView'");
    target.navView = finder.castView(view, R.id.nav_view, "field 'navView'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.ivAddNew, "field 'ivAddNew' and method 'onClick'");
    target.ivAddNew = finder.castView(view, R.id.ivAddNew, "field 'ivAddNew'");
    unbinder.ivAddNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivMenu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = finder.castView(view, R.id.ivMenu, "field 'ivMenu'");
    unbinder.ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llProfileData and ivSwitchUser have no field on the activity, so the unbinder's reference is
    // the only way to clear their listeners.
    view = finder.findRequiredView(source, R.id.llProfileData, "method 'onClick'");
    unbinder.llProfileDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivSwitchUser, "method 'onClick'");
    unbinder.ivSwitchUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, and the five clickable views whose listeners it must detach.
   */
  protected static class InnerUnbinder<T extends com.obrenor.ui.dashboard.DashboardActivity> implements Unbinder {
    private T target;

    View llInviteNewMemberView;

    View ivAddNewView;

    View ivMenuView;

    View llProfileDataView;

    View ivSwitchUserView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already null and throws instead of touching a cleared
      // binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.ivUserProfile = null;
      target.ivUserProfileText = null;
      target.tvFullName = null;
      target.tvEmailId = null;
      target.rvList = null;
      // Listeners are removed through the stored views rather than the target fields, because two
      // of the clickable views never had fields.
      llInviteNewMemberView.setOnClickListener(null);
      target.llInviteNewMember = null;
      target.navView = null;
      target.drawerLayout = null;
      target.tvToolbarTitle = null;
      ivAddNewView.setOnClickListener(null);
      target.ivAddNew = null;
      ivMenuView.setOnClickListener(null);
      target.ivMenu = null;
      llProfileDataView.setOnClickListener(null);
      ivSwitchUserView.setOnClickListener(null);
    }
  }
}
