/*
 * Binds the views of an AddProjectActivity to its fields by resource id and routes clicks on the
 * back icon, the toolbar text button and the Done button to the activity's single onClick. bind
 * returns an InnerUnbinder that keeps those three clickable views. Calling unbind on it removes
 * their listeners and nulls every field that bind set. It must follow bind and may run only once.
 */
package com.obrenor.ui.add_project;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomButton;
import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.obrenor.R;

public class AddProjectActivity$$ViewBinder<T extends AddProjectActivity> implements ViewBinder<T> {
  /**
   * Every view is fetched with findRequiredView, so a layout lacking any listed id stops binding
   * with the quoted field description instead of leaving that field null.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.<ImageView>castView(view, R.id.ivBack, "field 'ivBack'");
    // The view is kept on the unbinder because unbind needs it to drop the listener after the
    // activity field has been nulled. Only the three clickable views are kept this way.
    unbinder.ivBackView = view;
    // The debouncing listener ignores rapid repeat clicks and passes the clicked view to doClick.
    // All three clickable views share one onClick, so it receives the view to tell which was
    // pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.<CustomTextView>castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tvButton2, "field 'tvButton2' and method 'onClick'");
    target.tvButton2 = finder.<CustomTextView>castView(view, R.id.tvButton2, "field 'tvButton2'");
    unbinder.tvButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.etProjectName, "field 'etProjectName'");
    target.etProjectName = finder.<CustomEditView1>castView(view, R.id.etProjectName, "field 'etProjectName'");
    view = finder.findRequiredView(source, R.id.etDescription, "field 'etDescription'");
    target.etDescription = finder.<CustomEditView1>castView(view, R.id.etDescription, "field 'etDescription'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.<CoordinatorLayout>castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.ivToolbarButton2, "field 'ivToolbarButton2'");
    target.ivToolbarButton2 = finder.<ImageView>castView(view, R.id.ivToolbarButton2, "field 'ivToolbarButton2'");
    view = finder.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onClick'");
    target.btnDone = finder.<CustomButton>castView(view, R.id.btnDone, "field 'btnDone'");
    unbinder.btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subtype from bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddProjectActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View tvButton2View;

    View btnDoneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind sets target to null after the first call, so a second call fails here rather than
      // clearing the bindings twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the stored views and fields are nulled in the same order bind
     * set them.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvToolbarTitle = null;
      tvButton2View.setOnClickListener(null);
      target.tvButton2 = null;
      target.toolbar = null;
      target.etProjectName = null;
      target.etDescription = null;
      target.coordinatorLayout = null;
      target.ivToolbarButton2 = null;
      btnDoneView.setOnClickListener(null);
      target.btnDone = null;
    }
  }
}
