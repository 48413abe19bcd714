/*
 * Presenter for a payment-card screen that runs five asynchronous Retrofit requests: load cards,
 * pay, delete a card, upgrade a plan and set a default card. The requests use customer and user
 * ids from shared preferences, through the inherited apiServices and sharedPref. Each method
 * builds its call, stores it in a field, shows the loader and enqueues it. The callback hides the
 * loader and passes a success result to the view cast in the constructor. Requests are independent
 * and can be issued in any order.
 */
package com.obrenor.ui.card_list;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.card_delete.CardDeleteModel;
import com.obrenor.model.get_card_model.GetCardModel;
import com.obrenor.model.make_payment.MakePaymentModel;
import com.obrenor.model.set_card_default.SetCardDefaultModel;
import com.obrenor.model.upgrade_plan_model.UpgradePlanModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The base presenter receives the same view as this class, so the base and this presenter share
 * one view instance.
 */
public class PaymentCardListPresenterImpl extends BasePresenter implements PaymentCardListPredenter {
    /**
     * Set once in the constructor, and only ever read afterwards.
     */
    private PaymentCardListView paymentCardListView;
    /**
     * Each Call field holds the most recent request of its kind and is replaced whenever the
     * matching method runs again.
     */
    private Call<GetCardModel> getCardModelCallApi;
    private Call<MakePaymentModel> makePaymentCall;
    private Call<CardDeleteModel> deleteCardCall;
    private Call<UpgradePlanModel> upgradePlanCall;
    private Call<SetCardDefaultModel> setCardDefaultCall;
    public PaymentCardListPresenterImpl(BaseView baseView) {
        super(baseView);
        // The cast throws ClassCastException if the supplied view does not implement
        // PaymentCardListView.
        this.paymentCardListView=(PaymentCardListView)baseView;
    }



    /**
     * Passing false lets a silent refresh run with no loader. That also means no loader is shown
     * for the callbacks to hide.
     */
    @Override
    public void getCardApiCall(boolean isShowLoader) {
        if (isShowLoader) {
            if (paymentCardListView != null)
                paymentCardListView.showLoader();
        }
        // Cards are looked up by the customerId stored in preferences alone, with no user id.
        getCardModelCallApi = apiServices.callGetCardApi(sharedPref.getDataFromPref("customerId"));
        getCardModelCallApi.enqueue(new Callback<GetCardModel>() {
            @Override
            public void onResponse(Call<GetCardModel> call, Response<GetCardModel> response) {
                // Only a successful HTTP response reaches the empty or non-empty decision.
                if (response.isSuccessful()){
                    GetCardModel model=response.body();
                    // The whole model, not just the list, goes to getList. For example, two cards
                    // give size 2 and call getList, and zero cards call noList.
                    if(model.getResponse().getData().size()!=0){
                        if (paymentCardListView != null)
                            paymentCardListView.hideLoader();
                        paymentCardListView.getList(model);
                    } else {
                        if (paymentCardListView != null)
                            paymentCardListView.hideLoader();
                        paymentCardListView.noList();
                    }

                }

            }

            // Retrofit reports network errors and body conversion errors here, and the message is
            // only logged, so the view gets no callback apart from hideLoader.
            @Override
            public void onFailure(Call<GetCardModel> call, Throwable t) {
                if (paymentCardListView != null)
                    paymentCardListView.hideLoader();
                DebugLog.e("Error :: "+t.getMessage());
            }
        });

    }

    /**
     * The amount and the first-purchase flag travel as strings, exactly as the caller formats
     * them.
     */
    @Override
    public void makePaymentCall(String cardId,String amount,String email,String isFirstTimePurchase) {
        // Arguments are positional: user id, customer id, card, amount, email, an empty string,
        // then the first-purchase flag.
        makePaymentCall = apiServices.callMakePaymentApi(sharedPref.getDataFromPref("userId"),
                sharedPref.getDataFromPref("customerId"),
                cardId,amount,email,"",isFirstTimePurchase);
        if (paymentCardListView != null)
            paymentCardListView.showLoader();
        makePaymentCall.enqueue(new Callback<MakePaymentModel>() {
            @Override
            public void onResponse(Call<MakePaymentModel> call, Response<MakePaymentModel> response) {
                if (response.isSuccessful()){
                    MakePaymentModel model=response.body();
                    // Success is decided by the status flag inside the body, not by the HTTP code.
                    // The server message is forwarded to paymentSucess.
                    if (model.getResponse().getStatus()){
                        if (paymentCardListView != null)
                            paymentCardListView.hideLoader();
                        paymentCardListView.paymentSucess(model.getResponse().getMessage());
                    }else {
                        if (paymentCardListView != null)
                            paymentCardListView.hideLoader();
                    }

                }

            }

            @Override
            public void onFailure(Call<MakePaymentModel> call, Throwable t) {
                if (paymentCardListView != null)
                    paymentCardListView.hideLoader();
                DebugLog.e("Error :: "+t.getMessage());
            }
        });

    }

