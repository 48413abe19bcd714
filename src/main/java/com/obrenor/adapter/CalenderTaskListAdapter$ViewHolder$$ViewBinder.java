/*
 * Binds the fourteen view fields of a CalenderTaskListAdapter.ViewHolder through Butter Knife and
 * returns an unbinder that clears them again. bind looks up each resource id in the source with
 * findRequiredView, casts the view when the field's type needs it, and assigns the field. The
 * InnerUnbinder returned by bind keeps a reference to the holder until unbind is called. unbind
 * then nulls every field and drops the holder, so it can be called only once.
 */
package com.obrenor.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obrenor.R;

public class CalenderTaskListAdapter$ViewHolder$$ViewBinder<T extends CalenderTaskListAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Protected factory for the unbinder, so a subclass can return its own InnerUnbinder subclass
   * with extra clearing.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error when the id is absent from the layout, and the text
    // names the field in that error. Each field is therefore mandatory in every layout bound with
    // this class.
    view = finder.findRequiredView(source, R.id.ivLeftIcon, "field 'ivLeftIcon'");
    target.ivLeftIcon = finder.castView(view, R.id.ivLeftIcon, "field 'ivLeftIcon'");
    view = finder.findRequiredView(source, R.id.ivRightIcon, "field 'ivRightIcon'");
    target.ivRightIcon = finder.castView(view, R.id.ivRightIcon, "field 'ivRightIcon'");
    view = finder.findRequiredView(source, R.id.image_delete, "field 'imageDelete'");
    target.imageDelete = finder.castView(view, R.id.image_delete, "field 'imageDelete'");
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    // rightView and leftView are plain View fields, so the found view is assigned without a
    // castView step.
    target.rightView = view;
    view = finder.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.leftView = view;
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.ivUserImage, "field 'ivUserImage'");
    target.ivUserImage = finder.castView(view, R.id.ivUserImage, "field 'ivUserImage'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvSubtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tvSubtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.tvMeetingName, "field 'tvMeetingName'");
    target.tvMeetingName = finder.castView(view, R.id.tvMeetingName, "field 'tvMeetingName'");
    view = finder.findRequiredView(source, R.id.tvProjectName, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.tvProjectName, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.rowList, "field 'rowList'");
    target.rowList = finder.castView(view, R.id.rowList, "field 'rowList'");
    view = finder.findRequiredView(source, R.id.ivTaskImage, "field 'ivTaskImage'");
    target.ivTaskImage = finder.castView(view, R.id.ivTaskImage, "field 'ivTaskImage'");
    view = finder.findRequiredView(source, R.id.ivUserImageText, "field 'ivUserImageText'");
    target.ivUserImageText = finder.castView(view, R.id.ivUserImageText, "field 'ivUserImageText'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends CalenderTaskListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After a successful unbind the target is null, so a repeated unbind fails here instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference stops the unbinder from keeping the holder, and its views,
      // reachable.
      target = null;
    }

    /**
     * Clears the same fourteen fields that bind set. A subclass can override this to clear more
     * fields.
     */
    protected void unbind(T target) {
      target.ivLeftIcon = null;
      target.ivRightIcon = null;
      target.imageDelete = null;
      target.rightView = null;
      target.leftView = null;
      target.swipeLayout = null;
      target.ivUserImage = null;
      target.tvTitle = null;
      target.tvSubtitle = null;
      target.tvMeetingName = null;
      target.tvProjectName = null;
      target.rowList = null;
      target.ivTaskImage = null;
      target.ivUserImageText = null;
    }
  }
}
