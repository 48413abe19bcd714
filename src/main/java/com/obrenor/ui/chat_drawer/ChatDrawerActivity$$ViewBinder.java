/*
 * Binds ChatDrawerActivity's back button, toolbar title, recycler view and direct-message list;
 * only the back button gets a click listener, debounced and forwarded to onClick.
 */
package com.obrenor.ui.chat_drawer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomTextView;
import com.obrenor.R;

public class ChatDrawerActivity$$ViewBinder<T extends ChatDrawerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Required lookup: binding stops with this description if ivBack is absent.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    // The two lists are bound as plain fields; no listener or adapter is set on them here.
    view = finder.findRequiredView(source, R.id.rvChatDrawer, "field 'rvChatDrawer'");
    target.rvChatDrawer = finder.castView(view, R.id.rvChatDrawer, "field 'rvChatDrawer'");
    view = finder.findRequiredView(source, R.id.lvDirectMessage, "field 'lvDirectMessage'");
    target.lvDirectMessage = finder.castView(view, R.id.lvDirectMessage, "field 'lvDirectMessage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChatDrawerActivity> implements Unbinder {
    private T target;

    /**
     * The only view whose listener needs clearing on unbind.
     */
    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of touching null fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Forgets the activity after clearing it.
      target = null;
    }

    protected void unbind(T target) {
      // Removes the click listener first; the list views had none, so they are just nulled.
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvToolbarTitle = null;
      target.rvChatDrawer = null;
      target.lvDirectMessage = null;
    }
  }
}
