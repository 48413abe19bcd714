/*
 * Shows the user's saved payment cards and lets them add, edit, delete or set a default card, view
 * their plan, or pay for a plan with the default card. init reads the stored user details and the
 * intent extras to set the screen mode and button, wires the list adapter and presenter, then
 * requests the cards. The presenter answers through callbacks such as getList, noList and the
 * success methods. Those callbacks update the shared list and cardId, the id of the default card.
 * Each card action asks for confirmation, checks the network, then calls the presenter; delete and
 * set-default successes reload the list, and payment success updates stored user details and
 * restarts at the dashboard.
 */
package com.obrenor.ui.card_list;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.retrofit.CheckInternet;
import com.app.general.views.CustomButton;
import com.app.general.views.CustomTextView;
import com.google.gson.Gson;
import com.obrenor.R;
import com.obrenor.adapter.CardListAdapter;
import com.obrenor.base.BaseActivity;
import com.obrenor.model.get_card_model.GetCardDatumModel;
import com.obrenor.model.get_card_model.GetCardModel;
import com.obrenor.model.login_model.LoginResultsModel;
import com.obrenor.ui.add_card.AddCardActivity;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;
import com.obrenor.ui.view_plan.ViewPlanActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * About: Activity Payment Card List

 Payment Card List user can view existing card associate with the user's
 account. Based on the user selection here, we have to take user payment so
 User will selection a card and continue for the payment.

 Payment Card List page contains below functionality.
 1. Open Add Card Activity on click of Add Another button
 2. display list of associate cards
 3. Delete card from the list
 4. Set default a card from the list
 5. Confirm a payment using a default selected card from the list

 */

