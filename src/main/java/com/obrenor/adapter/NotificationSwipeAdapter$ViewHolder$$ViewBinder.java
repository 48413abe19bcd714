/*
 * Looks up six required views by resource id in a source object and stores each, cast to its field
 * type, in a notification row holder, then returns an unbinder that nulls those same fields. Call
 * bind first; the returned unbinder clears the references once and throws if used again.
 */
package com.obrenor.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomTextView;
import com.obrenor.R;

public class NotificationSwipeAdapter$ViewHolder$$ViewBinder<T extends NotificationSwipeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so if findRequiredView throws for a missing id,
    // bind exits and that unbinder is never returned.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvSubtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tvSubtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.ivUserImage, "field 'ivUserImage'");
    target.ivUserImage = finder.castView(view, R.id.ivUserImage, "field 'ivUserImage'");
    view = finder.findRequiredView(source, R.id.ivUserImageText, "field 'ivUserImageText'");
    target.ivUserImageText = finder.castView(view, R.id.ivUserImageText, "field 'ivUserImageText'");
    view = finder.findRequiredView(source, R.id.ivCancel, "field 'ivCancel'");
    target.ivCancel = finder.castView(view, R.id.ivCancel, "field 'ivCancel'");
    view = finder.findRequiredView(source, R.id.ivAccept, "field 'ivAccept'");
    target.ivAccept = finder.castView(view, R.id.ivAccept, "field 'ivAccept'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends NotificationSwipeAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target field doubles as the state flag: null means already cleared, so a second call
      // fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same six fields that bind sets; a field added there needs clearing here too.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvSubtitle = null;
      target.ivUserImage = null;
      target.ivUserImageText = null;
      target.ivCancel = null;
      target.ivAccept = null;
    }
  }
}
