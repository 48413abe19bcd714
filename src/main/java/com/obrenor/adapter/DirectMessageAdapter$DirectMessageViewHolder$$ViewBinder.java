/*
 * Binds a direct-message view holder's online-status image and two text fields to views looked up
 * by resource id, and later clears them. bind fetches each required view through the Finder, casts
 * it to the field's type and assigns it, then returns an unbinder that holds the target until
 * unbind nulls those fields.
 */
package com.obrenor.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomTextView;
import com.obrenor.R;

public class DirectMessageAdapter$DirectMessageViewHolder$$ViewBinder<T extends DirectMessageAdapter.DirectMessageViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivOnlineStatus, "field 'ivOnlineStatus'");
    target.ivOnlineStatus = finder.castView(view, R.id.ivOnlineStatus, "field 'ivOnlineStatus'");
    view = finder.findRequiredView(source, R.id.tvHashTag, "field 'tvHashTag'");
    target.tvHashTag = finder.castView(view, R.id.tvHashTag, "field 'tvHashTag'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    return unbinder;
  }

  /**
   * Kept as a protected factory so a subclass can return its own InnerUnbinder that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DirectMessageAdapter.DirectMessageViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks an unbinder already used, so a second unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the view holder.
      target = null;
    }

    protected void unbind(T target) {
      target.ivOnlineStatus = null;
      target.tvHashTag = null;
      target.tvTitle = null;
    }
  }
}
