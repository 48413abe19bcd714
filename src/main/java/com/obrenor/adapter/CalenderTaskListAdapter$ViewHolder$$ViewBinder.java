package com.obrenor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.widget.RoundedImageView;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class CalenderTaskListAdapter$ViewHolder$$ViewBinder<T extends CalenderTaskListAdapter.ViewHolder> implements ViewBinder<T> {
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivLeftIcon, "field 'ivLeftIcon'");
    target.ivLeftIcon = (ImageView) finder.castView(view, R.id.ivLeftIcon, "field 'ivLeftIcon'");
    view = finder.findRequiredView(source, R.id.ivRightIcon, "field 'ivRightIcon'");
    target.ivRightIcon = (ImageView) finder.castView(view, R.id.ivRightIcon, "field 'ivRightIcon'");
    view = finder.findRequiredView(source, R.id.image_delete, "field 'imageDelete'");
    target.imageDelete = (ImageView) finder.castView(view, R.id.image_delete, "field 'imageDelete'");
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = view;
    view = finder.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.leftView = view;
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = (SwipeLayout) finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.ivUserImage, "field 'ivUserImage'");
    target.ivUserImage = (RoundedImageView) finder.castView(view, R.id.ivUserImage, "field 'ivUserImage'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (CustomTextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvSubtitle, "field 'tvSubtitle'");
    target.tvSubtitle = (CustomTextView) finder.castView(view, R.id.tvSubtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.tvMeetingName, "field 'tvMeetingName'");
    target.tvMeetingName = (CustomTextView) finder.castView(view, R.id.tvMeetingName, "field 'tvMeetingName'");
    view = finder.findRequiredView(source, R.id.tvProjectName, "field 'tvProjectName'");
    target.tvProjectName = (CustomTextView) finder.castView(view, R.id.tvProjectName, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.rowList, "field 'rowList'");
    target.rowList = (LinearLayout) finder.castView(view, R.id.rowList, "field 'rowList'");
    view = finder.findRequiredView(source, R.id.ivTaskImage, "field 'ivTaskImage'");
    target.ivTaskImage = (ImageView) finder.castView(view, R.id.ivTaskImage, "field 'ivTaskImage'");
    view = finder.findRequiredView(source, R.id.ivUserImageText, "field 'ivUserImageText'");
    target.ivUserImageText = (ImageView) finder.castView(view, R.id.ivUserImageText, "field 'ivUserImageText'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends CalenderTaskListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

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
