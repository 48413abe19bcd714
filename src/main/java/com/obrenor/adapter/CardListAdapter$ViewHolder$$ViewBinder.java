/*
 * Fills the eight view fields of a card list row holder using ButterKnife's Finder, then returns
 * an unbinder that clears the same fields later. For each view, bind looks up the id in the source
 * and casts the result to the field's type before storing it on the target. The returned
 * InnerUnbinder keeps the target until unbind runs, and it may be called only once.
 */
package com.obrenor.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomTextView;
import com.daimajia.swipe.SwipeLayout;
import com.obrenor.R;

public class CardListAdapter$ViewHolder$$ViewBinder<T extends CardListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is passed so that a missing id or a wrong view type produces an
    // error naming the field concerned.
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.tv_set_delete, "field 'tvSetDelete'");
    target.tvSetDelete = finder.castView(view, R.id.tv_set_delete, "field 'tvSetDelete'");
    view = finder.findRequiredView(source, R.id.tv_set_default, "field 'tvSetDefault'");
    target.tvSetDefault = finder.castView(view, R.id.tv_set_default, "field 'tvSetDefault'");
    view = finder.findRequiredView(source, R.id.iv_card_icon, "field 'ivCardIcon'");
    target.ivCardIcon = finder.castView(view, R.id.iv_card_icon, "field 'ivCardIcon'");
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
    target.tvCardName = finder.castView(view, R.id.tv_card_name, "field 'tvCardName'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'ivDefault'");
    target.ivDefault = finder.castView(view, R.id.iv_default, "field 'ivDefault'");
    view = finder.findRequiredView(source, R.id.tv_card_exp, "field 'tvCardExp'");
    target.tvCardExp = finder.castView(view, R.id.tv_card_exp, "field 'tvCardExp'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    // The unbinder was built before any lookup, so it already holds the same target whose fields
    // were just set.
    return unbinder;
  }

  /**
   * bind obtains its unbinder only through this method, so a subclass can return its own
   * InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CardListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call fails here instead of nulling
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Any field added to or removed from bind must also be changed here, or the holder will keep a
     * reference to that view.
     */
    protected void unbind(T target) {
      target.tvEdit = null;
      target.tvSetDelete = null;
      target.tvSetDefault = null;
      target.ivCardIcon = null;
      target.tvCardName = null;
      target.ivDefault = null;
      target.tvCardExp = null;
      target.swipe = null;
    }
  }
}
