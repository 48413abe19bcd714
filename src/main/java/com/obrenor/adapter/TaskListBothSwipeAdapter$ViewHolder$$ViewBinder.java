/*
 * Connects a TaskListBothSwipeAdapter row holder to its ten views. bind resolves each required id
 * in the source, in the order listed, and stores it in the matching holder field; the unbinder
 * nulls all ten on unbind. Every lookup is required, so a row layout missing any of these ids
 * fails during bind. No listeners are attached, so the unbinder holds no views of its own to
 * release.
 */
package com.obrenor.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obrenor.R;

public class TaskListBothSwipeAdapter$ViewHolder$$ViewBinder<T extends TaskListBothSwipeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The cast checks that the found view matches the field's declared type and fails with a
    // message naming the field if it does not.
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.left_view, "field 'leftView'");
    // leftView is declared as a plain View, so the found view is stored directly with no cast
    // check.
    target.leftView = view;
    view = finder.findRequiredView(source, R.id.ivRightIcon, "field 'ivRightIcon'");
    target.ivRightIcon = finder.castView(view, R.id.ivRightIcon, "field 'ivRightIcon'");
    view = finder.findRequiredView(source, R.id.image_delete, "field 'imageDelete'");
    target.imageDelete = finder.castView(view, R.id.image_delete, "field 'imageDelete'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvMeetingName, "field 'tvMeetingName'");
    target.tvMeetingName = finder.castView(view, R.id.tvMeetingName, "field 'tvMeetingName'");
    view = finder.findRequiredView(source, R.id.tvSubtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tvSubtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.ivTaskImage, "field 'ivTaskImage'");
    target.ivTaskImage = finder.castView(view, R.id.ivTaskImage, "field 'ivTaskImage'");
    view = finder.findRequiredView(source, R.id.ivUserImage, "field 'ivUserImage'");
    target.ivUserImage = finder.castView(view, R.id.ivUserImage, "field 'ivUserImage'");
    view = finder.findRequiredView(source, R.id.ivUserImageText, "field 'ivUserImageText'");
    target.ivUserImageText = finder.castView(view, R.id.ivUserImageText, "field 'ivUserImageText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TaskListBothSwipeAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first pass sets target to null after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.swipeLayout = null;
      target.leftView = null;
      target.ivRightIcon = null;
      target.imageDelete = null;
      target.tvTitle = null;
      target.tvMeetingName = null;
      target.tvSubtitle = null;
      target.ivTaskImage = null;
      target.ivUserImage = null;
      target.ivUserImageText = null;
    }
  }
}
