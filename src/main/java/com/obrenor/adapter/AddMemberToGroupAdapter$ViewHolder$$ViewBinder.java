/*
 * Binds the row views of the add-member list holder. bind looks up each annotated id in the
 * source, casts the view to the field's type and assigns it, then returns an unbinder that clears
 * the same six fields. The unbinder holds the target until unbind is called and holds nothing
 * afterwards.
 */
package com.obrenor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomTextView;
import com.obrenor.R;

public class AddMemberToGroupAdapter$ViewHolder$$ViewBinder<T extends AddMemberToGroupAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with a message naming the field when the id is absent, so a layout
    // missing one of these views fails at bind time. castView then checks that the view has the
    // field's type.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvSubtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tvSubtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.ivUserImage, "field 'ivUserImage'");
    target.ivUserImage = finder.castView(view, R.id.ivUserImage, "field 'ivUserImage'");
    view = finder.findRequiredView(source, R.id.ivUserImageText, "field 'ivUserImageText'");
    target.ivUserImageText = finder.castView(view, R.id.ivUserImageText, "field 'ivUserImageText'");
    view = finder.findRequiredView(source, R.id.ivCheckBox, "field 'ivCheckBox'");
    target.ivCheckBox = finder.castView(view, R.id.ivCheckBox, "field 'ivCheckBox'");
    view = finder.findRequiredView(source, R.id.rowList, "field 'rowList'");
    target.rowList = finder.castView(view, R.id.rowList, "field 'rowList'");
    return unbinder;
  }

  protected AddMemberToGroupAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(
      T target) {
    // Subclasses can override this to return their own unbinder that also clears extra fields.
    return new AddMemberToGroupAdapter$ViewHolder$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddMemberToGroupAdapter.ViewHolder> implements
      Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first call makes a second unbind throw
      // IllegalStateException instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each view field so the holder no longer refers to the row's views.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvSubtitle = null;
      target.ivUserImage = null;
      target.ivUserImageText = null;
      target.ivCheckBox = null;
      target.rowList = null;
    }
  }
}
