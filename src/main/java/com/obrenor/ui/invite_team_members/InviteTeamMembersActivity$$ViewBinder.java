/*
 * Wires the invite screen's views into an InviteTeamMembersActivity and sends clicks on four of
 * them to the activity's single onClick method. bind looks up each view by resource id, casts it
 * to the field's type and stores it on the target. A missing view or a wrong type fails during
 * bind, and the error message carries the quoted field description. The four clickable views are
 * also recorded on the InnerUnbinder that bind returns. Calling unbind on it detaches those
 * listeners and nulls every bound field, and it may be called only once per bind.
 */
package com.obrenor.ui.invite_team_members;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomButton;
import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.obrenor.R;

public class InviteTeamMembersActivity$$ViewBinder<T extends InviteTeamMembersActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found; the local view variable is reused for every lookup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
    unbinder.ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards the view, so
    // onClick must tell ivBack, tvButton2, ivAddPlus and btnSendInvite apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = (CustomTextView) finder.castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tvButton2, "field 'tvButton2' and method 'onClick'");
    target.tvButton2 = (CustomTextView) finder.castView(view, R.id.tvButton2, "field 'tvButton2'");
    unbinder.tvButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.etEmailAddress, "field 'etEmailAddress'");
    target.etEmailAddress = (CustomEditView1) finder.castView(view, R.id.etEmailAddress, "field 'etEmailAddress'");
    // The layout id plan_tv fills the field tvPlanMessage, and text_failure_message below fills
    // textFailureMessage; the names differ, so a rename on either side must be matched here and in
    // unbind.
    view = finder.findRequiredView(source, R.id.plan_tv, "field 'tvPlanMessage'");
    target.tvPlanMessage = (CustomTextView) finder.castView(view, R.id.plan_tv, "field 'tvPlanMessage'");
    view = finder.findRequiredView(source, R.id.ivAddPlus, "field 'ivAddPlus' and method 'onClick'");
    target.ivAddPlus = (ImageView) finder.castView(view, R.id.ivAddPlus, "field 'ivAddPlus'");
    unbinder.ivAddPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.btnSendInvite, "field 'btnSendInvite' and method 'onClick'");
    target.btnSendInvite = (CustomButton) finder.castView(view, R.id.btnSendInvite, "field 'btnSendInvite'");
    unbinder.btnSendInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = (CoordinatorLayout) finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.text_failure_message, "field 'textFailureMessage'");
    target.textFailureMessage = (CustomTextView) finder.castView(view, R.id.text_failure_message, "field 'textFailureMessage'");
    view = finder.findRequiredView(source, R.id.frame_edit_invitation, "field 'frameEditInvitation'");
    target.frameEditInvitation = (FrameLayout) finder.castView(view, R.id.frame_edit_invitation, "field 'frameEditInvitation'");
    return unbinder;
  }

  /**
   * A separate protected factory lets a subclass binder return its own InnerUnbinder that holds
   * extra views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InviteTeamMembersActivity> implements Unbinder {
    /**
     * Set to null by unbind, so it also records whether the bindings have already been cleared.
     */
    private T target;

    /**
     * The four clickable views are kept here so unbind can clear their listeners without reading
     * the target's fields.
     */
    View ivBackView;

    View tvButton2View;

    View ivAddPlusView;

    View btnSendInviteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call arrives after target was set to null, so repeated unbinding throws rather
      // than passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the listeners drops the target reference that each anonymous listener captured;
     * every field set in bind is nulled here, so a field added to bind must also be cleared here.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvToolbarTitle = null;
      tvButton2View.setOnClickListener(null);
      target.tvButton2 = null;
      target.toolbar = null;
      target.etEmailAddress = null;
      target.tvPlanMessage = null;
      ivAddPlusView.setOnClickListener(null);
      target.ivAddPlus = null;
      target.rvList = null;
      btnSendInviteView.setOnClickListener(null);
      target.btnSendInvite = null;
      target.coordinatorLayout = null;
      target.textFailureMessage = null;
      target.frameEditInvitation = null;
    }
  }
}
