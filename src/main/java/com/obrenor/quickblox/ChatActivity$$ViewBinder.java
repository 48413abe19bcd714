/*
 * Wires a ChatActivity's views by resource id. bind looks up each required view in the source and
 * casts it into the matching target field. It also attaches click listeners that forward to
 * target.onClick for the back icon, the send button and the add container. The returned
 * InnerUnbinder keeps those three clicked views so it can detach their listeners later. bind must
 * run before unbind, and unbind clears the fields and listeners and refuses a second call.
 */
package com.obrenor.quickblox;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomTextView;
import com.obrenor.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clicked view can be recorded on it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the click method that need this view, for
    // use in any lookup failure message.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    unbinder.ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvToolbarLeftTitle, "field 'tvToolbarLeftTitle'");
    target.tvToolbarLeftTitle = finder.castView(view, R.id.tvToolbarLeftTitle, "field 'tvToolbarLeftTitle'");
    view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tvButton2, "field 'tvButton2'");
    target.tvButton2 = finder.castView(view, R.id.tvButton2, "field 'tvButton2'");
    view = finder.findRequiredView(source, R.id.ivToolbarButton2, "field 'ivToolbarButton2'");
    target.ivToolbarButton2 = finder.castView(view, R.id.ivToolbarButton2, "field 'ivToolbarButton2'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.messagesContainer, "field 'messagesContainer'");
    target.messagesContainer = finder.castView(view, R.id.messagesContainer, "field 'messagesContainer'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.messageEdit, "field 'messageEdit'");
    target.messageEdit = finder.castView(view, R.id.messageEdit, "field 'messageEdit'");
    view = finder.findRequiredView(source, R.id.chatSendButton, "field 'chatSendButton' and method 'onClick'");
    target.chatSendButton = finder.castView(view, R.id.chatSendButton, "field 'chatSendButton'");
    unbinder.chatSendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_msg, "field 'lvMsg'");
    target.lvMsg = finder.castView(view, R.id.lv_msg, "field 'lvMsg'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    // ll_add is bound only for its click listener. No target field receives it, so only
    // unbinder.llAddView keeps a reference to it.
    view = finder.findRequiredView(source, R.id.ll_add, "method 'onClick'");
    unbinder.llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * The factory is protected so that a subclass binder can return its own InnerUnbinder subclass
   * that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChatActivity> implements Unbinder {
    private T target;

    /**
     * These references are kept only so that unbind can remove click listeners; the target fields
     * alone would not reach ll_add.
     */
    View ivBackView;

    View chatSendButtonView;

    View llAddView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call fails instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target releases the activity and marks these bindings as cleared.
      target = null;
    }

    /**
     * Nulls every field that bind assigned and detaches the three listeners, so the views no
     * longer call back into the activity.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvToolbarLeftTitle = null;
      target.tvToolbarTitle = null;
      target.tvButton2 = null;
      target.ivToolbarButton2 = null;
      target.toolbar = null;
      target.messagesContainer = null;
      target.ivAdd = null;
      target.messageEdit = null;
      chatSendButtonView.setOnClickListener(null);
      target.chatSendButton = null;
      target.lvMsg = null;
      target.llRoot = null;
      llAddView.setOnClickListener(null);
    }
  }
}