    /**
     * Deletion is scoped to the stored customerId plus the chosen card id.
     */
    @Override
    public void deleteCardCall(String cardId) {
        deleteCardCall = apiServices.callDeleteCardApi(sharedPref.getDataFromPref("customerId"),
                cardId);
        if (paymentCardListView != null)
            paymentCardListView.showLoader();
        deleteCardCall.enqueue(new Callback<CardDeleteModel>() {
            @Override
            public void onResponse(Call<CardDeleteModel> call, Response<CardDeleteModel> response) {
                if (response.isSuccessful()){
                    CardDeleteModel model= response.body();
                    // The server message goes to cardDeletedSucess. Reloading the list is left to
                    // the view.
                    if (model.getResponse().getStatus()){
                        if (paymentCardListView != null)
                            paymentCardListView.hideLoader();
                        paymentCardListView.cardDeletedSucess(model.getResponse().getMessage());
                    }else {
                        if (paymentCardListView != null)
                            paymentCardListView.hideLoader();
                    }
                }

            }

            @Override
            public void onFailure(Call<CardDeleteModel> call, Throwable t) {
                if (paymentCardListView != null)
                    paymentCardListView.hideLoader();
                DebugLog.e("Error :: "+t.getMessage());
            }
        });

    }

    /**
     * The amount string is sent unchanged along with the stored user and customer ids.
     */
    @Override
    public void upgradePlanCall(String strAmount) {
        upgradePlanCall = apiServices.callUpgradePlanApi(sharedPref.getDataFromPref("userId"),
                sharedPref.getDataFromPref("customerId"),
                strAmount);
        if (paymentCardListView != null)
            paymentCardListView.showLoader();
        upgradePlanCall.enqueue(new Callback<UpgradePlanModel>() {
            @Override
            public void onResponse(Call<UpgradePlanModel> call, Response<UpgradePlanModel> response) {
                if (response.isSuccessful()){
                    UpgradePlanModel model= response.body();
                    if (model.getResponse().getStatus()){
                        if (paymentCardListView != null)
                            paymentCardListView.hideLoader();
                        // Unlike the other success callbacks, planUpgradeSucess receives no server
                        // message.
                        paymentCardListView.planUpgradeSucess();
                    }else {
                        if (paymentCardListView != null)
                            paymentCardListView.hideLoader();
                    }

                }

            }

            @Override
            public void onFailure(Call<UpgradePlanModel> call, Throwable t) {
                if (paymentCardListView != null)
                    paymentCardListView.hideLoader();
                DebugLog.e("Error :: "+t.getMessage());
            }
        });
    }

    /**
     * The card is identified by cardId under the stored customerId. A true status passes the
     * server message to setDefaultCardSucess.
     */
    @Override
    public void setCardDefault(String cardId) {
        setCardDefaultCall = apiServices.callSetCardDefaultApi(sharedPref.getDataFromPref("customerId"),
                cardId);
        if (paymentCardListView != null)
            paymentCardListView.showLoader();
        setCardDefaultCall.enqueue(new Callback<SetCardDefaultModel>() {
            @Override
            public void onResponse(Call<SetCardDefaultModel> call, Response<SetCardDefaultModel> response) {
                if (response.isSuccessful()){
                    SetCardDefaultModel model=response.body();
                    if (model.getResponse().getStatus()){
                        if (paymentCardListView != null)
                            paymentCardListView.hideLoader();
                        paymentCardListView.setDefaultCardSucess(model.getResponse().getMessage());
                    }else {
                        if (paymentCardListView != null)
                            paymentCardListView.hideLoader();
                    }
                }
            }

            @Override
            public void onFailure(Call<SetCardDefaultModel> call, Throwable t) {
                if (paymentCardListView != null)
                    paymentCardListView.hideLoader();
                DebugLog.e("Error :: "+t.getMessage());
            }
        });
    }
}
