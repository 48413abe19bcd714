/*
 * Fills the play container and video view fields of LoadVideoActivity from a view source and
 * returns an unbinder that clears them again. bind must run before the fields are read, and unbind
 * may run only once.
 */
package com.obrenor.ui.login_signup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obrenor.R;

public class LoadVideoActivity$$ViewBinder<T extends LoadVideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted field description if the id is not found, and
    // castView throws if the view does not match the field's type.
    view = finder.findRequiredView(source, R.id.ll_play, "field 'llPlay'");
    target.llPlay = finder.castView(view, R.id.ll_play, "field 'llPlay'");
    view = finder.findRequiredView(source, R.id.vv_play, "field 'vvPlay'");
    target.vvPlay = finder.castView(view, R.id.vv_play, "field 'vvPlay'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.obrenor.ui.login_signup.LoadVideoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clearing the fields drops the activity's references to views of the layout it was bound
      // to.
      target.llPlay = null;
      target.vvPlay = null;
    }
  }
}
