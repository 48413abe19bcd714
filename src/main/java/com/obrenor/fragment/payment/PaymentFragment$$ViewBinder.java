/*
 * Connects a PaymentFragment to its inflated layout. bind looks up seven views by id in the
 * source, casts each into the matching fragment field, and wires both buttons to the fragment's
 * onViewClicked. The returned InnerUnbinder keeps the two button views so that unbind can later
 * detach their click listeners and null every bound field. It can be unbound only once per bind.
 */
package com.obrenor.fragment.payment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomButton;
import com.app.general.views.CustomTextView;
import com.obrenor.R;

public class PaymentFragment$$ViewBinder<T extends PaymentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails at bind time if the layout lacks the id. The description string names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard'");
    target.tvCard = finder.castView(view, R.id.tv_card, "field 'tvCard'");
    view = finder.findRequiredView(source, R.id.rv_card_list, "field 'rvCardList'");
    target.rvCardList = finder.castView(view, R.id.rv_card_list, "field 'rvCardList'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.tv_no_card, "field 'tvNoCard'");
    target.tvNoCard = finder.castView(view, R.id.tv_no_card, "field 'tvNoCard'");
    view = finder.findRequiredView(source, R.id.tv_card_info, "field 'tvCardInfo'");
    target.tvCardInfo = finder.castView(view, R.id.tv_card_info, "field 'tvCardInfo'");
    // The button view is also kept on the unbinder, because unbind needs the view itself to remove
    // the listener once the fragment field has been nulled.
    view = finder.findRequiredView(source, R.id.btn_add_another, "field 'btnAddAnother' and method 'onViewClicked'");
    target.btnAddAnother = finder.castView(view, R.id.btn_add_another, "field 'btnAddAnother'");
    unbinder.btnAddAnotherView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm_purchase, "field 'btnConfirmPurchase' and method 'onViewClicked'");
    target.btnConfirmPurchase = finder.castView(view, R.id.btn_confirm_purchase, "field 'btnConfirmPurchase'");
    unbinder.btnConfirmPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply a different unbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PaymentFragment> implements Unbinder {
    private T target;

    View btnAddAnotherView;

    View btnConfirmPurchaseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag. It is null after the first call, so a second
      // call throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Expects bind to have stored both button views; listeners are removed before the matching
     * fields are cleared.
     */
    protected void unbind(T target) {
      target.tvCard = null;
      target.rvCardList = null;
      target.swipeRefresh = null;
      target.tvNoCard = null;
      target.tvCardInfo = null;
      btnAddAnotherView.setOnClickListener(null);
      target.btnAddAnother = null;
      btnConfirmPurchaseView.setOnClickListener(null);
      target.btnConfirmPurchase = null;
    }
  }
}
