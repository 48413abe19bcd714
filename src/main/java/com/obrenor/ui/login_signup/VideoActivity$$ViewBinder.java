/*
 * Binds VideoActivity's toolbar views, play frame and Continue button to its fields, and routes
 * clicks on the play frame and Continue button to its onViewClicked. The returned unbinder keeps
 * the two clickable views so it can remove their listeners, then nulls every bound field. It may
 * be used only once.
 */
package com.obrenor.ui.login_signup;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomButton;
import com.app.general.views.CustomTextView;
import com.obrenor.R;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvToolbarLeftTitle, "field 'tvToolbarLeftTitle'");
    target.tvToolbarLeftTitle = finder.castView(view, R.id.tvToolbarLeftTitle, "field 'tvToolbarLeftTitle'");
    view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tvButton2, "field 'tvButton2'");
    target.tvButton2 = finder.castView(view, R.id.tvButton2, "field 'tvButton2'");
    view = finder.findRequiredView(source, R.id.ivChat, "field 'ivChat'");
    target.ivChat = finder.castView(view, R.id.ivChat, "field 'ivChat'");
    view = finder.findRequiredView(source, R.id.ivToolbarButton2, "field 'ivToolbarButton2'");
    target.ivToolbarButton2 = finder.castView(view, R.id.ivToolbarButton2, "field 'ivToolbarButton2'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The description names both the field and the method, so a missing fm_play view reports that
    // both bindings failed.
    view = finder.findRequiredView(source, R.id.fm_play, "field 'fmPlay' and method 'onViewClicked'");
    target.fmPlay = finder.castView(view, R.id.fm_play, "field 'fmPlay'");
    // Kept on the unbinder so unbind can remove this listener after the target's field is cleared.
    unbinder.fmPlayView = view;
    // The debouncing listener drops clicks that arrive before the previously accepted one has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so one handler serves both the play frame and the
        // Continue button.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = finder.castView(view, R.id.btn_continue, "field 'btnContinue'");
    unbinder.btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.obrenor.ui.login_signup.VideoActivity> implements Unbinder {
    private T target;

    View fmPlayView;

    View btnContinueView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after a previous unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivBack = null;
      target.tvToolbarLeftTitle = null;
      target.tvToolbarTitle = null;
      target.tvButton2 = null;
      target.ivChat = null;
      target.ivToolbarButton2 = null;
      target.toolbar = null;
      // Listeners are removed through the stored views, because each anonymous listener holds the
      // target and would keep it reachable from the view.
      fmPlayView.setOnClickListener(null);
      target.fmPlay = null;
      btnContinueView.setOnClickListener(null);
      target.btnContinue = null;
    }
  }
}
