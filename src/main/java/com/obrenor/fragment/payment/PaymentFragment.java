/*
 * Shows the user's saved payment cards in a pull-to-refresh list and lets the user add, edit,
 * delete or mark a card as default, then continue to plan selection with the default card's id.
 * Card operations go through a PaymentPresenter, which reports back through the PaymentView
 * callbacks. A successful delete or default change triggers a fresh card fetch. Every network call
 * is preceded by a connectivity check that shows an error instead when offline. The add and edit
 * screens both return under one request code, and a RESULT_OK result reloads the list.
 */
package com.obrenor.fragment.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.retrofit.CheckInternet;
import com.app.general.views.CustomButton;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.adapter.CardListAdapter;
import com.obrenor.fragment.BaseFragment;
import com.obrenor.model.get_card_model.GetCardDatumModel;
import com.obrenor.model.get_card_model.GetCardModel;
import com.obrenor.ui.add_card.AddCardActivity;
import com.obrenor.ui.card_list.OnPaymentCardClickListener;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.select_your_plan.SelectYourPlanActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

import java.util.ArrayList;
import java.util.List;

public class PaymentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnPaymentCardClickListener, PaymentView {

    @BindView(R.id.tv_card)
    CustomTextView tvCard;
    @BindView(R.id.rv_card_list)
    RecyclerView rvCardList;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.btn_add_another)
    CustomButton btnAddAnother;
    @BindView(R.id.btn_confirm_purchase)
    CustomButton btnConfirmPurchase;
    @BindView(R.id.tv_no_card)
    CustomTextView tvNoCard;
    @BindView(R.id.tv_card_info)
    CustomTextView tvCardInfo;

    /**
     * Shared by the add and edit flows, so onActivityResult treats both alike.
     */
    private final int REQUEST_CODE = 101;
    private List<GetCardDatumModel> cardDataList;
    private CardListAdapter cardListAdapter;
    private PaymentPresenter predenter;
    /**
     * Id of the card marked as default, set in getList and cleared in noList. The confirm button
     * refuses to continue while it is empty.
     */
    private String cardId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        // Binding here fills the view fields before onActivityCreated calls init, which uses
        // rvCardList and swipeRefresh.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @OnClick({R.id.btn_add_another, R.id.btn_confirm_purchase})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_another:
                // The result comes back through onActivityResult under REQUEST_CODE.
                startActivityForResult(new Intent(getContext(), AddCardActivity.class), REQUEST_CODE);
                break;
            case R.id.btn_confirm_purchase:
                if (TextUtils.isEmpty(cardId)) {
                    Toast.makeText(getContext(), "Card id not found.", Toast.LENGTH_SHORT).show();
                } else {
                    // Passes the default card id to plan selection, along with a Payment extra.
                    startActivity(new Intent(getContext(), SelectYourPlanActivity.class)
                            .putExtra("Payment", "Payment")
                            .putExtra("cardId", cardId));
                }
                break;
        }
    }

    /**
     * Must run after binding. The title cast requires the fragment to be hosted in
     * DashboardActivity, or it throws ClassCastException. This first fetch passes true, as do the
     * fetches after a delete or a default change, while pull-to-refresh and returns from the card
     * screen pass false.
     */
    public void init() {
        setAdapter();
        swipeRefresh.setOnRefreshListener(this);

        predenter = new PaymentPresenterImpl(this);
        ((DashboardActivity) getContext()).setTitle(getString(R.string.payment));

        if (!CheckInternet.isNetworkAvailable(getContext())) {
            showError(getString(R.string.connect_internet));
        } else {
            predenter.getCardApiCall(true);
        }
    }

    /**
     * The adapter holds this same list instance, so getList and noList change cardDataList in
     * place and call notifyDataSetChanged instead of building a new adapter.
     */
    private void setAdapter() {
        cardDataList = new ArrayList<>();
        cardListAdapter = new CardListAdapter(getContext(), cardDataList);
        cardListAdapter.setOnPaymentCardClickListener(this);
        rvCardList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCardList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rvCardList.setAdapter(cardListAdapter);
    }

    @Override
    public void setTitleForFragment() {

    }

    @Override
    public void onPermissionResult(boolean isGranted) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE:
                // A cancelled add or edit screen leaves the list unchanged, and any other request
                // code is ignored.
                if (resultCode == Activity.RESULT_OK) {
                    if (!CheckInternet.isNetworkAvailable(getContext())) {
                        showError(getString(R.string.connect_internet));
                    } else {
                        predenter.getCardApiCall(false);
                    }
                }
        }
    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        Intent intentReNew = new Intent(getContext(), SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(getContext(), SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }

    @Override
    public void onRefresh() {
        if (!CheckInternet.isNetworkAvailable(getContext())) {
            showError(getString(R.string.connect_internet));
        } else {
            predenter.getCardApiCall(false);
        }
    }

    @Override
    public void onPaymentCardDelete(final String cardId) {
        String message;
        // Compares the stored cardId preference with the card being deleted, ignoring case, to
        // warn when this card backs the user's plan. If the preference is empty, the plain message
        // is used.
        if (!TextUtils.isEmpty(sharedPref.getDataFromPref("cardId"))) {
            if (sharedPref.getDataFromPref("cardId").equalsIgnoreCase(cardId)) {
                message = "This card is associate with your plan. \nAre you sure you want to delete this card?";
            } else {
                message = "Are you sure you want to delete this card?";
            }
        } else {
            message = "Are you sure you want to delete this card?";
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (!CheckInternet.isNetworkAvailable(getContext())) {
                    showError(getString(R.string.connect_internet));
                } else {
                    // The list is reloaded afterwards in cardDeletedSucess.
                    predenter.deleteCardCall(cardId);
                }
            }
        });
        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }

    @Override
    public void onPaymentCardEdit(int position, GetCardDatumModel getCardData) {
        Intent intent = new Intent(getContext(), AddCardActivity.class);
        // The existing card goes along as card_data, and the result returns under the same
        // REQUEST_CODE as adding a card.
        intent.putExtra("card_data", getCardData);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onPaymentCardSetDefault(final String cardId) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setMessage("Are you sure you want to set default this card?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (!CheckInternet.isNetworkAvailable(getContext())) {
                    showError(getString(R.string.connect_internet));
                } else {
                    predenter.setCardDefault(cardId);
                }
            }
        });
        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }

    @Override
    public void getList(GetCardModel model) {
        // The last card whose isdefaultCard is Yes, in any case, wins. For example, data [A: No,
        // B: Yes] sets cardId to B's id. If no card matches, cardId keeps its previous value.
        for (int i = 0; i < model.getResponse().getData().size(); i++) {
            if (model.getResponse().getData().get(i).getIsdefaultCard().equalsIgnoreCase("Yes")) {
                cardId = model.getResponse().getData().get(i).getId();
            }
        }
        tvNoCard.setVisibility(View.GONE);
        tvCard.setVisibility(View.VISIBLE);
        tvCardInfo.setVisibility(View.VISIBLE);
        btnConfirmPurchase.setVisibility(View.GONE);
        // The swipe layout is made visible again because noList hides it.
        swipeRefresh.setVisibility(View.VISIBLE);

        // Ends the spinner started by a pull-to-refresh.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // An empty data list leaves the previously shown cards in place rather than clearing them.
        if (model.getResponse() != null && model.getResponse().getData() != null && model.getResponse().getData() != null
                && !model.getResponse().getData().isEmpty()) {
            cardDataList.clear();
            cardDataList.addAll(model.getResponse().getData());
            cardListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void cardDeletedSucess() {
        if (!CheckInternet.isNetworkAvailable(getContext())) {
            showError(getString(R.string.connect_internet));
        } else {
            predenter.getCardApiCall(true);
        }
    }

    @Override
    public void noList() {
        // Clearing cardId makes confirm purchase report a missing card instead of using a card
        // that is no longer listed.
        cardId = "";
        cardDataList.clear();
        cardListAdapter.notifyDataSetChanged();
        tvNoCard.setVisibility(View.VISIBLE);
        tvCard.setVisibility(View.GONE);
        tvCardInfo.setVisibility(View.GONE);
        btnConfirmPurchase.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.GONE);
    }

    @Override
    public void setDefaultCardSucess() {
        // Refetches so that the default flags and cardId reflect the change.
        if (!CheckInternet.isNetworkAvailable(getContext())) {
            showError(getString(R.string.connect_internet));
        } else {
            predenter.getCardApiCall(true);
        }
    }
}
