/*
 * Binds the card-list screen's views into a PaymentCardListActivity and gives back an object that
 * later undoes that binding. bind looks up every required view in source by resource id, casts it,
 * and stores it in the matching field of target. The back, add-another and confirm-purchase views
 * also get debounced click listeners that all call target.onViewClicked. bind returns an
 * InnerUnbinder holding those three views; its first unbind call removes their listeners and nulls
 * every bound field, and a second call throws.
 */
package com.obrenor.ui.card_list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomButton;
import com.app.general.views.CustomTextView;
import com.obrenor.R;

public class PaymentCardListActivity$$ViewBinder<T extends PaymentCardListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the click method, so a missing view is
    // reported with everything that depended on it.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // Kept so unbind can detach this listener later; the target field alone would be nulled first.
    unbinder.ivBackView = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click listeners call this same method with the clicked view; the activity
        // tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvToolbarLeftTitle, "field 'tvToolbarLeftTitle'");
    target.tvToolbarLeftTitle = finder.castView(view, R.id.tvToolbarLeftTitle, "field 'tvToolbarLeftTitle'");
    view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tvButton2, "field 'tvButton2'");
    target.tvButton2 = finder.castView(view, R.id.tvButton2, "field 'tvButton2'");
    view = finder.findRequiredView(source, R.id.ivChat, "field 'ivChat'");
    target.ivChat = finder.castView(view, R.id.ivChat, "field 'ivChat'");
    view = finder.findRequiredView(source, R.id.ivToolbarButton2, "field 'ivToolbarButton2'");
    target.ivToolbarButton2 = finder.castView(view, R.id.ivToolbarButton2, "field 'ivToolbarButton2'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_card_list, "field 'rvCardList'");
    target.rvCardList = finder.castView(view, R.id.rv_card_list, "field 'rvCardList'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.btn_add_another, "field 'btnAddAnother' and method 'onViewClicked'");
    target.btnAddAnother = finder.castView(view, R.id.btn_add_another, "field 'btnAddAnother'");
    unbinder.btnAddAnotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard'");
    target.tvCard = finder.castView(view, R.id.tv_card, "field 'tvCard'");
    view = finder.findRequiredView(source, R.id.tv_card_info, "field 'tvCardInfo'");
    target.tvCardInfo = finder.castView(view, R.id.tv_card_info, "field 'tvCardInfo'");
    view = finder.findRequiredView(source, R.id.tv_no_card, "field 'tvNoCard'");
    target.tvNoCard = finder.castView(view, R.id.tv_no_card, "field 'tvNoCard'");
    view = finder.findRequiredView(source, R.id.btn_confirm_purchase, "field 'btnConfirmPurchase' and method 'onViewClicked'");
    target.btnConfirmPurchase = finder.castView(view, R.id.btn_confirm_purchase, "field 'btnConfirmPurchase'");
    unbinder.btnConfirmPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass of this binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three views with listeners until unbind releases them.
   */
  protected static class InnerUnbinder<T extends PaymentCardListActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View btnAddAnotherView;

    View btnConfirmPurchaseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so it works as a one-shot flag: a second call
      // finds null and throws instead of touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is cleared through the stored view, then the target field is nulled, so no
     * click can reach the activity after unbinding.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvToolbarLeftTitle = null;
      target.tvToolbarTitle = null;
      target.tvButton2 = null;
      target.ivChat = null;
      target.ivToolbarButton2 = null;
      target.toolbar = null;
      target.rvCardList = null;
      target.swipeRefresh = null;
      btnAddAnotherView.setOnClickListener(null);
      target.btnAddAnother = null;
      target.tvCard = null;
      target.tvCardInfo = null;
      target.tvNoCard = null;
      btnConfirmPurchaseView.setOnClickListener(null);
      target.btnConfirmPurchase = null;
    }
  }
}