public class  PaymentCardListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnPaymentCardClickListener, PaymentCardListView
{


    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.tvToolbarLeftTitle) CustomTextView tvToolbarLeftTitle;
    @BindView(R.id.tvToolbarTitle) CustomTextView tvToolbarTitle;
    @BindView(R.id.tvButton2) CustomTextView tvButton2;
    @BindView(R.id.ivChat) ImageView ivChat;
    @BindView(R.id.ivToolbarButton2) ImageView ivToolbarButton2;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.rv_card_list) RecyclerView rvCardList;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.btn_add_another) CustomButton btnAddAnother;
    @BindView(R.id.tv_card) CustomTextView tvCard;
    @BindView(R.id.tv_card_info) CustomTextView tvCardInfo;
    @BindView(R.id.tv_no_card) CustomTextView tvNoCard;
    @BindView(R.id.btn_confirm_purchase) CustomButton btnConfirmPurchase;

    /**
     * One request code serves both adding and editing a card, so onActivityResult reloads the list
     * after either.
     */
    private final int REQUEST_CODE = 101;
    private PaymentCardListPredenter predenter;
    private CardListAdapter cardListAdapter;
    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place and
     * then the adapter is notified.
     */
    private List<GetCardDatumModel> cardDataList;
    /**
     * Set only when the PurchasePlan extra is present; it is the amount passed to the payment and
     * upgrade calls.
     */
    private String strAmount;
    /**
     * Id of the card flagged as default in the latest list; empty means none is known. It decides
     * whether a purchase can start and whether set-default is a repeat.
     */
    private String cardId = "";
    /**
     * Set to "PurchasePlan" or "SettingFragment" only when the matching extra is present;
     * otherwise it stays null.
     */
    private String comingFrom;
    private LoginResultsModel userDetailsModel;
    /**
     * Becomes "Yes" only when the IsFirstTimePurchase extra is present, and is passed unchanged to
     * the payment call.
     */
    private String isFirstTimePurchase = "No";
    /**
     * A second copy parsed from the same stored user details; only its email is used, in the
     * payment call.
     */
    private LoginResultsModel model;
    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_card_list);
        // Views must be bound before init, because init sets text, colors and visibility on them
        // right away.
        ButterKnife.bind(this);
        init();
    }


    public void init() {

        tvToolbarTitle.setText(getString(R.string.payment_methods));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        try {
            // If parsing fails the exception is only printed and userDetailsModel stays null.
            userDetailsModel = (LoginResultsModel) masterGson.createPOJOfromString(sharedPref.getDataFromPref("userDetails"), LoginResultsModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Extras are tested only for presence; their values are ignored. Because SettingFragment
        // is checked last, it overrides PurchasePlan if both are sent.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("IsFirstTimePurchase") != null) {
                isFirstTimePurchase="Yes";
            }
            if (getIntent().getStringExtra("PurchasePlan") != null) {
                comingFrom="PurchasePlan";
                strAmount = getIntent().getStringExtra("strAmount");
            }

            if (getIntent().getStringExtra("SettingFragment") != null) {
                comingFrom="SettingFragment";
                // When the plan is not cancelled, the button is relabelled to the view-plan text,
                // and onViewClicked later picks the action by comparing against that same label.
                if(userDetailsModel.getIsPlanCancelled().equalsIgnoreCase("No")){
                    btnConfirmPurchase.setText(getResources().getString(R.string.view_plan));
                    btnConfirmPurchase.setVisibility(View.VISIBLE);
                }else{
                    btnConfirmPurchase.setVisibility(View.GONE);
                }
            }
        }



        // The adapter and its list must exist before the first card request, since getList fills
        // them.
        setAdapter();

        /** By this, we register Refresh Listener for SwipeRefresh layout*/
        swipeRefresh.setOnRefreshListener(this);

        /** Presenter which handle all the local operation of this class*/
        predenter = new PaymentCardListPresenterImpl(this);

        try {
            model = (LoginResultsModel) masterGson.createPOJOfromString(sharedPref.getDataFromPref("userDetails"), LoginResultsModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /** Check internet connection. Call API, if internet is available else show error.*/
        if (!CheckInternet.isNetworkAvailable(this)) {
            showError(getString(R.string.connect_internet));
        } else {
            // The first load, pull-to-refresh, and reloads after delete or set-default pass true;
            // only the reload after returning from add or edit passes false.
            predenter.getCardApiCall(true);
        }

    }


    /***
     * This method set card list on adapter
     */
    private void setAdapter() {
        cardDataList = new ArrayList<>();
        cardListAdapter = new CardListAdapter(this, cardDataList);
        cardListAdapter.setOnPaymentCardClickListener(this);
        rvCardList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Draws a vertical divider between card rows.
        rvCardList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvCardList.setAdapter(cardListAdapter);
    }


    @OnClick({R.id.ivBack, R.id.btn_add_another, R.id.btn_confirm_purchase})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPress();
                break;

            case R.id.btn_add_another:
                startActivityForResult(new Intent(PaymentCardListActivity.this, AddCardActivity.class), REQUEST_CODE);

                break;

            case R.id.btn_confirm_purchase:
                // The button's current text chooses its mode: the view-plan label opens the plan
                // screen, and any other text starts a purchase with the default card.
                if(btnConfirmPurchase.getText().toString().equalsIgnoreCase(getResources().getString(R.string.view_plan))){
                    if (!CheckInternet.isNetworkAvailable(this)) {
                        showError(getString(R.string.connect_internet));
                    } else {
                         Intent  intent=new Intent(PaymentCardListActivity.this, ViewPlanActivity.class);
                         startActivity(intent);
                    }
                }else{
                    // Without a default card id the purchase is refused with a toast. The
                    // PurchasePlan and SettingFragment branches both call purchasePlan with the
                    // same arguments.
                    if(TextUtils.isEmpty(cardId)){
                        Toast.makeText(PaymentCardListActivity.this,"Card id not found.", Toast.LENGTH_SHORT).show();
                    }else  if (this.comingFrom.equalsIgnoreCase("PurchasePlan")) {
                        purchasePlan(cardId);
                    }else  if (this.comingFrom.equalsIgnoreCase("SettingFragment")) {
                        purchasePlan(cardId);
                    }
                }

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case REQUEST_CODE:
                // Only RESULT_OK reloads; backing out of the add or edit screen leaves the list
                // unchanged.
                if (resultCode == RESULT_OK) {
                    if (!CheckInternet.isNetworkAvailable(this)) {
                        showError(getString(R.string.connect_internet));
                    } else {
                        predenter.getCardApiCall(false);
                    }
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSessionCreated(boolean success) {

    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        Intent intentReNew=new Intent(PaymentCardListActivity.this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount",planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial=new Intent(PaymentCardListActivity.this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }

    @Override
    public void onRefresh() {
        if (!CheckInternet.isNetworkAvailable(this)) {
            showError(getString(R.string.connect_internet));
        } else {
            predenter.getCardApiCall(true);
        }
    }

    /**
     * Asks for confirmation, then, if the network is up, asks the presenter to upgrade the plan
     * for strAmount.
     */
    private void upgradePlan(){
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(PaymentCardListActivity.this);
        alertDialog.setMessage("Are you sure you want to purchase this plan?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                if (!CheckInternet.isNetworkAvailable(PaymentCardListActivity.this)) {
                    showError(getString(R.string.connect_internet));
                } else {
                    predenter.upgradePlanCall(strAmount);
                }
            }
        });

        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * The network is checked when YES is tapped, not when the dialog opens. The payment uses the
     * given card id, strAmount, the email from model and the first-time flag.
     */
    private void purchasePlan(final String cardId) {


        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(PaymentCardListActivity.this);
        alertDialog.setMessage("Are you sure you want to purchase this plan?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                if (!CheckInternet.isNetworkAvailable(PaymentCardListActivity.this)) {
                    showError(getString(R.string.connect_internet));
                } else {
                    predenter.makePaymentCall(cardId, strAmount, model.getEmail(), isFirstTimePurchase);
                }
            }
        });

        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
    @Override
    public void onPaymentCardDelete(final String cardId) {
        String message="";
        // The stored "cardId" preference marks the card tied to the plan. For example, if it holds
        // "c7" and the user deletes "C7", the case-insensitive match shows the stronger warning;
        // any other card, or an empty preference, gets the plain question.
        if (!TextUtils.isEmpty(sharedPref.getDataFromPref("cardId"))) {
            if(sharedPref.getDataFromPref("cardId").equalsIgnoreCase(cardId)){
                message="This card is associate with your plan. \nAre you sure you want to delete this card?";
            }else{
                message="Are you sure you want to delete this card?";
            }
        }else{
            message="Are you sure you want to delete this card?";
        }

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(PaymentCardListActivity.this);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                if (!CheckInternet.isNetworkAvailable(PaymentCardListActivity.this)) {
                    showError(getString(R.string.connect_internet));
                } else {
                    predenter.deleteCardCall(cardId);
                }
            }
        });

        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();

    }

    @Override
    public void onPaymentCardEdit(int position, GetCardDatumModel getCardData) {

        Intent intent = new Intent(PaymentCardListActivity.this, AddCardActivity.class);
        // The chosen card is passed as the "card_data" extra so the add-card screen opens with it,
        // and the shared request code makes a successful edit reload this list.
        intent.putExtra("card_data", getCardData);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onPaymentCardSetDefault(final String cardId) {
        // The case-insensitive comparison with the current default id stops a redundant request
        // before any dialog is shown.
        if (this.cardId.equalsIgnoreCase(cardId)) {
            Toast.makeText(PaymentCardListActivity.this,"This card is already set as default.", Toast.LENGTH_SHORT).show();
            return;
        }

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(PaymentCardListActivity.this);
        alertDialog.setMessage("Are you sure you want to set default this card?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                if (!CheckInternet.isNetworkAvailable(PaymentCardListActivity.this)) {
                    showError(getString(R.string.connect_internet));
                } else {
                    predenter.setCardDefault(cardId);
                }
            }
        });

        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }


    @Override
    public void getList(GetCardModel model) {
        // Every card is checked, so if several are flagged the last one wins: with A "No" and B
        // "Yes", cardId becomes B's id. If none is flagged, cardId keeps its earlier value.
        for (int i = 0; i < model.getResponse().getData().size(); i++) {
            if (model.getResponse().getData().get(i).getIsdefaultCard().equalsIgnoreCase("Yes")) {
                this.cardId = model.getResponse().getData().get(i).getId();

            }
        }
        tvNoCard.setVisibility(View.GONE);
        tvCard.setVisibility(View.VISIBLE);
        tvCardInfo.setVisibility(View.VISIBLE);
        btnConfirmPurchase.setVisibility(View.VISIBLE);
        // In SettingFragment mode the confirm button follows the plan's cancelled flag, as in
        // init; in any other mode it is always shown.
        if(comingFrom.equalsIgnoreCase("SettingFragment")){
            if(userDetailsModel.getIsPlanCancelled().equalsIgnoreCase("No")){
                btnConfirmPurchase.setVisibility(View.VISIBLE);
            }else{
                btnConfirmPurchase.setVisibility(View.GONE);
            }

        }else{
            btnConfirmPurchase.setVisibility(View.VISIBLE);
        }


        swipeRefresh.setVisibility(View.VISIBLE);
        // Stops the pull-to-refresh spinner that onRefresh started.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

        if (model.getResponse() != null && model.getResponse().getData() != null) {
            // An empty or missing list in the response leaves the rows already shown in place.
            if (model.getResponse().getData() != null && !model.getResponse().getData().isEmpty()) {


                cardDataList.clear();
                cardDataList.addAll(model.getResponse().getData());
                cardListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void paymentSucess(String message) {
        Toast.makeText(PaymentCardListActivity.this,""+message, Toast.LENGTH_SHORT).show();

        // The stored user details are updated locally, marking the plan as purchased and not
        // cancelled, so later screens that read the "userDetails" preference see the new state.
        userDetailsModel.setIsPurchasedPlan("Yes");
        userDetailsModel.setIsPlanCancelled("No");
        Gson gson = new Gson();
        String jsonCurrent = gson.toJson(userDetailsModel);
        sharedPref.setDataInPref("userDetails", ""+jsonCurrent);

        Intent intent = new Intent(PaymentCardListActivity.this, DashboardActivity.class);
        // These flags clear the existing task, so the dashboard becomes the only activity and Back
        // cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void cardDeletedSucess(String message) {
        Toast.makeText(PaymentCardListActivity.this,""+message, Toast.LENGTH_SHORT).show();
        // After a delete the list is requested again so the rows and the default card id match
        // what the server now holds.
        if (!CheckInternet.isNetworkAvailable(this)) {
            showError(getString(R.string.connect_internet));
        } else {
            predenter.getCardApiCall(true);
        }
    }

    @Override
    public void noList() {
        // Clearing cardId stops a later purchase from using a card that is no longer listed. The
        // list area and purchase button are hidden and the empty-state text is shown instead.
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
    public void planUpgradeSucess() {
        Intent intent = new Intent(PaymentCardListActivity.this, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void setDefaultCardSucess(String message) {
        // After a default change the list is requested again; getList then reads the new default
        // flag into cardId.
        Toast.makeText(PaymentCardListActivity.this,""+message, Toast.LENGTH_SHORT).show();
        if (!CheckInternet.isNetworkAvailable(this)) {
            showError(getString(R.string.connect_internet));
        } else {
            predenter.getCardApiCall(true);
        }
    }
}
