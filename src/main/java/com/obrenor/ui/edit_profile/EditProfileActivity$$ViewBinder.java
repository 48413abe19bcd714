/*
 * Binds the edit-profile screen's views into the fields of an EditProfileActivity and routes
 * clicks on six of them to its single onClick method. bind looks up each view by resource id in
 * the given source through the Finder, casts it to the field's type and stores it on the target.
 * For clickable views it also records the view in the returned InnerUnbinder and attaches a
 * DebouncingOnClickListener. The InnerUnbinder holds the target until unbind detaches those
 * listeners and nulls every field bind set, so bind must run first and unbind may run only once.
 */
package com.obrenor.ui.edit_profile;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomButton;
import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.obrenor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileActivity$$ViewBinder<T extends EditProfileActivity> implements ViewBinder<T> {
  /**
   * The description strings passed to findRequiredView and castView name the field, and the method
   * where one is wired, so a missing id or a wrong view type is reported against that field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup, so each stored reference must be copied into the
    // target or unbinder before the next findRequiredView call.
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // The view is kept here so unbind can clear its listener on its own, without depending on the
    // target's field.
    unbinder.ivBackView = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach doClick, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All six clickable views share this one handler, so onClick has to tell them apart by the
        // id of p0.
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
    view = finder.findRequiredView(source, R.id.ivProfilePic, "field 'ivProfilePic'");
    target.ivProfilePic = (CircleImageView) finder.castView(view, R.id.ivProfilePic, "field 'ivProfilePic'");
    view = finder.findRequiredView(source, R.id.llUploadPhoto, "field 'llUploadPhoto'");
    target.llUploadPhoto = (LinearLayout) finder.castView(view, R.id.llUploadPhoto, "field 'llUploadPhoto'");
    view = finder.findRequiredView(source, R.id.etFirstName, "field 'etFirstName'");
    target.etFirstName = (CustomEditView1) finder.castView(view, R.id.etFirstName, "field 'etFirstName'");
    view = finder.findRequiredView(source, R.id.etLastName, "field 'etLastName'");
    target.etLastName = (CustomEditView1) finder.castView(view, R.id.etLastName, "field 'etLastName'");
    view = finder.findRequiredView(source, R.id.etRole, "field 'etRole'");
    target.etRole = (CustomEditView1) finder.castView(view, R.id.etRole, "field 'etRole'");
    view = finder.findRequiredView(source, R.id.etContact, "field 'etContact'");
    target.etContact = (CustomEditView1) finder.castView(view, R.id.etContact, "field 'etContact'");
    view = finder.findRequiredView(source, R.id.etEmailAddress, "field 'etEmailAddress'");
    target.etEmailAddress = (CustomEditView1) finder.castView(view, R.id.etEmailAddress, "field 'etEmailAddress'");
    view = finder.findRequiredView(source, R.id.tvChangePassword, "field 'tvChangePassword' and method 'onClick'");
    target.tvChangePassword = (CustomTextView) finder.castView(view, R.id.tvChangePassword, "field 'tvChangePassword'");
    unbinder.tvChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = (CustomButton) finder.castView(view, R.id.btnSave, "field 'btnSave'");
    unbinder.btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = (CoordinatorLayout) finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.frameSelectPhoto, "field 'frameSelectPhoto' and method 'onClick'");
    target.frameSelectPhoto = (FrameLayout) finder.castView(view, R.id.frameSelectPhoto, "field 'frameSelectPhoto'");
    unbinder.frameSelectPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTimezone, "field 'tvTimezone' and method 'onClick'");
    target.tvTimezone = (CustomTextView) finder.castView(view, R.id.tvTimezone, "field 'tvTimezone'");
    unbinder.tvTimezoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must hold on to this unbinder and call unbind once when the activity's views are
    // no longer used.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EditProfileActivity> implements Unbinder {
    /**
     * Non-null while bindings are live; set to null by unbind, which is how a second unbind is
     * detected.
     */
    private T target;

    /**
     * These six views are kept only so their click listeners can be removed; the plain fields need
     * no such copy.
     */
    View ivBackView;

    View tvButton2View;

    View tvChangePasswordView;

    View btnSaveView;

    View frameSelectPhotoView;

    View tvTimezoneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only guard cannot be skipped by a subclass; a second call throws
     * IllegalStateException instead of touching the views again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields so that a repeated call fails the null check above.
      target = null;
    }

    /**
     * Removing each listener also drops the anonymous listener's reference to the activity, and
     * nulling the fields lets the views be released with it.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvToolbarTitle = null;
      tvButton2View.setOnClickListener(null);
      target.tvButton2 = null;
      target.toolbar = null;
      target.ivProfilePic = null;
      target.llUploadPhoto = null;
      target.etFirstName = null;
      target.etLastName = null;
      target.etRole = null;
      target.etContact = null;
      target.etEmailAddress = null;
      tvChangePasswordView.setOnClickListener(null);
      target.tvChangePassword = null;
      btnSaveView.setOnClickListener(null);
      target.btnSave = null;
      target.coordinatorLayout = null;
      frameSelectPhotoView.setOnClickListener(null);
      target.frameSelectPhoto = null;
      tvTimezoneView.setOnClickListener(null);
      target.tvTimezone = null;
    }
  }
}
